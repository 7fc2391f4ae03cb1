/*
 * Declares Retrofit payment endpoints: creating an order, which returns PayOrderData, and querying
 * a payment's result through a general, a Google or a Paytm path, all three of which decode into
 * PayResult.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult

import io.reactivex.Observable

import okhttp3.RequestBody

interface PayApi {
    // Google 支付查询
    @POST("/v1/payment/query/google")
    fun queryGooglePay(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>

    // Paytm 支付查询
    @POST("/v1/payment/query/paytm")
    fun queryPaytmPay(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>

    @POST("/v1/payment/pay")
    fun createPayOrder(@Body body: RequestBody?): Observable<BaseResponse<PayOrderData>>

    // 普通支付查询
    @POST("/v1/payment/query")
    fun queryPay(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>
}
