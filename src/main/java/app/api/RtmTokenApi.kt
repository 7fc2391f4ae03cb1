package app.api

import M7.a_2
import M7.o_2

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.RtmcToken

import io.reactivex.Observable

import okhttp3.RequestBody

interface RtmTokenApi {
    /**
     * The token arrives wrapped in BaseResponse, so callers read RtmcToken from that wrapper.
     */
    @o_2("/v1/token/rtm")
    open fun fetchRtmToken(@a_2 args: RequestBody?): Observable<BaseResponse<RtmcToken>>
}
