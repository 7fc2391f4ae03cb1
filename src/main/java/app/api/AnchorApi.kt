/*
 * Declares Retrofit endpoints for anchor lists, rankings, recommendations, say-hi actions,
 * language lists, recharge lists and constellation matching. Each returns an RxJava Observable of
 * BaseResponse wrapping a typed payload. Most post a caller-built RequestBody as the raw request
 * body; fetchLanguages alone is a GET carrying app_id as a query parameter. Three pairs of methods
 * post to the same path with the same response type, so either name in a pair reaches the same
 * server call.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.ConstellationInfo
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.SayHiData

import io.reactivex.Observable

import okhttp3.RequestBody

interface AnchorApi {
    // 榜单
    @POST("/v1/anchor/list/income_ranking")
    fun incomeRanking(@Body body: RequestBody?): Observable<BaseResponse<RankData>>

    /**
     * The nullable return type makes Kotlin callers handle null with safe calls; recommendAnchor
     * posts to this same path with the same body and response types.
     */
    @POST("/v1/anchor/index_recommend/v2")
    fun recommendAnchors(@Body body: RequestBody?): Observable<BaseResponse<SayHiData>>?

    @POST("/v1/anchor/index_recommend/v2")
    fun recommendAnchor(@Body body: RequestBody?): Observable<BaseResponse<SayHiData>>?

    // 首页语言列表
    @GET("/v1/index/languages")
    fun fetchLanguages(@Query("app_id") appId: Int):
            Observable<BaseResponse<CountryData>>?

    // 充值信息列表
    @POST("/v1/user/recharge/list")
    fun rechargeList(@Body body: RequestBody?): Observable<BaseResponse<RankData>>

    // 打开星座信息
    @POST("/v1/constellation/constellation_info")
    fun constellationInfo(@Body body: RequestBody?): Observable<BaseResponse<ConstellationInfo>>?

    @POST("/v1/constellation/constellation_info")
    fun fakeMatch(@Body body: RequestBody?): Observable<BaseResponse<ConstellationInfo>>?

    @POST("/v1/anchor/list/v3")
    fun anchorList(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/index/say_hi")
    fun sayHi(@Body body: RequestBody?): Observable<BaseResponse<SayHiData>>?

    @POST("/v1/anchor/index/say_hi_do")
    fun sayHiDo(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * discoveryAnchors, anchorList, anchorListV4 and anchorCard all decode into AnchorListData
     * even though each hits a different path.
     */
    @POST("/v1/anchor/discovery/v2")
    fun discoveryAnchors(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/list/v4")
    fun anchorListV4(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/constellation/start_constellation_list")
    fun constellationUserList(@Body body: RequestBody?):
            Observable<BaseResponse<ConstellationUserList>>?

    @POST("/v1/constellation/start_constellation_list")
    fun matchAnchor(@Body body: RequestBody?): Observable<BaseResponse<ConstellationUserList>>?

    @POST("/v1/anchor/list_card/v1")
    fun anchorCard(@Body body: RequestBody?):
            Observable<BaseResponse<AnchorListData>>?
}
