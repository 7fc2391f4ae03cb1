package app.api

import M7.a_2
import M7.o_2

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.VipTicketPopUpData
import com.net.httpworker.entity.VipTicketStoreData

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Payment product endpoints. Each method takes an optional body and returns its payload inside
 * BaseResponse, so callers read the data from that wrapper.
 */
interface ProductApi {

    @o_2("/v1/payment/product/diamondStore")
    fun fetchDiamondStore(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    @o_2("/v1/payment/product/vipStore")
    fun fetchVipStore(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    @o_2("/v1/payment/product/vipPopup")
    fun fetchVipPopupProducts(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The popup-times calls are typed Any, so no model is parsed from their payload. Callers must
     * cast it or ignore it.
     */
    @o_2("/v1/payment/product/diamondPopupTimes")
    fun fetchDiamondPopupTimes(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    @o_2("/v1/payment/product/vipPopupTimes")
    fun fetchVipPopupTimes(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    @o_2("/v1/payment/product/newUser")
    fun fetchNewUserProduct(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    @o_2("/v1/payment/product/newUserProductList")
    fun fetchNewUserProducts(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    @o_2("/v1/payment/product/diamondWill")
    fun fetchDiamondWillProducts(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    @o_2("/v1/payment/product/vipWill")
    fun fetchVipWill(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>


    @o_2("/v1/payment/product/diamondPopup")
    fun fetchDiamondPopup(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * vip卡券列表
     */
    @o_2("/v1/payment/product/vipTicket/vipStore")
    fun fetchVipTicketStore(@a_2 args: RequestBody?): Observable<BaseResponse<VipTicketStoreData>>

    /**
     * Returns VipTicketPopUpData, unlike the plain vipPopup call, which decodes ProductData.
     */
    @o_2("/v1/payment/product/vipTicket/vipPopup")
    fun fetchVipTicketPopup(@a_2 args: RequestBody?): Observable<BaseResponse<VipTicketPopUpData>>

    //限时优惠商品列表
    @o_2("/v1/payment/product/limitProductList")
    fun fetchLimitProducts(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    //获取可支付方式
    @o_2("/v1/payment/product/ways")
    fun fetchPaymentWays(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The capital C is part of the path string, so changing its case changes the requested URL.
     */
    @o_2("/v1/payment/product/CardPopup")
    fun fetchCardPopupProducts(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Sits under payment/task rather than payment/product, yet still decodes into ProductData.
     */
    @o_2("/v1/payment/task/find")
    fun findProductTask(@a_2 args: RequestBody?): Observable<BaseResponse<ProductData>>

}
