package callback

import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse

/** Hands the data of a successful response to [onData] (kind 0: LevelActivity's level rules); failures and unsuccessful or empty responses are dropped. */
class ResultCallback<T>(private val onData: (T) -> Unit, val kind: Int) : ResponseObserver() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: BaseResponse<*>?) {
        if (response?.isSuccess == true) (response.data as T?)?.let(onData)
    }
}
