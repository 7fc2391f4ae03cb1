package app.api

import http.BodyParam
import http.HttpPost

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.UploadData

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Upload takes a multipart body rather than a plain RequestBody. The read and send calls return
 * nullable Observables.
 */
interface MessageApi {
    // 图片上传
    @HttpPost("/v1/message/upload")
    fun uploadMessage(@BodyParam fileParts: MultipartBody?):
            Observable<BaseResponse<UploadData>>

    // 消息已读
    @HttpPost("/v1/message/read")
    fun readMessage(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>?

    @HttpPost("/v1/message/sendV1")
    fun sendMessage(@BodyParam body: RequestBody?): Observable<BaseResponse<Any>>?

}
