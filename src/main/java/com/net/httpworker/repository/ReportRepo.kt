/*
 * Keeps two lazily created services in the companion object: a UserApi for page-view reports and a
 * MiscApi for fb troas updates. Both requests go out with ThreadSwitchTransformer(0).
 * reportPageView delivers the result to the caller's observer. reportFbTroas instead subscribes an
 * internal UserInfoCallback(29), so its callers get no result.
 */
package com.net.httpworker.repository

import app.api.MiscApi
import app.api.UserApi
import app.webpay.UserInfoCallback
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.rx.ThreadSwitchTransformer
import app.util2.AppUtils

// Repository for report events (page locations and fb troas state).
abstract class ReportRepo : AppUtils() {

    companion object {
        private val apiService by lazy { HttpClientHolder.getInstance().create(UserApi::class.java) as UserApi }
        val commonService by lazy { HttpClientHolder.getInstance().create(MiscApi::class.java) as MiscApi }

        fun reportPageView(pageLocation: String, observer: ResponseObserver) {
            val body = RequestBuilder2(18).run {
                put(pageLocation, "page_location")
                build()
            }
            apiService.reportPageLocation(body)
                .compose(ThreadSwitchTransformer(0))
                .subscribe(observer)
        }

        fun reportFbTroas(fbTroasId: Int) {
            val body = RequestBuilder2(18).run {
                put(fbTroasId, "fb_troas_id")
                // The state field is always the constant 200; only the id varies between calls.
                put(200, "state")
                build()
            }
            commonService.updateFbtroas(body)
                .compose(ThreadSwitchTransformer(0))
                .subscribe(UserInfoCallback(29))
        }
    }
}
