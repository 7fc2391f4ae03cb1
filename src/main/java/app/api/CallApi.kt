/*
 * Declares Retrofit endpoints for the call lifecycle: invite, accept, refuse, cancel, stop and
 * close, plus a heartbeat check, point reports, matching info, income deduction and post-call
 * rating. Each returns an RxJava Observable of BaseResponse. Paths without a leading slash resolve
 * relative to the base URL's path, while those starting with a slash replace that path.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallState
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.MatchingInfoData
import com.net.httpworker.entity.VideoChatEvaluate

import io.reactivex.Observable

import okhttp3.RequestBody

interface CallApi {
    // 关闭呼叫页
    @POST("v2/call/close")
    fun hangUp(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/stop")
    fun stopCall(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Worked example: with a base URL whose path ends in /api/, this resolves to /v2/call/check at
     * the host root, whereas hangUp's v2/call/close becomes /api/v2/call/close. The channel name
     * is URL-encoded into the channel_name query.
     */
    @GET("/v2/call/check")
    fun heartbeat(@Query("channel_name") channelName: String):
            Observable<BaseResponse<CallState>>

    /**
     * acceptCall and inviteCall both yield CallBaseInfo, while the other state changes return an
     * untyped payload.
     */
    @POST("v2/call/accept")
    fun acceptCall(@Body body: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/invited")
    fun inviteCall(@Body body: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/refused")
    fun refuseCall(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/cancel")
    fun cancelCall(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    // 星级评分
    @POST("/v1/profile/mark/v3")
    fun markProfile(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v2/call/start")
    fun startFakeVideo(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/point")
    fun reportCallPoint(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/matching/info")
    fun matchingInfo(@Body body: RequestBody?): Observable<BaseResponse<MatchingInfoData?>>?

    @POST("v2/call/matching/info")
    fun matchInfo(@Body body: RequestBody?): Observable<BaseResponse<MatchingInfoData?>>?

    @POST("/v1/profile/mark/config")
    fun markConfig(@Body body: RequestBody?): Observable<BaseResponse<VideoChatEvaluate>>

    @POST("/v2/call/income")
    fun callIncome(@Body body: RequestBody?): Observable<BaseResponse<DeductionData>>

}
