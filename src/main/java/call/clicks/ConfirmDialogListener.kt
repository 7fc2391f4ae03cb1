package call.clicks

import app.call.CallRequestCallback
import app.request.executor.RxUtils
import callback.ActivityClickListener
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import request.ParamsBuilder

/** Confirm button of the hang-up dialogs: kind 0 hangs up a running call, kind 1 declines the ringing one. */
class ConfirmDialogListener(private val activity: CallActivity, private val kind: Int) : ActivityClickListener {
    override fun onConfirm() {
        activity.aboutCallBtn(false)
        val manager = CommonCallManager.instance
        if (kind == 0) { manager.requestHangUp("user_hang_up", true); return }
        // The caller cancels its invitation; the callee refuses (CallRequestCallback's refuse state).
        if (manager.isOutgoingCall()) { manager.cancelCall(); return }
        if (manager.channel.isNullOrEmpty()) {
            manager.onCallReleased()
            manager.finishCall("refuseCall(),channel is null", false)
            return
        }
        val params = ParamsBuilder(18)
        params.put(manager.channel, "channel_name")
        RxUtils.subscribe(manager.callModel.api().refuseCall(params.build()), manager.callModel.owner, CallRequestCallback(manager, 4))
    }
}
