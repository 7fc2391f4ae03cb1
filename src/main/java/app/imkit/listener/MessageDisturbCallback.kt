/*
 * Handles responses to the message do-not-disturb requests made for MessageMoreFuncDialog. With
 * kind 0 the response is the current switch state: the toggle is updated and the state is saved
 * under disturb_status. With any other kind the response is the result of a change: the callback
 * also logs an analytics event, shows a toast, saves the state and dismisses the dialog half a
 * second later. Failures change nothing, and a null or unsuccessful response, or null data, is
 * ignored.
 */
package app.imkit.listener

import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.app.report.AnalyticsTracker
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.DisturbEntity
import app.request.executor.ResponseObserver
import app.session.ViewUtils
import app.toast.ToastHelper

class MessageDisturbCallback(
    private val dialog: MessageMoreFuncDialog,
    private val kind: Int
) : ResponseObserver(){

    override fun onFailure(e: Throwable?) {
        when (kind) {
            0 -> {
                // 获取消息免打扰开关
            }

            else -> {

            }
        }
    }

    override fun onSuccess(result: BaseResponse<*>?) {
        when (kind) {
            0 -> {
                if (result != null && result.isSuccess) {
                    // The cast assumes the payload is a DisturbEntity; any other payload type
                    // throws ClassCastException.
                    val data = result.data as DisturbEntity?
                    if (data != null) {
                        dialog.dialogBinding.ivTopSwitch.isSelected = data.is_switch
                        ViewUtils.getUserManager().storage.put("disturb_status", data.is_switch)
                    }
                }
            }

            else -> {
                if (result != null && result.isSuccess) {
                    val data = result.data as DisturbEntity?
                    if (data != null) {
                        if (data.is_switch) {
                            dialog.dialogBinding.ivTopSwitch.isSelected = true
                            // The same event name goes to both trackers, and each call is skipped
                            // when its tracker is null.
                            AnalyticsTracker.thinkingAnalytics?.track(
                                "click_do_ont_disturb",
                                null
                            )
                            AnalyticsTracker.firebaseAnalytics?.logEvent(
                                "click_do_ont_disturb",
                                null
                            ) // 勿扰
                            // getString on the dialog runs only while isAdded is true, so no toast
                            // appears once the dialog has been removed.
                            if (dialog.isAdded) {
                                ToastHelper.getInstance().showToast(0, dialog.getString(R.string.str_disturb_enable))
                            }
                        } else {
                            AnalyticsTracker.thinkingAnalytics?.track(
                                "click_disturb",
                                null
                            )
                            AnalyticsTracker.firebaseAnalytics?.logEvent(
                                "click_disturb",
                                null
                            ) // 适时宜打扰
                            dialog.dialogBinding.ivTopSwitch.isSelected = false
                            if (dialog.isAdded) {
                                ToastHelper.getInstance()
                                    .showToast(0, dialog.getString(R.string.str_disturb_disable))
                            }
                        }
                        // Posting on the switch view delays dismissal by 500 ms so the new toggle
                        // state shows first; the state is stored right away, before the dismissal
                        // runs.
                        dialog.dialogBinding.ivTopSwitch.postDelayed({
                            dialog.dismiss()
                        }, 500)
                        ViewUtils.getUserManager().storage.put("disturb_status", data.is_switch)
                    }
                }
            }
        }
    }
}
