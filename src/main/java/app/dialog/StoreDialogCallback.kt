package app.dialog

/** Store dialogs opened for a failed call request (ErrorMessageHandler picks one by error code). */
interface StoreDialogCallback {
    fun showDiamondDialog()
    fun showVipChargeDialog()
    fun showViewAdVipDialog()
    fun showViewAdCoinDialog()
    fun finishCallWithSource()
    fun showPayInsufficientDialog(code: String)
    fun showCallFailure()
    fun checkSource()
    fun showNewUserDialog()
    fun showVipWillingDialog()
    fun showInsufficientBalanceDialog()
    fun showInsufficientBalanceDialogAlt()
    fun showFirstChargeVipDialog()
}
