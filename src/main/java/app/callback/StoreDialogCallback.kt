package app.callback

/** Opens the store dialog that a server pay/limit code asks for (see LoadingDialogUtils.handleErrorCode). */
interface StoreDialogCallback {
    fun showAdCoinDialog()
    fun showCoinChargeDialog()
    fun showWillingDiamond()
    fun showCardCharge()
    fun showAdVipDialog()
    fun showAdCard()
    fun showVipChargeDialog()
    fun showFirstChargeVip()
    fun showWillingVip()
    fun showVipLimit()
    fun showPayInsufficientDialog(code: String)
    fun showNewUserGift()
}
