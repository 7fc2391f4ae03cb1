package callbacks

import app.request.executor.ResponseObserver
import com.cb.im.presenter.VideoRecommendPresenter
import com.library.common.http.BaseResponse

/** Result of a like on the recommended-video pager: frees the next like, flips isLiked and shows [count] on page [pos]. */
class VideoRecommendLikeCallback(
    private val presenter: VideoRecommendPresenter, private val count: Int, private val pos: Int
) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        presenter.isDoLike = false
        if (response?.isSuccess != true) return
        presenter.isLiked = !presenter.isLiked
        presenter.view?.updateLikeCount(pos, count)
    }

    override fun onFailure(e: Throwable?) {
        presenter.isDoLike = false
    }
}
