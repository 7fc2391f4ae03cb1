package app.api

import http.BodyParam
import http.HttpPost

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
    @HttpPost("/v1/gifts/sendDemand")
    fun sendGiftDemand(@BodyParam body: RequestBody?): Observable<BaseResponse<AccountData>>

    // 多向赠送 - 赠送请求列表
    @HttpPost("/v1/gifts/demandList")
    fun giftDemandList(@BodyParam body: RequestBody?): Observable<BaseResponse<GiftsData>>
}
