/*
 * Handles responses for three ImgPreviewActivity requests, chosen by type. Type 0 passes the
 * returned AccountData to the activity. Type 1, on success, marks the activity unlocked and
 * redraws the preview pages. Any other type toggles the anchor's like state. Types 0 and 1 always
 * dismiss the loading dialog, and the like type always clears the activity's like flag, on success
 * and on failure alike.
 */
package com.cb.peachu.home.activity;

import com.cb.peachu.home.R;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;

import app.render.LoadingDialogUtils;
import app.request.executor.ResponseObserver;
import app.toast.ToastHelper;

public final class ImgPreviewCallback extends ResponseObserver {
    /**
     * Fixed at construction; it must match the request this observer is attached to.
     */
    public final int type;
    public final ImgPreviewActivity activity;

    public ImgPreviewCallback(ImgPreviewActivity imgPreviewActivity, int i) {
        this.type = i;
        this.activity = imgPreviewActivity;
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.type) {
            case 0:
                LoadingDialogUtils.dismissLoading();
                ToastHelper toastHelper = ToastHelper.getInstance();
                int i = R.string.net_error;
                toastHelper.getClass();
                toastHelper.showToast(i);
                return;
            case 1:
                LoadingDialogUtils.dismissLoading();
                return;
            default:
                ImgPreviewActivity.resetLikeFlag(this.activity);
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        switch (this.type) {
            case 0:
                if (baseResponse.isSuccess()) {
                    AccountData data = (AccountData) baseResponse.getData();
                    ImgPreviewActivity.handleAccountData(this.activity, data);
                } else {
                    ToastHelper toastHelper = ToastHelper.getInstance();
                    String errorMsg = baseResponse.getErrorMsg();
                    toastHelper.getClass();
                    toastHelper.showToastFor(0, errorMsg);
                }
                LoadingDialogUtils.dismissLoading();
                return;
            case 1:
                LoadingDialogUtils.dismissLoading();
                if (baseResponse.isSuccess()) {
                    ImgPreviewActivity imgPreviewActivity = this.activity;
                    ImgPreviewActivity.markShouldSetResult(imgPreviewActivity);
                    ImgPreviewActivity.markUnlocked(imgPreviewActivity);
                    // 8 is View.GONE, so the unlock prompt disappears.
                    ImgPreviewActivity.getViewBinding(imgPreviewActivity).tvUnlock.setVisibility(8);
                    // The adapter gets the unlock flag before rebinding. Pages at index 2 and
                    // above are blurred only while that flag is false.
                    ImgPreviewActivity.getPreviewAdapter(imgPreviewActivity).setIsUnlock(true);
                    ImgPreviewActivity.getPreviewAdapter(imgPreviewActivity).notifyDataSetChanged();
                    return;
                }
                return;
            default:
                if (baseResponse.isSuccess()) {
                    ImgPreviewActivity imgPreviewActivity2 = this.activity;
                    int i = 1;
                    // Toggle: a checkLike of 1 becomes 2, and any other value becomes 1. For
                    // example, 2 becomes 1 and 0 becomes 1.
                    if (ImgPreviewActivity.getAnchorData(imgPreviewActivity2).getCheckLike() == 1) {
                        i = 2;
                    }
                    ImgPreviewActivity.getAnchorData(imgPreviewActivity2).setCheckLike(i);
                    ImgPreviewActivity.refreshLike(imgPreviewActivity2, ImgPreviewActivity.getAnchorData(imgPreviewActivity2));
                }
                ImgPreviewActivity.resetLikeFlag(this.activity);
                return;
        }
    }
}
