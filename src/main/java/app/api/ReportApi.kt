/*
 * Declares Retrofit endpoints for posting an ad report and fetching the ad ViewConfig, both taking
 * a caller-built RequestBody.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ad.ViewConfig

import io.reactivex.Observable

import okhttp3.RequestBody

interface ReportApi {
    @POST("/v1/user/ad/report")
    fun reportAd(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/ad/viewConfig")
    fun fetchViewConfig(@Body body: RequestBody?): Observable<BaseResponse<ViewConfig>>
}
