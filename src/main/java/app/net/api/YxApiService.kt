/*
 * Declares three Retrofit POST endpoints under v1/user/yx for a list, a banner and a notify list.
 * Each takes a raw RequestBody and returns an RxJava Observable of BaseResponse that wraps its own
 * response type.
 */
package app.net.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.yx.BannerResponse
import com.net.httpworker.entity.yx.YxNotifyResponse
import com.net.httpworker.entity.yx.YxResponse
import io.reactivex.Observable
import okhttp3.RequestBody

interface YxApiService {

    @POST("v1/user/yx/list")
    fun fetchYxList(@Body body: RequestBody): Observable<BaseResponse<YxResponse>>

    @POST("v1/user/yx/banner")
    fun fetchBanner(@Body body: RequestBody): Observable<BaseResponse<BannerResponse>>

    @POST("v1/user/yx/notify_list")
    fun fetchNotifyList(@Body body: RequestBody): Observable<BaseResponse<YxNotifyResponse>>
}
