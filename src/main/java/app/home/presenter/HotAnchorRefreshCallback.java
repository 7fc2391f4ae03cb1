/*
 * Delivers a refreshed anchor list to HotPresenter's view: success passes the main list, or null
 * when the response or its data is missing, with the recommend flag always false. An error reports
 * a network error instead. Nothing happens when no view is attached.
 */
package app.home.presenter;

import app.request.executor.ResponseObserver;

import com.cb.home.HotPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.AnchorListData;

import java.util.List;

public final class HotAnchorRefreshCallback extends ResponseObserver {
    public final HotPresenter presenter;
    /**
     * Passed as the first argument of onAnchorList to tell the view whether this reply refreshes
     * the list.
     */
    public final boolean refresh;

    public HotAnchorRefreshCallback(HotPresenter hotPresenter, boolean refresh) {
        this.presenter = hotPresenter;
        this.refresh = refresh;
    }

    @Override
    public final void onError(Throwable throwable) {
        HotView view = this.presenter.getView();
        if (view != null) {
            view.onAnchorNetError();
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        HotView view = this.presenter.getView();
        if (view != null) {
            AnchorListData anchorListData;
            List<AnchorBean> list;
            if (baseResponse != null && (anchorListData = (AnchorListData) baseResponse.getData()) != null) {
                list = anchorListData.getList();
            } else {
                list = null;
            }
            view.onAnchorList(this.refresh, list, false);
        }
    }
}
