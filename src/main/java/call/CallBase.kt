/*
 * Default methods turn each RTC callback into an action object from com.cb.rtc and apply it to
 * this listener. Only onJoinChannelSuccess runs unconditionally. Every other event needs
 * RtcManager.ins.eventHandler and is dropped while that handler is null.
 */
package call

import com.cb.rtc.JoinChannelSuccessAction
import com.cb.rtc.JoinFailedAction
import com.cb.rtc.NetworkQualityAction
import com.cb.rtc.RtcListener
import com.cb.rtc.RtcManager
import com.cb.rtc.ServerBannedAction
import com.cb.rtc.UserJoinedAction
import com.cb.rtc.UserMuteAudioAction
import com.cb.rtc.UserMuteVideoAction
import com.cb.rtc.UserOfflineAction

/** RTC event listener registered in RtcListener.listeners; each event runs its com.cb.rtc action class. */
interface CallBase {
    /**
     * Builds the action from the current handler, then applies it to this, so the handler is read
     * once per event.
     */
    private fun run(action: (RtcListener) -> (CallBase) -> Unit) {
        RtcManager.ins.eventHandler?.let { action(it).invoke(this) }
    }

    /**
     * Takes no handler, so this event runs even before a handler is set.
     */
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) = JoinChannelSuccessAction(channel, uid, elapsed).invoke(this)
    fun onJoinChannelFail() = run { JoinFailedAction(it) }
    fun onConnectionLost() = run { ServerBannedAction(it) }
    fun onUserJoined(uid: Int, elapsed: Int) = run { UserJoinedAction(it, uid, elapsed) }
    fun onUserOffline(uid: Int, reason: Int) = run { UserOfflineAction(it, uid, reason) }
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) = run { NetworkQualityAction(it, uid, txQuality, rxQuality) }
    fun onUserMuteAudio(uid: Int, muted: Boolean) = run { UserMuteAudioAction(it, uid, muted) }
    fun onUserMuteVideo(uid: Int, muted: Boolean) = run { UserMuteVideoAction(it, uid, muted) }
}
