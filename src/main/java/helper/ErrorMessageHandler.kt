package helper

import app.dialog.StoreDialogCallback

/**
 * Maps a call request's error code to its store dialog (codes as in LoadingDialogUtils.handleErrorCode;
 * 6003, too few diamonds, opens the coin store as 8101 does): a failed call that needs coins or VIP opens
 * the purchase dialog; any other code is a call failure.
 */
object ErrorMessageHandler {
    @JvmStatic
    fun handle(code: String, callback: StoreDialogCallback, source: Int) {
        callback.checkSource()
        when (code) {
            "8001" -> callback.showVipChargeDialog()
            "8002" -> callback.showFirstChargeVipDialog()
            "8101", "6003" -> callback.finishCallWithSource()
            "8201" -> callback.showInsufficientBalanceDialogAlt()
            "8202" -> callback.showInsufficientBalanceDialog()
            "8203", "8204", "8205" -> callback.showPayInsufficientDialog(code)
            "8301" -> callback.showNewUserDialog()
            "8401" -> callback.showVipWillingDialog()
            "8402" -> callback.showDiamondDialog()
            "8501" -> callback.showViewAdCoinDialog()
            "8502" -> callback.showViewAdVipDialog()
            else -> callback.showCallFailure()
        }
    }
}
