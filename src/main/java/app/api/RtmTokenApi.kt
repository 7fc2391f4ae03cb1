/*
 * Requests an RTM token from a single path under two method names. Each subscription posts the
 * body and emits one BaseResponse wrapping RtmcToken.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.RtmcToken

import io.reactivex.Observable

import okhttp3.RequestBody

interface RtmTokenApi {
    @POST("/v1/token/rtm")
    open fun fetchRtmToken(@Body args: RequestBody?): Observable<BaseResponse<RtmcToken>>

    @POST("/v1/token/rtm")
    fun getRtmToken(@Body args: RequestBody?): Observable<BaseResponse<RtmcToken>>
}
