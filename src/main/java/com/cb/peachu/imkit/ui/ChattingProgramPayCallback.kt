/*
 * Chat callback for program purchases and store dialogs. A failed buy toasts its message, a
 * successful one is sent as a program message through the presenter, and closing runs the pay-ad
 * check.
 */
package com.cb.peachu.imkit.ui

import app.chat.click.ResendListener
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProgramList
import app.toast.ToastHelper

class ChattingProgramPayCallback(val activity: ChattingActivity,
                                 private val type: Int
                                 ): ResendListener, IStoreCallback, ProgramBuyResultCallback {
    override fun closeDialog() {
        // Type 1 gives code 8002; every other type gives 8401.
        when(type) {
            1 -> activity.checkShowPayAd("8002")
            else -> activity.checkShowPayAd("8401")
        }
    }

    override fun goCharge(product: Product) {

    }

    override fun onBuyFailure(message: String?) {
        ToastHelper.getInstance().showToast(0, message)
    }

    override fun onBuySuccess(
        anchorId: String,
        program: ProgramList
    ) {
        activity.presenter?.sendProgramMessage(anchorId,program)
    }
}
