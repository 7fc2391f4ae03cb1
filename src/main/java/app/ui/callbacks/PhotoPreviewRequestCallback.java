/*
 * Handles two requests made from PhotoPreviewActivity, chosen by callType: 0 is the account data
 * request, and any other value is the unlock request. Both paths close the loading dialog on
 * success and on failure. A successful unlock marks the activity to set a result, marks it
 * unlocked, hides the unlock text and has the preview adapter redraw every item as unlocked.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.PhotoPreviewActivity;
import com.cb.peachu.ugc.R;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;

import app.render.LoadingDialogUtils;
import app.request.executor.ResponseObserver;
import app.toast.ToastHelper;

public final class PhotoPreviewRequestCallback extends ResponseObserver {
    public final PhotoPreviewActivity activity;
    public final int callType;

    public PhotoPreviewRequestCallback(PhotoPreviewActivity activity, int callType) {
        super();
        this.callType = callType;
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (callType){
            case 0:
                // A failed account response shows the server's error message through
                // showToastFor(0, ...). The loading dialog is dismissed afterwards in both cases.
                if (response.isSuccess()) {
                    AccountData data = (AccountData)response.getData();
                    PhotoPreviewActivity.handleAccountData(activity, data);
                } else {
                    ToastHelper toastHelper = ToastHelper.getInstance();
                    String errorMsg = response.getErrorMsg();
                    toastHelper.showToastFor(0, errorMsg);
                }

                LoadingDialogUtils.dismissLoading();
                break;
            default:
                LoadingDialogUtils.dismissLoading();
                if (response.isSuccess()) {
                    PhotoPreviewActivity.markShouldSetResult(activity);
                    PhotoPreviewActivity.markUnlocked(activity);
                    PhotoPreviewActivity.getViewBinding(activity).tvUnlock.setVisibility(View.GONE);
                    // notifyDataSetChanged rebinds the items already on screen, so they pick up
                    // the new unlock flag.
                    PhotoPreviewActivity.getPreviewAdapter(activity).setIsUnlock(true);
                    PhotoPreviewActivity.getPreviewAdapter(activity).notifyDataSetChanged();
                }

                return;
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        switch (callType){
            case 0:
                LoadingDialogUtils.dismissLoading();
                // Only the account request shows a network error toast; a failed unlock just
                // closes the loading dialog.
                ToastHelper.getInstance().showToast(R.string.net_error);

                break;
            default:
                LoadingDialogUtils.dismissLoading();
                break;
        }
    }

}
