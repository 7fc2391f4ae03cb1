package ui

import app.request.executor.ResponseObserver
import com.library.common.http.BaseResponse

/** Hands the profile in a response to [listener]; a failed or unsuccessful request gives null. kind 1: own user, 2: anchor. */
class ProfileObserver(private val listener: ProfileListener?, val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        listener?.onResult(if (response?.isSuccess == true) response.data else null)
    }

    override fun onFailure(e: Throwable?) {
        listener?.onResult(null)
    }
}
