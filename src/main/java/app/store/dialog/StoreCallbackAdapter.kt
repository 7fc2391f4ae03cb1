/*
 * Forwards a store dialog's charge and close events to an optional IStoreCallback and drops charge
 * requests in mode 1. A null callback turns both events into no-ops.
 */
package app.store.dialog

import store.ChargeListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class StoreCallbackAdapter(
    @JvmField val callback: IStoreCallback?,
    @JvmField val mode: Int,
) : ChargeListener {
    override fun goCharge(product: Product) {
        // Mode 1 ignores charge requests.
        if (mode != 1) {
            callback?.goCharge(product)
        }
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
