package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import app.api.MiscApi
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.request.executor.RxUtils

// Common settings model: labels, sign-in, disturb switches, reports and the ad slots.
class ChatSettingsModel(@JvmField val lifecycle: Lifecycle?) : RxUtils() {
    private val commonService: MiscApi by lazy { CommonModelService2.invoke() }

    fun apiService() = commonService
    fun getApiService() = commonService
    fun getApi() = commonService
    fun getService() = commonService

    /** Ads of one slot (2 floating, 3 home dialog, 4 message banner, 5 popular list, 6 game). */
    fun loadAd(position: Int, observer: ResponseObserver?) =
        execute(commonService.fetchAds(RequestBuilder2(18).put(position, "position").build()), lifecycle, observer)

    fun loadAds(position: Int, observer: ResponseObserver?) = loadAd(position, observer)
}
