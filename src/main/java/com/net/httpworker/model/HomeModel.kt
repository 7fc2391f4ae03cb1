/*
 * Packs page, category, user country code and an optional label id into a request body. It posts
 * that body to the lazily created AnchorApi's anchorList call. The call is run through the
 * inherited execute under the given lifecycle, and the result goes to the caller's observer.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import app.api.AnchorApi
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.request.executor.RxUtils

// Model that fetches the paginated home list by category.
class HomeModel(
    val lifecycle: Lifecycle?
) : RxUtils() {
    val homeService by lazy { HttpClientHolder.getInstance().create(AnchorApi::class.java) as AnchorApi }

    fun apiService() = homeService
    fun getApiService() = homeService

    fun loadHomeFeed(
        page: Int,
        category: Int,
        countryCode: String,
        labelId: Int?,
        observer: ResponseObserver?
    ) {
        val body = RequestBuilder2(18).run {
            put(page, "page")
            put(category, "category")
            put(countryCode, "user_country_code")
            // labelId is nullable and is handed to put as is.
            put(labelId, "label_id")
            build()
        }
        execute(homeService.anchorList(body), lifecycle, observer)
    }
}
