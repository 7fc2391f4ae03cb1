/*
 * Declares Retrofit endpoints for uploading message images, marking messages read and sending
 * messages, all returning RxJava Observables of BaseResponse.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.UploadData

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * uploadMessage sends the whole MultipartBody as the request body, so its boundary-bearing content
 * type goes out with it.
 */
interface MessageApi {
    // 图片上传
    @POST("/v1/message/upload")
    fun uploadMessage(@Body fileParts: MultipartBody?):
            Observable<BaseResponse<UploadData>>

    // 消息已读
    @POST("/v1/message/read")
    fun readMessage(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/message/sendV1")
    fun sendMessage(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

}
