package app.api

import http.BodyParam
import http.HttpPost

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * The Google, Paytm and plain query calls all decode into PayResult. Only createPayOrder returns
 * PayOrderData.
 */
interface PayApi {
    // Google 支付查询
    @HttpPost("/v1/payment/query/google")
    fun queryGooglePay(@BodyParam body: RequestBody?): Observable<BaseResponse<PayResult>>

    // Paytm 支付查询
    @HttpPost("/v1/payment/query/paytm")
    fun queryPaytmPay(@BodyParam body: RequestBody?): Observable<BaseResponse<PayResult>>

    @HttpPost("/v1/payment/pay")
    fun createPayOrder(@BodyParam body: RequestBody?): Observable<BaseResponse<PayOrderData>>

    // 普通支付查询
    @HttpPost("/v1/payment/query")
    fun queryPay(@BodyParam body: RequestBody?): Observable<BaseResponse<PayResult>>
}
