/*
 * Retrofit binding for liking a profile: both methods post to one path, so either name sends the
 * same request and emits one untyped BaseResponse.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

interface ProfileLikeApi {

    @POST("/v1/profile/like")
    open fun likeProfile(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/profile/like")
    fun beLike(@Body args: RequestBody?): Observable<BaseResponse<Any>>
}
