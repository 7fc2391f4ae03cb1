package app.api

import M7.a_2
import M7.o_2

import com.library.common.http.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

interface ProfileLikeApi {

    /**
     * UserApi declares this same path, but there the return type is a nullable Observable.
     */
    @o_2("/v1/profile/like")
    open fun likeProfile(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>
}
