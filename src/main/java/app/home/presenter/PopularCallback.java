/*
 * Handles three PopularPresenter replies, chosen by `type`: 0 sets the ad LiveData, 1 drives the
 * anchor-list page view, and any other value sets the game LiveData to the first ad in the list.
 * Every error path publishes null or a null data load, so observers always get a value. The list
 * branch follows the same order on success and error: deliver data, finish the request, then check
 * whether the request source holds any items.
 */
package app.home.presenter;

import androidx.lifecycle.MutableLiveData;

import app.list.RequestSource;
import app.list.RequestView;
import app.request.executor.ResponseObserver;

import com.cb.home.PopularPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsBean;
import com.net.httpworker.entity.AdsData;
import com.net.httpworker.entity.AnchorListData;

import java.util.List;

public final class PopularCallback extends ResponseObserver {
    public final int type;
    public final PopularPresenter presenter;

    public PopularCallback(PopularPresenter popularPresenter, int type) {
        this.type = type;
        this.presenter = popularPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.type) {
            case 0:
                // Clearing to null on error lets observers hide the ad rather than keep stale
                // content.
                this.presenter.getAdLiveData().setValue(null);
                return;
            case 1: {
                PopularPresenter popularPresenter = this.presenter;
                RequestView view = popularPresenter.getView();
                if (view != null) {
                    // The view still gets a load call with null data on error, so it can run its
                    // usual post-load handling before the request ends.
                    view.onDataLoadSuccess(null);
                }
                RequestView view2 = popularPresenter.getView();
                if (view2 != null) {
                    view2.onRequestFinish();
                }
                RequestSource requestSource = popularPresenter.request;
                if (requestSource != null && requestSource.getDataCount() <= 0) {
                    RequestView view3 = popularPresenter.getView();
                    if (view3 != null) {
                        view3.onNetError();
                    }
                }
                return;
            }
            default:
                this.presenter.getGameLiveData().setValue(null);
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.type) {
            case 0:
                this.presenter.getAdLiveData().setValue(baseResponse != null ? (AdsData) baseResponse.getData() : null);
                return;
            case 1: {
                PopularPresenter popularPresenter = this.presenter;
                RequestView view = popularPresenter.getView();
                if (view != null) {
                    // A missing response or missing data is passed as null rather than being
                    // skipped.
                    view.onDataLoadSuccess(baseResponse != null ? (AnchorListData) baseResponse.getData() : null);
                }
                RequestView view2 = popularPresenter.getView();
                if (view2 != null) {
                    view2.onRequestFinish();
                }
                RequestSource requestSource = popularPresenter.request;
                if (requestSource != null && requestSource.getDataCount() <= 0) {
                    RequestView view3 = popularPresenter.getView();
                    if (view3 != null) {
                        view3.onEmptyView();
                    }
                }
                return;
            }
            default: {
                MutableLiveData<AdsBean> gameLiveData = this.presenter.getGameLiveData();
                AdsData adsData;
                List<AdsBean> list;
                AdsBean adsBean;
                // Only the first ad is used. A null response, null data, a null list or an empty
                // list all publish null.
                if (baseResponse != null && (adsData = (AdsData) baseResponse.getData()) != null
                        && (list = adsData.getList()) != null && !list.isEmpty()) {
                    adsBean = list.get(0);
                } else {
                    adsBean = null;
                }
                gameLiveData.setValue(adsBean);
                return;
            }
        }
    }
}
