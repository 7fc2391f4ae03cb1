/*
 * Declares the Retrofit endpoints for the payment product catalogue: store and popup product
 * lists, popup counters, new-user packs, limited offers, payment ways, tasks and VIP tickets. Each
 * method posts the caller's RequestBody and returns a cold RxJava Observable, which starts the
 * HTTP call only when subscribed and then emits one BaseResponse. Most endpoints parse into the
 * shared ProductData model; the VIP ticket endpoints use their own models. The block at the end
 * binds a second set of method names to paths already declared above, so either name sends an
 * identical request.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.VipTicketPopUpData
import com.net.httpworker.entity.VipTicketStoreData

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Retrofit generates the implementation from these annotations. Every body parameter is declared
 * nullable, but passing null makes Retrofit fail the request instead of posting an empty body.
 */
interface ProductApi {

    /**
     * A path with a leading slash resolves from the host root, so any path segment in the
     * configured base URL is dropped for every endpoint in this interface.
     */
    @POST("/v1/payment/product/diamondStore")
    fun fetchDiamondStore(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    @POST("/v1/payment/product/vipStore")
    fun fetchVipStore(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    @POST("/v1/payment/product/vipPopup")
    fun fetchVipPopupProducts(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The payload type is Any, so the converter applies no specific model to the reply and any
     * data it carries reaches the caller untyped; the same holds for the VIP counter below.
     */
    @POST("/v1/payment/product/diamondPopupTimes")
    fun fetchDiamondPopupTimes(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/payment/product/vipPopupTimes")
    fun fetchVipPopupTimes(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/payment/product/newUser")
    fun fetchNewUserProduct(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    /** Marks the new-user pack as used up (path chosen here; the first commit names no path). */
    @POST("/v1/payment/product/clearNewPkg")
    fun clearNewPkg(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/payment/product/newUserProductList")
    fun fetchNewUserProducts(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    @POST("/v1/payment/product/diamondWill")
    fun fetchDiamondWillProducts(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    @POST("/v1/payment/product/vipWill")
    fun fetchVipWill(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>


    /**
     * This path is also bound to getDiamondsListForPopup below, and both send the same request, so
     * a path change has to be made in both places.
     */
    @POST("/v1/payment/product/diamondPopup")
    fun fetchDiamondPopup(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * vip卡券列表
     */
    @POST("/v1/payment/product/vipTicket/vipStore")
    fun fetchVipTicketStore(@Body args: RequestBody?): Observable<BaseResponse<VipTicketStoreData>>

    /**
     * Unlike the other popup endpoints, which parse ProductData, this one parses
     * VipTicketPopUpData, so ticket popups go through their own model.
     */
    @POST("/v1/payment/product/vipTicket/vipPopup")
    fun fetchVipTicketPopup(@Body args: RequestBody?): Observable<BaseResponse<VipTicketPopUpData>>

    //限时优惠商品列表
    @POST("/v1/payment/product/limitProductList")
    fun fetchLimitProducts(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    //获取可支付方式
    @POST("/v1/payment/product/ways")
    fun fetchPaymentWays(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * URL paths are case-sensitive, so this capitalised segment must stay exactly as written; the
     * alias getCardListForPop repeats it.
     */
    @POST("/v1/payment/product/CardPopup")
    fun fetchCardPopupProducts(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * This is the only endpoint here under /payment/task rather than /payment/product, yet its
     * reply is still parsed as ProductData.
     */
    @POST("/v1/payment/task/find")
    fun findProductTask(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>

    // The names the store screens call; same paths as above.
    @POST("/v1/payment/product/diamondStore") fun getDiamondsList(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    /**
     * Every alias from here down reuses an earlier path and response type, so the method name a
     * screen picks has no effect on what reaches the server.
     */
    @POST("/v1/payment/product/diamondPopup") fun getDiamondsListForPopup(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/diamondWill") fun getCoinWillProduct(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/vipStore") fun getVipProductListForStore(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/vipPopup") fun getVipProductListForPopup(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/newUser") fun getFirstChargeData(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/CardPopup") fun getCardListForPop(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    /**
     * Six methods in total post to the ways path: fetchPaymentWays, getPayment, paymentList,
     * getDialogConfigSimple, request and fetch. Moving that route means editing each of them.
     */
    @POST("/v1/payment/product/ways") fun getPayment(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/ways") fun paymentList(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/ways") fun getDialogConfigSimple(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/ways") fun request(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    @POST("/v1/payment/product/ways") fun fetch(@Body args: RequestBody?): Observable<BaseResponse<ProductData>>
    /**
     * The ticket aliases keep the ticket-specific response types of fetchVipTicketStore and
     * fetchVipTicketPopup rather than ProductData.
     */
    @POST("/v1/payment/product/vipTicket/vipStore") fun getVipTicketStore(@Body args: RequestBody?): Observable<BaseResponse<VipTicketStoreData>>
    @POST("/v1/payment/product/vipTicket/vipPopup") fun getVipTicketPopUp(@Body args: RequestBody?): Observable<BaseResponse<VipTicketPopUpData>>
}
