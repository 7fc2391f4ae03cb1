/*
 * Handles the replies to three anchor-page requests for AnchorHomePresenter, chosen by `type`: 0
 * for whether to show an ad, 1 for comment data, and any other value for the like toggle. The like
 * path flips the presenter's isLiked flag and writes the new state into the anchor data's
 * checkLike and profile like count. It then publishes the results through the presenter's LiveData
 * objects. Every outcome of the like path, error or success, ends with isDoLike cleared.
 */
package app.home.presenter;

import app.request.executor.ResponseObserver;

import com.cb.home.AnchorHomePresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.AnchorCommentEntity;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.ProfileBean;

public final class AnchorHomeCallback extends ResponseObserver {
    /**
     * Selects the reply branch in onError and onSuccess; any value other than 0 or 1 is handled as
     * the like reply.
     */
    public final int type;
    public final AnchorHomePresenter presenter;

    public AnchorHomeCallback(AnchorHomePresenter anchorHomePresenter, int type) {
        this.type = type;
        this.presenter = anchorHomePresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.type) {
            case 0:
                // Errors for the ad and comment requests are only printed; a null throwable is
                // ignored, and no presenter state changes.
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                return;
            case 1:
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                return;
            default:
                this.presenter.isDoLike = false;
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.type) {
            case 0:
                if (baseResponse != null) {
                    AdsViewData adsViewData = (AdsViewData) baseResponse.getData();
                    if (adsViewData != null) {
                        // The ad flag is set only when both the response and its data are present;
                        // otherwise the previous value stays.
                        this.presenter.setShowAd(adsViewData.isView());
                    }
                }
                return;
            case 1:
                this.presenter.getAnchorCommentData()
                        .setValue(baseResponse != null ? (AnchorCommentEntity) baseResponse.getData() : null);
                return;
            default: {
                AnchorHomePresenter anchorHomePresenter = this.presenter;
                // A reply that refuses the like changes nothing, as a failed request does.
                if (baseResponse == null || !baseResponse.isSuccess()) {
                    anchorHomePresenter.isDoLike = false;
                    return;
                }
                // The like state is inverted locally only after the server accepts it, so the
                // displayed state follows the reply.
                boolean wasLiked = anchorHomePresenter.isLiked;
                int likeCount = 1;
                anchorHomePresenter.isLiked = !wasLiked;
                AnchorData anchorData = (AnchorData) anchorHomePresenter.getAnchorData().getValue();
                Integer newLike = null;
                ProfileBean profile;
                Integer oldLike;
                // The old like count is read before checkLike and the profile are updated, so the
                // arithmetic below starts from the pre-toggle value.
                if (anchorData != null && (profile = anchorData.getProfile()) != null) {
                    oldLike = profile.getLike();
                } else {
                    oldLike = null;
                }
                if (anchorData != null) {
                    anchorData.setCheckLike(anchorHomePresenter.isLiked ? 1 : 0);
                }
                anchorHomePresenter.isLikedLiveData()
                        .setValue(anchorData != null ? Integer.valueOf(anchorData.getCheckLike()) : null);
                ProfileBean profileBean;
                if (anchorData != null) {
                    profileBean = anchorData.getProfile();
                } else {
                    profileBean = null;
                }
                // Worked cases: liked with old count 5 gives 6, and unliked with 5 gives 4. With
                // no old count, liked gives 1 and unliked gives 0.
                if (profileBean != null) {
                    if (anchorHomePresenter.isLiked) {
                        if (oldLike != null) {
                            newLike = oldLike.intValue() + 1;
                        }
                    } else if (oldLike != null) {
                        newLike = oldLike.intValue() - 1;
                    }
                    if (newLike != null) {
                        likeCount = newLike;
                    } else if (!anchorHomePresenter.isLiked) {
                        likeCount = 0;
                    }
                    profileBean.setLike(likeCount);
                }
                // The anchor data object is published even when it is null, followed by the new
                // boolean like state.
                anchorHomePresenter.getLikeData().setValue(anchorData);
                anchorHomePresenter.getLikeAnchorData().setValue(anchorHomePresenter.isLiked);
                anchorHomePresenter.isDoLike = false;
                return;
            }
        }
    }
}
