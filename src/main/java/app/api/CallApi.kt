package app.api

import http.BodyParam
import http.HttpGet
import http.HttpPost
import http.QueryParam

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallState
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.MatchingInfoData
import com.net.httpworker.entity.VideoChatEvaluate

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Call lifecycle endpoints. All but checkCall take a prebuilt body, which may be null.
 */
interface CallApi {
    // 关闭呼叫页
    @HttpPost("v2/call/close")
    fun closeCall(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("v2/call/stop")
    fun stopCall(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * This is the only GET here; channel_name goes in the query string.
     */
    @HttpGet("/v2/call/check")
    fun checkCall(@QueryParam("channel_name") channelName: String):
            Observable<BaseResponse<CallState>>

    /**
     * accept and invited return CallBaseInfo, while refuse, cancel, close and stop return an
     * untyped payload.
     */
    @HttpPost("v2/call/accept")
    fun acceptCall(@BodyParam body: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @HttpPost("v2/call/invited")
    fun inviteCall(@BodyParam body: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @HttpPost("v2/call/refused")
    fun refuseCall(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("v2/call/cancel")
    fun cancelCall(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    // 星级评分
    @HttpPost("/v1/profile/mark/v3")
    fun markProfile(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("/v2/call/start")
    fun startCall(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("v2/call/point")
    fun reportCallPoint(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Both the Observable and its payload are nullable, so callers must handle null at either
     * level.
     */
    @HttpPost("v2/call/matching/info")
    fun matchingInfo(@BodyParam body: RequestBody?): Observable<BaseResponse<MatchingInfoData?>>?

    @HttpPost("/v1/profile/mark/config")
    fun markConfig(@BodyParam body: RequestBody?): Observable<BaseResponse<VideoChatEvaluate>>

    @HttpPost("/v2/call/income")
    fun callIncome(@BodyParam body: RequestBody?): Observable<BaseResponse<DeductionData>>

}
