package observer

import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductData

/** Hands the response data to target, a (data) -> Unit (of a ProductData, its payment ways); null on failure. */
@Suppress("UNCHECKED_CAST")
class ResultObserver(@JvmField val target: Any?, @JvmField val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        val data = if (response?.isSuccess == true) response.data else null
        (target as? (Any?) -> Unit)?.invoke(if (data is ProductData) data.payment else data)
    }

    override fun onFailure(e: Throwable?) {
        (target as? (Any?) -> Unit)?.invoke(null)
    }
}
