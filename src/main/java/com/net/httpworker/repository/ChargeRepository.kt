package com.net.httpworker.repository

import app.api.ProductApi
import app.callback3.RequestBuilder2
import app.request.executor.RxUtils

// Product and payment-way lists of the store, and the counters of shown charge popups.
object ChargeRepository {
    private val service: ProductApi by lazy { ProductRepoService2.invoke() }

    @JvmStatic fun api() = service
    @JvmStatic fun getApi() = service
    @JvmStatic fun apiService() = service
    @JvmStatic fun net() = service

    /** A coin popup was shown: the server counts it. */
    @JvmStatic fun onPopupShown() = RxUtils.execute(service.fetchDiamondPopupTimes(RequestBuilder2(18).build()), null)

    @JvmStatic fun preload() = onPopupShown()

    /** A VIP popup was shown: the server counts it. */
    @JvmStatic fun reportPopupShow() = RxUtils.execute(service.fetchVipPopupTimes(RequestBuilder2(18).build()), null)

    @JvmStatic fun markPopupShown() = reportPopupShow()
}
