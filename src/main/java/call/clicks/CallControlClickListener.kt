/*
 * Handles the in-call control buttons, with the behaviour picked by the action code: camera
 * toggle, emoji popup dismissal, hang-up confirmation, text sending, likes, programme ordering and
 * the gift drawer. It reads the peer and channel from CommonCallManager.instance and mutes or
 * unmutes local video through RtcManager.ins. Other work goes to the activity's presenter and to
 * the dialog listeners and CallLikeAnimRunnable it creates.
 */
package call.clicks

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.CallingHolder
import com.app.report.AnalyticsTracker
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.rtc.RtcManager
import com.facebook.internal.B_2
import app.wrapper.TaggedHolder as CallDialogListener

class CallControlClickListener(private val activity: CallActivity, private val callUi: CallingHolder, private val action: Int) : View.OnClickListener {

    /**
     * Only swaps the argument order, so callers can pass the holder first.
     */
    constructor(callUi: CallingHolder, activity: CallActivity, action: Int) : this(activity, callUi, action)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val peerId = CommonCallManager.instance.peerId
                // The selection flips first, so a selected view afterwards means the camera has
                // just been turned off.
                v!!.isSelected = !v.isSelected
                if (v.isSelected) {
                    val rtcManager = RtcManager.ins
                    if (rtcManager.isInitialized) {
                        rtcManager.rtcEngine?.muteLocalVideoStream(true)
                    } else {
                        Log.e("[ RtcManager ]", "RtcManager not init")
                    }
                    // If the binding or the layout is null, the method returns here, and the toast
                    // below is skipped too.
                    callUi.binding?.localViewLayout?.childCount ?: return
                    // The child at index 2 is removed only when there are more than two children.
                    // A layout with two or fewer children is left as it is.
                    if (callUi.binding?.localViewLayout?.childCount!! > 2) {
                        callUi.binding?.localViewLayout?.removeViewAt(2)
                    }
                } else {
                    val manager = CommonCallManager.instance
                    val rtcManager = RtcManager.ins
                    if (rtcManager.isInitialized) {
                        rtcManager.rtcEngine?.muteLocalVideoStream(false)
                    } else {
                        Log.e("[ RtcManager ]", "RtcManager not init")
                    }
                    // The local uid is the caller's on an outgoing call and the callee's
                    // otherwise.
                    val localUid = if (manager.isOutgoingCall()) manager.caller else manager.callee
                    manager.callView?.setupLocalView(localUid?.toInt()!!)
                }
                val toastText = activity.getString(if (v.isSelected) R.string.user_close_camera else R.string.user_open_camera)
                // The peer is told about the camera change only when callState is above 0.
                // Otherwise the change stays local.
                if (CommonCallManager.instance.callState > 0) {
                    activity.presenter?.sendToastMessageText(toastText, peerId)
                }
            }

            1 -> {
                val emojiPopup = callUi.emojiPopup.value
                if (emojiPopup.isShowing) {
                    emojiPopup.dismiss()
                }
                B_2.u0(activity, v)
            }

            2 -> {
                // While isEnable is false the hang-up dialog does not open.
                if (!activity.isEnable) return
                callUi.hideKeyboard()
                val tips = v!!.context.getString(R.string.hang_up_tip)
                val cancel = v.context.getString(R.string.hang_up)
                // The hang_up string becomes the confirm button text and cancelText is empty.
                // Button presses go to ConfirmDialogListener with code 0.
                AppAlertDialog().apply {
                    setOnButtonClickListener(ConfirmDialogListener(callUi.activity, 0))
                    val bundle = Bundle()
                    bundle.putString("message", tips)
                    bundle.putString("cancelText", "")
                    bundle.putString("confirmText", cancel)
                    showDialog(v.context, bundle)
                }
            }

            3 -> {
                // The text is null when the binding or the input is missing, and it is passed to
                // the presenter as is. The input is cleared afterwards.
                val textMessage = callUi.binding?.etMessageInput?.text?.toString()
                activity.presenter?.sendTextMessage(textMessage, CommonCallManager.instance.peerId)
                callUi.binding?.etMessageInput?.setText("")
            }

            4 -> {
                callUi.binding?.likeImg?.playAnimation()
                activity.presenter?.doAnchorLike(CommonCallManager.instance.peerId)
                callUi.binding?.sendLikeLayout?.visibility = View.VISIBLE
                callUi.binding?.sendLikeLottieTv?.text = callUi.activity.getString(R.string.send_you_like)
                callUi.sendLikeAnim.value.apply {
                    setDuration(300)
                    repeatCount = 0
                    interpolator = LinearInterpolator()
                    start()
                }
                // After 3500 ms, CallLikeAnimRunnable with code 2 fades sendLikeLayout out over
                // 300 ms. The banner therefore stays in full view for about 3.5 s after the 300 ms
                // like animation starts.
                callUi.binding?.sendLikeLayout?.postDelayed(CallLikeAnimRunnable(callUi, 2), 3500)
            }

            /** 点节目 */
            5 -> {
                // The pay source is set before the programme dialog opens, so any payment from it
                // carries this source.
                activity.setPaySource("video_order_programme")
                val selectProgram = CommonCallManager.instance.peerId
                val channel = CommonCallManager.instance.channel
                ProgramProvider.showProgramDialogInCall(
                    v!!.context, selectProgram, activity.programList, channel,
                    false, CallDialogListener(activity, callUi, 9)
                )
            }

            /** 送礼 */
            else -> {
                val context = v!!.context
                callUi.hideKeyboard()
                if (context != null) {
                    // The gift dialog listener gets code 10 and the view's context, unlike the
                    // programme listener above, which gets code 9 and the holder.
                    GiftServiceProvider.showGiftDialog(context, CallDialogListener(callUi.activity, context, 10))
                }
                activity.setPaySource("video_send_gift")
                // Each opening of the gift drawer is tracked with the peer id as anchor_id.
                AnalyticsTracker.trackEvent("video_call_gift_drawer", linkedMapOf("anchor_id" to CommonCallManager.instance.peerId.toString()))
            }
        }
    }
}
