package observer

import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse

/** Hands the response data to target, a (data) -> Unit; null on failure. */
@Suppress("UNCHECKED_CAST")
class ResultObserver(@JvmField val target: Any?, @JvmField val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        (target as? (Any?) -> Unit)?.invoke(if (response?.isSuccess == true) response.data else null)
    }

    override fun onFailure(e: Throwable?) {
        (target as? (Any?) -> Unit)?.invoke(null)
    }
}
