/*
 * Passes both store dialog events, charge and close, straight to an optional IStoreCallback
 * whatever mode holds. A null callback ignores them.
 */
package app.store.dialog

import store.ChargeListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class StoreCallbackForwarder(
    @JvmField val callback: IStoreCallback?,
    @JvmField val mode: Int,
) : ChargeListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
