package payment

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/** Store-dialog callback for PayInsufficientDialog, which has already closed; nothing to forward. */
class PaymentHelper : IStoreCallback {
    override fun closeDialog() {}
    override fun goCharge(product: Product) {}

    companion object {
        private val single by lazy { PaymentHelper() }

        @JvmStatic
        fun getInstance() = single
    }
}
