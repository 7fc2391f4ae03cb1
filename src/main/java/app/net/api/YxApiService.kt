package app.net.api

import M7.a_2
import M7.o_2
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.yx.BannerResponse
import com.net.httpworker.entity.yx.YxNotifyResponse
import com.net.httpworker.entity.yx.YxResponse
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Every call takes the whole request as a caller-built RequestBody and emits its result wrapped in
 * BaseResponse.
 */
interface YxApiService {

    @o_2("v1/user/yx/list")
    fun fetchYxList(@a_2 body: RequestBody): Observable<BaseResponse<YxResponse>>

    @o_2("v1/user/yx/banner")
    fun fetchBanner(@a_2 body: RequestBody): Observable<BaseResponse<BannerResponse>>

    @o_2("v1/user/yx/notify_list")
    fun fetchNotifyList(@a_2 body: RequestBody): Observable<BaseResponse<YxNotifyResponse>>
}
