/*
 * Reports a completed like toggle for one anchor to HotPresenter's view. The constructor captures
 * the state before the request, and on success the flag is inverted and the count moved one step:
 * liked with 10 becomes unliked with 9, and unliked with 10 becomes liked with 11. Errors are
 * ignored and the view is not notified.
 */
package app.home.presenter;

import app.request.executor.ResponseObserver;

import com.cb.home.HotPresenter;
import com.library.common.http.BaseResponse;

public final class HotLikeCallback extends ResponseObserver {
    /**
     * State before the toggle; the view receives its inverse.
     */
    public final boolean liked;
    public final int likeCount;
    public final HotPresenter presenter;
    public final String anchorId;

    public HotLikeCallback(int likeCount, HotPresenter hotPresenter, String anchorId, boolean liked) {
        this.liked = liked;
        this.likeCount = likeCount;
        this.presenter = hotPresenter;
        this.anchorId = anchorId;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        int count = this.likeCount;
        boolean wasLiked = this.liked;
        if (wasLiked) {
            count--;
        } else {
            count++;
        }
        HotView view = this.presenter.getView();
        if (view != null) {
            view.onLikeResult(this.anchorId, !wasLiked, count);
        }
    }
}
