/*
 * Each method asks the implementer to show one dialog; only showPayInsufficient takes an argument,
 * a code string.
 */
package storedialog

/** Store dialogs of the likes page (implemented by LikeMeStoreListener). */
interface StoreDialogCallback {
    fun showViewAdCoin()
    fun showViewAdMatch()
    fun showViewAdVip()
    fun showMatchSuccess()
    fun showInsufficientBalanceWithFlag()
    fun showInsufficientBalance()
    fun showFirstChargeVip()
    fun showVipCharge()
    fun showCoinCharge()
    fun showDiamondWilling()
    fun showVipWilling()
    fun showNewUser()
    fun showPayInsufficient(code: String)
}
