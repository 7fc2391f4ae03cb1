package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsData

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Description : 礼物相关请求
 */
interface GiftApi {
    // 多向赠送 - 发送赠送需求
    @POST("/v1/gifts/sendDemand")
    fun sendGiftDemand(@Body body: RequestBody?): Observable<BaseResponse<AccountData>>

    // 多向赠送 - 赠送请求列表
    @POST("/v1/gifts/demandList")
    fun giftDemandList(@Body body: RequestBody?): Observable<BaseResponse<GiftsData>>
}
