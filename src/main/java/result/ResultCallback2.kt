package result

import android.content.Context
import app.request.executor.ResponseObserver
import app.toast.ToastHelper
import com.library.common.http.BaseResponse

/**
 * Server gate for a paid or limited action (`/v1/user/view/pay`, query_type [queryType]): a granted
 * answer runs [onAllowed]; a refusal shows the server's message and the action does not run.
 */
class ResultCallback2(val context: Context?, val queryType: Int, val onAllowed: () -> Unit) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        if (response?.isSuccess == true) onAllowed()
        else if (!response?.errorMsg.isNullOrEmpty()) ToastHelper.getInstance().showToastFor(0, response?.errorMsg)
    }
}
