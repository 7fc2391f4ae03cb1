/*
 * Declares Retrofit endpoints for assorted user features: profile labels, check-in and its reward,
 * do-not-disturb switches, broadcast lists, ads, index display config, action and dialog-use
 * reports, and inform creation. Each returns an RxJava Observable of BaseResponse, and the ones
 * declared nullable make Kotlin callers use safe calls. getDisturb and setDisturb post to the same
 * paths as disturbSwitchList and disturbSwitchOperation, and showIndex and signInConfig share
 * /v1/index/show, so each pair reaches one server call.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.Prize
import com.net.httpworker.entity.SignInConfig

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * fetchLabels is the only GET here and sends app_id as a query parameter; updateFbtroas is the
 * only PUT, and dynamicDialogUse alone requires a non-null body and decodes its data as Unit.
 */
interface MiscApi {
    // 查询完善资料标签
    @GET("/v1/index/labels")
    fun fetchLabels(@Query("app_id") appId: Int):
            Observable<BaseResponse<HomeLabelData>>?

    @POST("/v1/user/closeCoinLessWindow")
    fun closeCoinLessWindow(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Returns the Prize payload; checkinReceive posts separately and gets back an untyped payload.
     */
    @POST("/v1/user/task/checkin")
    fun checkin(@Body body: RequestBody?): Observable<BaseResponse<Prize>>?

    /**
     * 消息免打扰开关 同步接口
     */
    @POST("/v1/message/switch/list")
    fun disturbSwitchList(@Body body: RequestBody?): Observable<BaseResponse<DisturbEntity>>

    // 重要广播列表
    @POST("/v1/user/broadcast/list")
    fun broadcastList(@Body body: RequestBody?): Observable<BaseResponse<BroadcastDataList>>

    @POST("/v1/user/task/checkin_receive")
    fun checkinReceive(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    @PUT("/v1/user/fbtroas/update")
    fun updateFbtroas(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/adverts/list")
    fun fetchAds(@Body body: RequestBody?): Observable<BaseResponse<AdsData>>?

    @POST("/v1/index/show")
    fun showIndex(@Body body: RequestBody?): Observable<BaseResponse<SignInConfig>>?

    @POST("/v1/index/show")
    fun signInConfig(@Body body: RequestBody?): Observable<BaseResponse<SignInConfig>>?

    @POST("v1/user/actionReport")
    fun actionReport(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    // 对话框使用
    @POST("v1/user/kisChat/report/dynamicDialogUse")
    fun dynamicDialogUse(
        @Body body: RequestBody
    ): Observable<BaseResponse<Unit>>

    @POST("/v1/user/inform/create")
    fun createInform(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 消息免打扰开关操作接口
     */
    @POST("/v1/message/switch/operation")
    fun disturbSwitchOperation(@Body body: RequestBody?): Observable<BaseResponse<DisturbEntity>>

    @POST("/v1/message/switch/list")
    fun getDisturb(@Body body: RequestBody?): Observable<BaseResponse<DisturbEntity>>

    @POST("/v1/message/switch/operation")
    fun setDisturb(@Body body: RequestBody?): Observable<BaseResponse<DisturbEntity>>
}
