package app.api

import http.BodyParam
import http.HttpPost

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ad.ViewConfig

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Ad report and view config calls. Each takes a prebuilt body, which may be null.
 */
interface ReportApi {
    @HttpPost("/v1/user/ad/report")
    fun reportAd(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>

    @HttpPost("/v1/user/ad/viewConfig")
    fun fetchViewConfig(@BodyParam body: RequestBody?): Observable<BaseResponse<ViewConfig>>
}
