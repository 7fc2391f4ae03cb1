/*
 * Routes each CallPresenter reply by kind to the view or to presenter state. Kind 1 only updates
 * isShowAd and never reaches the view, even on failure.
 */
package callpage

import app.request.executor.ResponseObserver
import com.cb.call.presenter.CallPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ProgramList

/** CallPresenter's replies: kind 0 the anchor like, 1 the "call" page ad flag, 2 the anchor's programmes. */
class PresenterCallback(private val presenter: CallPresenter, private val kind: Int) : ResponseObserver() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: BaseResponse<*>?) {
        val ok = response != null && response.isSuccess
        when (kind) {
            0 -> presenter.view?.onLikeAnchor(ok)
            1 -> (response?.data as AdsViewData?)?.let { presenter.isShowAd = it.isView }
            else -> if (ok) presenter.view?.onProgramList(response!!.data as List<ProgramList>?) else presenter.parseErrorCode(response?.errorCode)
        }
    }

    /**
     * A network failure gives the like a false result and the programme list null, while kind 1
     * keeps its last flag.
     */
    override fun onFailure(e: Throwable?) {
        when (kind) {
            0 -> presenter.view?.onLikeAnchor(false)
            2 -> presenter.view?.onProgramList(null)
        }
    }
}
