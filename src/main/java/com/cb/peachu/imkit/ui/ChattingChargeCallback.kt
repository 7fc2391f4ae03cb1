/*
 * Chat-screen store callback: closing the dialog runs the activity's pay-ad check, with a code
 * picked by type.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class ChattingChargeCallback(private val activity: ChattingActivity,
                             private val type: Int
                             ): IStoreCallback {

    override fun closeDialog() {
        // Any type other than 0 or 1 falls through to 8402.
        when(type) {
            0 -> activity.checkShowPayAd("8101")
            1 -> activity.checkShowPayAd("8301")
            else -> activity.checkShowPayAd("8402")
        }
    }

    override fun goCharge(product: Product) {
    }
}
