package app.api

import M7.a_2
import M7.o_2

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProgramList

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * These methods require a non-null body but return a nullable Observable. Callers must pass a body
 * and null-check the result before subscribing.
 */
interface ProgramApi {
    @o_2("/v1/anchor/list/program_guides")
    open fun fetchProgramGuides(@a_2 args: RequestBody): Observable<BaseResponse<ProgramList>>?

    @o_2("/v1/user/program/add_order")
    open fun addProgramOrder(@a_2 args: RequestBody): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/program/add_order_n")
    open fun addProgramOrderN(@a_2 args: RequestBody): Observable<BaseResponse<Any>>?
}
