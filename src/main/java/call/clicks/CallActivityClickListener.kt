/*
 * Handles taps on the call screen, with the behaviour fixed by the action code given at
 * construction. Codes 0 and 1 go to static handlers on CallActivity, and any other code answers
 * the call. A strategy call or a pending invitation is answered by sending a new invitation to the
 * callee. An ordinary incoming call must have a channel, must not be outgoing and must pass the
 * callee interceptors; only then is an accept request with the channel name posted, and its result
 * goes to CallRequestCallback.
 */
package call.clicks

import android.util.Log
import android.view.View
import app.call.CallRequestCallback
import com.cb.call.CallManager
import com.cb.call.R
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import request.ParamsBuilder
import app.request.executor.RxUtils

class CallActivityClickListener(private val activity: CallActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> CallActivity.runBroadInfoClick(activity, v)
            1 -> CallActivity.runBroadcastEventClick(activity, v)
            else -> {
                // While isEnable is false the tap does nothing: the button state and the pay
                // source stay unchanged.
                if (!activity.isEnable) return
                // The button is switched off before branching. Each exit below that keeps the call
                // going (outgoing call, interceptor stop) passes true to callView's aboutCallBtn.
                activity.aboutCallBtn(false)
                activity.setPaySource("accept_call")
                val manager = CommonCallManager.instance
                if (manager.isStrategyCall() || manager.isInvitationPending()) {
                    Log.d("[ CallManager ]", "agreeCall: isStrategyFreeCall:" + manager.disposables.size)
                    Log.d("[ CallManager ]", "agreeCall: isStrategyFreeCall:" + manager.disposables["story_user_not_operation"])
                    manager.callView?.aboutCallBtn(false)
                    //免费策略通话，主动发起邀请
                    Log.d("[ CallManager ]", "agreeCall: callSource: " + manager.callInfo?.callType)
                    manager.inviteCall(manager.callee, manager.callInfo?.callType)
                } else {
                    val channel = manager.channel
                    // Without a channel there is nothing to accept, so the call is released and
                    // finished instead of posting a request with an empty channel name.
                    if (channel.isNullOrEmpty()) {
                        manager.onCallReleased()
                        manager.finishCall("agreeCall(),channel is null", false)
                        return
                    }
                    // An outgoing call cannot be answered from this button, so a toast is shown
                    // and the call stays as it is.
                    if (manager.isOutgoingCall()) {
                        CallManager.showToast(manager.context.getString(R.string.not_answer))
                        manager.callView?.aboutCallBtn(true)
                        return
                    }
                    //执行拦截器链
                    if (manager.runInterceptors(manager.calleeInterceptors)) {
                        manager.callView?.aboutCallBtn(true)
                        return
                    }
                    val callModel = manager.callModel
                    val observer = CallRequestCallback(manager, 0)
                    val params = ParamsBuilder(18)
                    params.put(manager.channel, "channel_name")
                    // The request is tied to callModel.owner through RxUtils, and its outcome is
                    // handled by the observer created with code 0.
                    RxUtils.subscribe(callModel.api().acceptCall(params.build()), callModel.owner, observer)
                }
            }
        }
    }
}
