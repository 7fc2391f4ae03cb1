/*
 * Holds one lazily created PayApi in the companion object and offers three calls. Each call builds
 * a body from an order number plus optional data, picks a threading transformer and subscribes the
 * caller's observer. createPayment uses ActivityScheduler with a null activity, and reportPayment
 * uses ThreadSwitchTransformer(1). launchPayment picks between these two depending on whether an
 * activity is supplied.
 */
package com.net.httpworker.repository

import android.app.Activity
import app.api.PayApi
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.rx.ThreadSwitchTransformer
import scheduler.ActivityScheduler
import app.util2.AppUtils

// Repository for payment order creation and payment result queries.
abstract class PaymentRepo : AppUtils() {

    companion object {
        private val paymentService by lazy { HttpClientHolder.getInstance().create(PayApi::class.java) as PayApi }

        fun createPayment(data: String, orderNo: String, observer: ResponseObserver) {
            val body = RequestBuilder2(18).run {
                put(data, "data")
                put(orderNo, "order_no")
                build()
            }
            paymentService.createPayOrder(body)
                .compose(ActivityScheduler(null, 0))
                .subscribe(observer)
        }

        /** Repair: reports a paid but unconsumed Google purchase (its token as data) for the order. */
        fun reportPayment(purchaseToken: String, orderId: String, observer: ResponseObserver) {
            val body = RequestBuilder2(18).put(orderId, "order_no").put(purchaseToken, "data").build()
            paymentService.queryGooglePay(body).compose(ThreadSwitchTransformer(1)).subscribe(observer)
        }

        fun launchPayment(activity: Activity?, queryId: String?, observer: ResponseObserver) {
            val body = RequestBuilder2(18).run {
                put(queryId, "order_no")
                build()
            }
            paymentService.queryPay(body)
                .run {
                    // With a null activity, ThreadSwitchTransformer(1) is used, as in
                    // reportPayment; otherwise the activity is handed to ActivityScheduler.
                    compose(if (activity == null) ThreadSwitchTransformer(1) else ActivityScheduler(activity, 0))
                }
                .subscribe(observer)
        }
    }
}
