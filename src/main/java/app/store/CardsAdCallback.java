/*
 * Routes a network response to a CardsPresenter according to a mode fixed at construction. Mode 0
 * copies the ad visibility flag from an AdsViewData payload into the presenter's isShowAd value.
 * Other modes hand the error code of an unsuccessful response to parseErrorCode. Failures only
 * print a stack trace in mode 0 and are dropped otherwise.
 */
package app.store;

import com.cb.store.CardsPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;

import app.request.executor.ResponseObserver;

/**
 * Mode 0 handles the ad visibility response; any other mode reports error codes to the presenter.
 */
public final class CardsAdCallback extends ResponseObserver {

    public final int mode;
    public final CardsPresenter presenter;

    public CardsAdCallback(CardsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    // Unused failure hook.
    private void ignoreFailure(Throwable e) {
    }

    @Override
    public final void onFailure(Throwable e) {
        // A failed request never reaches the presenter in any mode, so isShowAd keeps its previous
        // value.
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
            case 0:
                if (response != null) {
                    AdsViewData data = (AdsViewData) response.getData();
                    if (data != null) {
                        presenter.isShowAd().setValue(data.isView());
                    }
                }
                return;
            default:
                // In a non-zero mode a successful response does nothing; only a non-null response
                // with isSuccess() false reaches parseErrorCode.
                if (response != null && !response.isSuccess()) {
                    String errorCode = response.getErrorCode();
                    presenter.parseErrorCode(errorCode);
                }
                return;
        }
    }

}
