package app.api

import http.BodyParam
import http.HttpGet
import http.HttpPost
import http.QueryParam

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.ConstellationInfo
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.SayHiData

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Anchor list and ranking endpoints. incomeRanking and rechargeList both decode into RankData.
 * sayHiDo is the only call here that needs a non-null body.
 */
interface AnchorApi {
    // 榜单
    @HttpPost("/v1/anchor/list/income_ranking")
    fun incomeRanking(@BodyParam body: RequestBody?): Observable<BaseResponse<RankData>>

    /**
     * Shares SayHiData with sayHi, and its Observable is nullable.
     */
    @HttpPost("/v1/anchor/index_recommend/v2")
    fun recommendAnchors(@BodyParam body: RequestBody?): Observable<BaseResponse<SayHiData>>?

    // 首页语言列表
    @HttpGet("/v1/index/languages")
    fun fetchLanguages(@QueryParam("app_id") appId: Int):
            Observable<BaseResponse<CountryData>>?

    // 充值信息列表
    @HttpPost("/v1/user/recharge/list")
    fun rechargeList(@BodyParam body: RequestBody?): Observable<BaseResponse<RankData>>

    // 打开星座信息
    @HttpPost("/v1/constellation/constellation_info")
    fun constellationInfo(@BodyParam body: RequestBody?): Observable<BaseResponse<ConstellationInfo>>?

    @HttpPost("/v1/anchor/list/v3")
    fun anchorList(@BodyParam body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @HttpPost("/v1/anchor/index/say_hi")
    fun sayHi(@BodyParam body: RequestBody?): Observable<BaseResponse<SayHiData>>?

    @HttpPost("/v1/anchor/index/say_hi_do")
    fun sayHiDo(@BodyParam body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Discovery, list v3, list v4 and the card list all decode into AnchorListData.
     */
    @HttpPost("/v1/anchor/discovery/v2")
    fun discoveryAnchors(@BodyParam body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @HttpPost("/v1/anchor/list/v4")
    fun anchorListV4(@BodyParam body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @HttpPost("/v1/constellation/start_constellation_list")
    fun constellationUserList(@BodyParam body: RequestBody?):
            Observable<BaseResponse<ConstellationUserList>>?

    @HttpPost("/v1/anchor/list_card/v1")
    fun anchorCard(@BodyParam body: RequestBody?):
            Observable<BaseResponse<AnchorListData>>?
}
