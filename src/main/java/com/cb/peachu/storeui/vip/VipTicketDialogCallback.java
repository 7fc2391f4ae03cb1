/*
 * Observes responses for two requests made for the ticket dialog, and the integer type picks which
 * payload to expect. For type 0 the payload is pop-up data that refreshes the dialog's UI. For any
 * other type the payload is ad data, whose isView result is copied into the dialog's showAd field.
 */
package com.cb.peachu.storeui.vip;

import app.request.executor.ResponseObserver;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.VipTicketPopUpData;

public final class VipTicketDialogCallback extends ResponseObserver {
    public final int type;
    public final VipTicketDialog dialog;

    public VipTicketDialogCallback(VipTicketDialog vipTicketDialog, int type) {
        this.type = type;
        this.dialog = vipTicketDialog;
    }

    private final void logError(Throwable throwable) {
    }

    private final void logFailure(Throwable throwable) {
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (this.type) {
            case 0:
                this.logError(throwable);
                break;
            default:
                this.logFailure(throwable);
                break;
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        boolean isView = true;
        switch (this.type) {
            case 0:
                // The UI is updated only when the response and its payload both exist and the
                // response reports success. Otherwise the dialog is left as it is.
                if ((baseResponse != null ? (VipTicketPopUpData) baseResponse.getData() : null) != null && baseResponse.isSuccess()) {
                    VipTicketPopUpData data = (VipTicketPopUpData) baseResponse.getData();
                    this.dialog.updateUI(data);
                    break;
                }
                break;
            default:
                if (baseResponse != null) {
                    AdsViewData data2 = (AdsViewData) baseResponse.getData();
                    // A null payload, or one whose isView is false, sets showAd to false. A null
                    // response skips the assignment and leaves showAd unchanged.
                    if (data2 == null || !data2.isView()) {
                        isView = false;
                    }
                    this.dialog.showAd = isView;
                    break;
                }
                break;
        }
    }
}
