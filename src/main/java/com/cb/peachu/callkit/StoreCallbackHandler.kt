/*
 * Maps a store dialog's index to the pay-dialog event reported when it closes, and decides whether
 * closing or buying also ends an outgoing call. Indexes 0 to 4 only report the event. Index 5,
 * index 6 and every other value also call closeCoinDialog.
 */
package com.cb.peachu.callkit

import android.app.Activity
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class StoreCallbackHandler(val manager: CommonCallManager, val activity: Activity, val index: Int) : IStoreCallback {
    override fun closeDialog() {
        // For example, index 2, the in-call coin store opened by CommonCallManager, reports "8101"
        // and leaves the call running. Index 5 reports "8001" and then ends an outgoing call.
        when (index) {
            6 -> {
                CommonCallManager.reportPayDialogEvent(manager, "8402", CommonCallManager.showWillingDiamondCloseDialog(manager, activity))
                CommonCallManager.closeCoinDialog(manager)
            }

            5 -> {
                CommonCallManager.reportPayDialogEvent(manager, "8001", CommonCallManager.showVipChargeCloseDialog(manager, activity))
                CommonCallManager.closeCoinDialog(manager)
            }

            3 -> CommonCallManager.reportPayDialogEvent(manager, "8002", CommonCallManager.showFirstChargeCloseDialog(manager, activity))
            4 -> CommonCallManager.reportPayDialogEvent(manager, "8301", CommonCallManager.showNewUserGiftCloseDialog(manager, activity))
            2 -> CommonCallManager.reportPayDialogEvent(manager, "8101", CommonCallManager.showCoinChargeCloseDialog(manager, activity))
            0 -> CommonCallManager.reportPayDialogEvent(manager, "8201", CommonCallManager.showAdCardCloseDialog(manager, activity))
            1 -> CommonCallManager.reportPayDialogEvent(manager, "8202", CommonCallManager.showCardChargeCloseDialog(manager, activity))

            else -> {
                CommonCallManager.reportPayDialogEvent(manager, "8401", CommonCallManager.showWillingVipCloseDialog(manager, activity))
                CommonCallManager.closeCoinDialog(manager)
            }
        }
    }

    override fun goCharge(product: Product) {
        // Choosing a product ends an outgoing call only for indexes outside 0 to 4.
        when (index) {
            0, 1, 2, 3, 4 -> {
            }

            else -> CommonCallManager.closeCoinDialog(manager)
        }
    }
}
