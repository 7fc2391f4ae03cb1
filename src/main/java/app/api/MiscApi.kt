package app.api

import http.BodyParam
import http.HttpGet
import http.HttpPost
import http.HttpPut
import http.QueryParam

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.Prize
import com.net.httpworker.entity.SignInConfig

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Mixed endpoints. Several return a nullable Observable, which callers must check before
 * subscribing.
 */
interface MiscApi {
    // 查询完善资料标签
    @HttpGet("/v1/index/labels")
    fun fetchLabels(@QueryParam("app_id") appId: Int):
            Observable<BaseResponse<HomeLabelData>>?

    @HttpPost("/v1/user/closeCoinLessWindow")
    fun closeCoinLessWindow(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The check-in result carries the Prize. checkin_receive is a separate call with an untyped
     * result.
     */
    @HttpPost("/v1/user/task/checkin")
    fun checkin(@BodyParam body: RequestBody?): Observable<BaseResponse<Prize>>?

    /**
     * 消息免打扰开关 同步接口
     */
    @HttpPost("/v1/message/switch/list")
    fun disturbSwitchList(@BodyParam body: RequestBody?): Observable<BaseResponse<DisturbEntity>>

    // 重要广播列表
    @HttpPost("/v1/user/broadcast/list")
    fun broadcastList(@BodyParam body: RequestBody?): Observable<BaseResponse<BroadcastEntity>>

    /**
     * Returns a nullable Observable, unlike closeCoinLessWindow or updateFbtroas.
     */
    @HttpPost("/v1/user/task/checkin_receive")
    fun checkinReceive(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>?

    @HttpPut("/v1/user/fbtroas/update")
    fun updateFbtroas(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("/v1/adverts/list")
    fun fetchAds(@BodyParam body: RequestBody?): Observable<BaseResponse<AdsData>>?

    @HttpPost("/v1/index/show")
    fun showIndex(@BodyParam body: RequestBody?): Observable<BaseResponse<SignInConfig>>?

    @HttpPost("v1/user/actionReport")
    fun actionReport(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    // 对话框使用
    @HttpPost("v1/user/kisChat/report/dynamicDialogUse")
    fun dynamicDialogUse(
        @BodyParam body: RequestBody
    ): Observable<BaseResponse<Unit>>

    @HttpPost("/v1/user/inform/create")
    fun createInform(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 消息免打扰开关操作接口
     */
    @HttpPost("/v1/message/switch/operation")
    fun disturbSwitchOperation(@BodyParam body: RequestBody?): Observable<BaseResponse<DisturbEntity>>
}
