package order

import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse

/** A successful reply goes to onCompletedCallback; a refused one or a network failure to onErrorCallback. */
abstract class PresenterCallback<T>(val presenter: Any?) : ResponseObserver() {
    abstract fun onCompletedCallback(responseBean: BaseResponse<T>?)

    abstract fun onErrorCallback(code: String?, msg: String?)

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: BaseResponse<*>?) {
        if (response != null && !response.isSuccess) {
            onErrorCallback(response.errorCode, response.errorMsg)
        } else {
            onCompletedCallback(response as BaseResponse<T>?)
        }
    }

    override fun onFailure(e: Throwable?) {
        onErrorCallback(null, e?.message)
    }
}
