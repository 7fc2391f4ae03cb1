package callbacks

import app.request.executor.ResponseObserver
import com.cb.im.presenter.VideoHistoryPresenter
import com.library.common.http.BaseResponse

/** Result of a like from the play-history list: frees the next like and updates the row to [count]. */
class VideoHistoryLikeCallback(
    private val presenter: VideoHistoryPresenter, private val count: Int, private val userId: Int, private val pos: Int
) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        presenter.isDoLike = false
        if (response?.isSuccess == true) presenter.view?.updateLikeCount(userId, pos, count)
    }

    override fun onFailure(e: Throwable?) {
        presenter.isDoLike = false
    }
}
