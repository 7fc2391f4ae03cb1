/*
 * Handles two kinds of response for a DiamondsPresenter, picked by mode. Mode 0 logs the ad
 * visibility flag and stores it through setShowAd. Any other mode pushes the diamond balance from
 * an AccountData payload to the presenter's DiamondsView. The view is fetched when the response
 * arrives and is skipped when null, and failures are only printed in mode 0.
 */
package app.store;

import android.util.Log;

import com.cb.store.DiamondsPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AdsViewData;

import app.request.executor.ResponseObserver;

/**
 * Mode 0 handles the ad visibility response; any other mode handles the account balance.
 */
public final class DiamondsCallback extends ResponseObserver {

    public final int mode;
    public final DiamondsPresenter presenter;

    public DiamondsCallback(DiamondsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    // Unused failure hook.
    private void ignoreFailure(Throwable e) {
    }

    @Override
    public final void onFailure(Throwable e) {
        switch (mode) {
            case 0:
                if (e != null) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        switch (mode) {
            case 0: {
                // The payload is read twice: once here for the log line, where a missing payload
                // logs "data:null", and again below for the presenter update.
                AdsViewData adsData = response != null ? (AdsViewData) response.getData() : null;
                Boolean isView = adsData != null ? adsData.isView() : null;
                Log.i("DiamondsPresenter", "data:" + isView);
                if (response != null) {
                    AdsViewData data = (AdsViewData) response.getData();
                    if (data != null) {
                        presenter.setShowAd(data.isView());
                    }
                }
                return;
            }
            default:
                if (response != null && response.isSuccess()) {
                    DiamondsView view = presenter.getView();
                    if (view != null) {
                        AccountData account = (AccountData) response.getData();
                        // A successful response with no AccountData still calls the view, with a
                        // balance of 0, so the view hears of a balance whenever the response
                        // succeeds and a view exists.
                        view.onMyBalance(account != null ? account.getDiamonds() : 0);
                    }
                }
                return;
        }
    }

}
