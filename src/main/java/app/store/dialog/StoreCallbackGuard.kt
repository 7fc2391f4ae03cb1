/*
 * Relays a store dialog's events to an optional IStoreCallback. Close always reaches it, but a
 * charge request in any mode other than 0, negatives included, is dropped.
 */
package app.store.dialog

import store.ChargeListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class StoreCallbackGuard(
    @JvmField val callback: IStoreCallback?,
    @JvmField val mode: Int,
) : ChargeListener {
    override fun goCharge(product: Product) {
        // Only mode 0 forwards charge requests.
        if (mode == 0) {
            callback?.goCharge(product)
        }
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
