/*
 * Like-me fragment store callback: closing the dialog runs the fragment's pay-ad check, with 8101
 * for type 0 and 8001 for any other type.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class LikeMeChargeCallback(private val fragment: LikeMeFragment,
                           private val type: Int
                          ): IStoreCallback {

    override fun closeDialog() {
        when(type) {
            0 -> fragment.checkShowPayAd("8101")
            else -> fragment.checkShowPayAd("8001")
        }
    }

    override fun goCharge(product: Product) {

    }
}
