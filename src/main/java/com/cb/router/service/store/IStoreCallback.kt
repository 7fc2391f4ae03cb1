package com.cb.router.service.store

import com.net.httpworker.entity.Product

/** Result of a store dialog: closed without buying, or a product chosen to charge. */
interface IStoreCallback {
    fun closeDialog()
    fun goCharge(product: Product)
}
