package wallet

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/** Store-dialog callback for PayInsufficientDialog, which has already closed; nothing to forward. */
class WalletCallback(@JvmField val kind: Int) : IStoreCallback {
    override fun closeDialog() {}
    override fun goCharge(product: Product) {}
}
