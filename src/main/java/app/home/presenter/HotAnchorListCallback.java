/*
 * Handles anchor-list replies for HotPresenter, choosing the branch by `type`. Both branches first
 * store the request's language code on the presenter, then pass a list to HotView.onAnchorList
 * along with the refresh flag given at construction. Type 0 picks between the main list and the
 * recommend list based on the reported total. Other types pass the main list with the server's
 * recommend flag. Errors of any type report a network error to the view when one is attached.
 */
package app.home.presenter;

import app.request.executor.ResponseObserver;

import com.cb.home.HotPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.AnchorListData;

import java.util.List;

public final class HotAnchorListCallback extends ResponseObserver {
    public final int type;
    public final HotPresenter presenter;
    /**
     * Recorded on the presenter when the reply arrives, whether or not the response carries data.
     */
    public final String languageCode;
    /**
     * Forwarded unchanged to onAnchorList, which receives it as the first argument.
     */
    public final boolean refresh;

    public HotAnchorListCallback(int type, HotPresenter hotPresenter, String languageCode, boolean refresh) {
        this.type = type;
        this.presenter = hotPresenter;
        this.languageCode = languageCode;
        this.refresh = refresh;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.type) {
            case 0: {
                HotView view = this.presenter.getView();
                if (view != null) {
                    view.onAnchorNetError();
                }
                return;
            }
            default: {
                HotView view = this.presenter.getView();
                if (view != null) {
                    view.onAnchorNetError();
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.type) {
            case 0: {
                HotPresenter hotPresenter = this.presenter;
                // Set before the null checks, so even an empty reply updates the presenter's
                // language.
                hotPresenter.setLanguageCodeP(this.languageCode);
                if (baseResponse != null) {
                    AnchorListData anchorListData = (AnchorListData) baseResponse.getData();
                    if (anchorListData != null) {
                        int total = anchorListData.getTotal();
                        List list = null;
                        boolean refresh = this.refresh;
                        // A total of 0 or less switches to the recommend list and passes true as
                        // the third argument. A positive total sends the main list with false.
                        if (total <= 0) {
                            HotView view = hotPresenter.getView();
                            if (view != null) {
                                AnchorListData data = (AnchorListData) baseResponse.getData();
                                // The data is read again from the response; if it were null, the
                                // null `list` would be passed instead.
                                view.onAnchorList(refresh, data != null ? data.getRecommend_list() : list, true);
                            }
                        } else {
                            HotView view = hotPresenter.getView();
                            if (view != null) {
                                AnchorListData data = (AnchorListData) baseResponse.getData();
                                view.onAnchorList(refresh, data != null ? data.getList() : list, false);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                HotPresenter hotPresenter = this.presenter;
                // The language code is stored even when no view is attached and the list is
                // dropped.
                hotPresenter.setLanguageCodeP(this.languageCode);
                HotView view = hotPresenter.getView();
                if (view != null) {
                    AnchorListData anchorListData;
                    List<AnchorBean> list;
                    // A null response or null data yields a null list, which still reaches the
                    // view.
                    if (baseResponse != null && (anchorListData = (AnchorListData) baseResponse.getData()) != null) {
                        list = anchorListData.getList();
                    } else {
                        list = null;
                    }
                    AnchorListData data;
                    boolean recommend;
                    if (baseResponse != null && (data = (AnchorListData) baseResponse.getData()) != null) {
                        // The flag comes from the server data and falls back to false when there
                        // is no data.
                        recommend = data.isRecommend();
                    } else {
                        recommend = false;
                    }
                    view.onAnchorList(this.refresh, list, recommend);
                }
                return;
            }
        }
    }
}
