/*
 * Delivers ranking lists from RankPresenter requests to RankView according to `type`. Types 0 and
 * 1 go to the monthly callback, and 2 and every higher value to the weekly one. On success the
 * list comes from the response's RankData, or is null when the response or its data is missing. On
 * error the matching callback gets null. Nothing is delivered when no view is attached.
 */
package app.home.presenter;

import app.request.executor.ResponseObserver;

import com.cb.home.RankPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.RankData;

import java.util.List;

public final class RankCallback extends ResponseObserver {
    /**
     * 0 and 1 both mean monthly, and any other value means weekly; the same mapping is used for
     * success and error.
     */
    public final int type;
    public final RankPresenter presenter;

    public RankCallback(RankPresenter rankPresenter, int type) {
        this.type = type;
        this.presenter = rankPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.type) {
            case 0: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    // The view gets null rather than staying untouched, so it can leave its
                    // loading state on failure.
                    view.onMonthRankData(null);
                }
                return;
            }
            case 1: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    view.onMonthRankData(null);
                }
                return;
            }
            case 2: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    view.onWeekRankData(null);
                }
                return;
            }
            default: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    view.onWeekRankData(null);
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.type) {
            case 0: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    RankData rankData;
                    List<RankData> list;
                    // The list comes from getList of the top-level RankData, so one RankData wraps
                    // the list of entries.
                    if (baseResponse != null && (rankData = (RankData) baseResponse.getData()) != null) {
                        list = rankData.getList();
                    } else {
                        list = null;
                    }
                    view.onMonthRankData(list);
                }
                return;
            }
            case 1: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    RankData rankData;
                    List<RankData> list;
                    if (baseResponse != null && (rankData = (RankData) baseResponse.getData()) != null) {
                        list = rankData.getList();
                    } else {
                        list = null;
                    }
                    view.onMonthRankData(list);
                }
                return;
            }
            case 2: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    RankData rankData;
                    List<RankData> list;
                    if (baseResponse != null && (rankData = (RankData) baseResponse.getData()) != null) {
                        list = rankData.getList();
                    } else {
                        list = null;
                    }
                    view.onWeekRankData(list);
                }
                return;
            }
            default: {
                RankView view = this.presenter.getView();
                if (view != null) {
                    RankData rankData;
                    List<RankData> list;
                    if (baseResponse != null && (rankData = (RankData) baseResponse.getData()) != null) {
                        list = rankData.getList();
                    } else {
                        list = null;
                    }
                    view.onWeekRankData(list);
                }
                return;
            }
        }
    }
}
