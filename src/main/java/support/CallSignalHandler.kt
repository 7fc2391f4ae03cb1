/*
 * Turns RTM call-invitation events into CallManager actions. Callbacks that act go through main,
 * which posts to the main thread, takes callListener or else stateListener, and runs the action
 * only when that listener is a CallManager whose channel matches the event's. Callbacks that only
 * log never touch the manager.
 */
package support

import account.AccountManager
import android.util.Log
import app.call.bean.CallInfo
import callback.ValueHolder
import callcore.CallSignalListener
import callcore.CallStateListener
import com.cb.call.CallManager
import com.library.common.handler.ThreadPool
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener

/** RTM call-invitation events, moved to the main thread and passed to the call manager. */
class CallSignalHandler : RtmCallEventListener {
    /**
     * Checked first; stateListener is used only while this is null.
     */
    var callListener: CallSignalListener? = null
    var stateListener: CallStateListener? = null

    private fun main(channel: String?, block: (CallManager) -> Unit) {
        ThreadPool.runOnMainThread(Runnable {
            val m = (callListener ?: stateListener) as? CallManager ?: return@Runnable
            // Null skips the channel check; a missing invitation arrives as an empty channel, so
            // it is still compared.
            if (channel == null || channel == m.getChannel()) block(m)
        })
    }

    override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation?) {
        Log.i(TAG, "onLocalInvitationReceivedByPeer:" + localInvitation?.channelId)
    }

    /**
     * Uses the manager's own callInfo, not data from the invitation.
     */
    override fun onLocalInvitationAccepted(localInvitation: LocalInvitation?, response: String?) =
        main(localInvitation?.channelId ?: "") { it.onCallAccepted(it.callInfo) }

    /**
     * A refusal releases the call, then finishes it with the refusal reason.
     */
    override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, response: String?) =
        main(localInvitation?.channelId ?: "") {
            it.onCallReleased()
            it.finishCall("对方拒绝", false)
        }

    override fun onLocalInvitationCanceled(localInvitation: LocalInvitation?) {
        Log.i(TAG, "onLocalInvitationCanceled:" + localInvitation?.channelId)
    }

    /**
     * A null callInfo or a null isRealCall counts as real; finishing also needs callState 1.
     */
    override fun onLocalInvitationFailure(localInvitation: LocalInvitation?, errorCode: Int) =
        main(localInvitation?.channelId ?: "") {
            if (it.callState == 1 && it.callInfo?.isRealCall != false) it.finishCall("呼叫失败:$errorCode", false)
        }

    /**
     * main(null) skips the channel check, so an invitation on any channel reaches the manager.
     */
    override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) = main(null) {
        if (remoteInvitation == null) return@main
        // The caller id becomes tag, the local uid becomes callee, and the raw invitation is kept
        // in callRecord.
        it.onReceiveInvitation(CallInfo().apply {
            tag = remoteInvitation.callerId
            callee = AccountManager.getInstance().getUid()
            channel = remoteInvitation.channelId
            callRecord = ValueHolder(remoteInvitation, 0)
            pendingEvents.add(callee ?: "")
        })
    }

    override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {
        Log.i(TAG, "onRemoteInvitationAccepted:" + remoteInvitation?.channelId)
    }

    override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {
        Log.i(TAG, "onRemoteInvitationRefused:" + remoteInvitation?.channelId)
    }

    /**
     * Ends the call only while callState is 1, resetting before finishing.
     */
    override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) =
        main(remoteInvitation?.channelId ?: "") {
            if (it.callState == 1) {
                it.resetCall()
                it.finishCall("对方取消", false)
            }
        }

    /**
     * Same guard as cancel, but onCallReady runs instead of resetCall.
     */
    override fun onRemoteInvitationFailure(remoteInvitation: RemoteInvitation?, errorCode: Int) =
        main(remoteInvitation?.channelId ?: "") {
            if (it.callState == 1) {
                it.onCallReady()
                it.finishCall("来电失效:$errorCode", false)
            }
        }

    private companion object { const val TAG = "RtmCallSignalManager" }
}
