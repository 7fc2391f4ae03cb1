/*
 * Starts a purchase by sending the product, settle style, source and tracked event values to
 * PaymentRepo, with a ResponseCallback tied to this helper and the chosen payment. Once a payment
 * flow reports success, onPaySuccess has the server check the order through one of three PayApi
 * calls chosen by payMethod. A single shared instance comes from the companion.
 */
package com.cb.store

import app.api.PayApi
import app.callback2.ResponseCallback
import app.callback3.RequestBuilder2
import app.store.PayOrderQueryCallback
import app.store.PayOrderReportCallback
import app.store.PayOrderVerifyCallback
import app.store.PayView
import com.google.gson.Gson
import com.net.httpworker.entity.PaymentParam
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.PaymentRepo
import httpclient.HttpClientHolder
import scheduler.ActivityScheduler

/**
 * Purchase orchestrator: creates the server order, hands the resulting Pay to the registered
 * PayView, and has the server confirm the order once the billing or web flow reports success.
 */
class ProductPayHelper {
    /**
     * payView and view below are aliases that read and write this same field.
     */
    @JvmField
    var payCallback: PayView? = null
    var payView: PayView?
        get() = payCallback
        set(value) { payCallback = value }
    var view: PayView?
        get() = payCallback
        set(value) { payCallback = value }

    /**
     * Created on first use from the shared HTTP client.
     */
    private val api by lazy { HttpClientHolder.getInstance().create(PayApi::class.java) }

    init {
        // Runs synchronously inside the constructor, once per instance, before any payment call.
        RepairGoogleRunnable(this).run()
    }

    fun startPayment(source: String?, payment: Payment, product: Product) {
        val e = getPayEventValue()
        val param = PaymentParam(product.id, payment.settle_style, source, e.order_source, e.order_source_id, e.anchor_id,
            e.anchor_level, e.anchor_country, e.cover, e.position_id ?: -1, e.anchor_type, e.story_id, e.story_type,
            e.story_group_id, e.number_id, e.pop_code, e.pop_type, e.video_id, e.photo_id, null)
        // A null source reaches the callback as an empty string.
        PaymentRepo.createPayment(Gson().toJson(param), "", ResponseCallback(this, payment, source ?: ""))
    }

    fun startPay(source: String?, payment: Payment, product: Product) = startPayment(source, payment, product)

    /** payMethod is Pay.payType: 1 Google Play, 2 intent app, else web. extra carries the purchase data. */
    fun checkOrder(payMethod: Int, productType: Int, orderNo: String, extra: String) {
        // RequestBuilder2.put takes the value first and the key second.
        val body = RequestBuilder2(18).put(orderNo, "order_no").put(productType, "product_type").put(extra, "data").build()
        when (payMethod) {
            // Each branch pairs its request with a different result callback, and every callback
            // is given this helper and the order number.
            1 -> api.queryGooglePay(body).compose(ActivityScheduler(null, 0)).subscribe(PayOrderVerifyCallback(0, this, orderNo))
            2 -> api.queryPaytmPay(body).compose(ActivityScheduler(null, 0)).subscribe(PayOrderReportCallback(0, this, orderNo))
            else -> api.queryPay(body).compose(ActivityScheduler(null, 0)).subscribe(PayOrderQueryCallback(0, this, orderNo))
        }
    }

    fun queryPayStatus(payMethod: Int, productType: Int, orderNo: String, extra: String) = checkOrder(payMethod, productType, orderNo, extra)

    fun onPaySuccess(payMethod: Int, productType: Int, orderNo: String?, extra: String?) =
        checkOrder(payMethod, productType, orderNo ?: "", extra ?: "")

    companion object {
        // Built on first access; a null from ProductPayHelperCompanionIns2 throws
        // NullPointerException there.
        val ins: ProductPayHelper by lazy { ProductPayHelperCompanionIns2.instance()!! }

        fun getInstance() = ins

        // Seen from Java as ins(); getInstance and get return the same instance.
        @JvmName("ins") fun getIns() = ins

        fun get() = ins
    }
}
