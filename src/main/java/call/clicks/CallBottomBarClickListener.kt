/*
 * Handles taps on the in-call bottom bar, with the behaviour picked by the action code. Code 0
 * toggles the microphone, 1 toggles the emoji popup and 2 opens a report dialog for the current
 * peer. Any other code focuses the message input and passes it to B_2.u0.
 */
package call.clicks

import android.util.Log
import android.view.View
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallingHolder
import com.cb.router.provider.UGCServiceProvider
import com.cb.rtc.RtcManager
import com.facebook.internal.B_2

class CallBottomBarClickListener(private val callUi: CallingHolder, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The activated state of flMike is the mute flag for this tap, and the view is
                // then flipped. For example, activated true calls muteLocalAudioStream(true) and
                // leaves activated false, so the next tap unmutes. The method returns early if the
                // binding or flMike is null, and the view flips even when RTC is not initialised.
                val jingYin = callUi.binding?.flMike?.isActivated ?: return
                val rtcManager = RtcManager.ins
                if (rtcManager.isInitialized) {
                    rtcManager.rtcEngine?.muteLocalAudioStream(jingYin)
                } else {
                    Log.e("[ RtcManager ]", "RtcManager not init")
                }
                callUi.binding?.flMike?.isActivated = !jingYin
            }

            1 -> {
                callUi.emojiPopup.value.toggle()
            }

            2 -> {
                callUi.hideKeyboard()
                UGCServiceProvider.showPreReportDia(v!!.context, 3, CommonCallManager.instance.peerId.toString())
            }

            else -> {
                callUi.binding?.etMessageInput?.requestFocus()
                B_2.u0(callUi.activity, callUi.binding?.etMessageInput)
            }
        }
    }
}
