/*
 * Retrofit endpoints for program guides and program orders. Each posts a non-null body and
 * declares a nullable Observable, so Kotlin callers need safe calls on every result.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProgramList

import io.reactivex.Observable

import okhttp3.RequestBody

interface ProgramApi {
    @POST("/v1/anchor/list/program_guides")
    open fun fetchProgramGuides(@Body args: RequestBody): Observable<BaseResponse<List<ProgramList>>>?

    @POST("/v1/user/program/add_order")
    open fun addProgramOrder(@Body args: RequestBody): Observable<BaseResponse<Any>>?

    @POST("/v1/user/program/add_order_n")
    open fun addProgramOrderN(@Body args: RequestBody): Observable<BaseResponse<Any>>?
}
