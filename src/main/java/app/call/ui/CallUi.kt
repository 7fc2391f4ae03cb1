package app.call.ui

/** The store dialogs the call screen opens for the error codes of the call and presenter requests. */
interface CallUi {
    fun showAdCard()
    fun showNewUserGift()
    fun showPayInsufficientDialog(code: String)
    fun showVipCharge()
    fun viewAdCoinDialog()
    fun viewAdVipDialog()
    fun showCoinCharge()
    fun showCardCharge()
    fun showVipLimit()
    fun showWillingVip()
    fun showWillingDiamond()
    fun showFirstChargeVip()
}
