package chat

import app.request.executor.ResponseObserver
import com.cb.im.presenter.ChattingPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData

/**
 * Result handler of the chat presenter's requests. kind 0 add friend, 1 own account, 2 peer
 * profile, 3 VIP / free-message limit check (a refusal locks the chat with the server's code).
 */
class ChatCallback(private val presenter: ChattingPresenter, private val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        val view = presenter.view ?: return
        val ok = response?.isSuccess == true
        when (kind) {
            0 -> if (ok) view.onAddFriendSuccess()
            1 -> view.onMyAccountInfo(if (ok) response?.data as? AccountData else null)
            2 -> if (ok) view.onRemoteUserInfo(response?.data as? AnchorData)
            3 -> if (ok) view.onUnlock() else view.onLockClick(response?.errorCode ?: "", response?.errorMsg ?: "")
        }
    }

    override fun onFailure(e: Throwable?) {
        if (kind == 1) presenter.view?.onMyAccountInfo(null)
    }
}
