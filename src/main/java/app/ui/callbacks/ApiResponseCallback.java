/*
 * Handles the responses of several different requests with one ResponseObserver class. callType
 * picks the request, target holds the object to update, and intArg carries a value specific to
 * that request: a profile field, an ad slot, a login method or a birth year. onSuccess and
 * onFailure each switch on callType and cast target to the type that branch expects, so callType
 * and target must be paired correctly when the callback is built, or a ClassCastException follows.
 * Results reach the UI through the target's LiveData, static ProfileActivity helpers, toasts and
 * the loading dialog.
 */
package app.ui.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.cb.im.presenter.ChattingPresenter;
import com.cb.login.LoginPresenter;
import com.cb.match.ConstellationPresenter;
import com.cb.peachu.ugc.ProfileActivity;
import com.cb.peachu.ugc.R;
import com.app.report.AnalyticsTracker;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;

import java.util.Calendar;

import kotlin.text.StringsKt;

import app.account.MultiCallback;
import app.render.LoadingDialogUtils;
import app.request.executor.ResponseObserver;
import app.account.PreferenceStore;
import app.toast.ToastHelper;
import app.callback.ImageLoader2;
import app.callback.StringHelper;

public final class ApiResponseCallback extends ResponseObserver {
    public final Object target;
    /**
     * Its meaning depends on callType: for 0 the value 4 marks a birthday change, for 1 it is the
     * ad slot 0 to 3, for 2 it chooses the login type, and otherwise it is a birth year.
     */
    public final int intArg;
    // Selects which request this callback serves
    public final int callType;

    public ApiResponseCallback(int intArg, Object target, int callType) {
        super();
        this.callType = callType;
        this.intArg = intArg;
        this.target = target;
    }

    /**
     * Assigns the same fields as the first constructor; only the argument order differs.
     */
    public ApiResponseCallback(Object target, int intArg, int callType) {
        super();
        this.callType = callType;
        this.target = target;
        this.intArg = intArg;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Object target = this.target;
        int i = this.intArg;
        switch (callType){
            case 0:
                // The loading dialog is closed before the success check, so it disappears whether
                // or not the update succeeded.
                LoadingDialogUtils.dismissLoading();
                if (response.isSuccess()) {
                    ProfileActivity activity = (ProfileActivity)target;
                    if (i == 4) {
                        MultiCallback holder = MultiCallback.getInstance();
                        // The age counts the current year as well: a year chosen ten years before
                        // the current one stores 11. The same value is computed again for the age
                        // text.
                        int age = ProfileActivity.getNowYear(activity) - ProfileActivity.getSelectYear(activity) + 1;
                        holder.preferenceStore.putInt("user_age", age);
                        ProfileActivity.getViewBinding(activity).tvAge
                                .setText("" + (ProfileActivity.getNowYear(activity) - ProfileActivity.getSelectYear(activity) + 1));
                    } else {
                        // Any intArg other than 4 is treated as an avatar update and reloads the
                        // image from the activity's image path, with a placeholder.
                        ImageLoader2.load(activity, ProfileActivity.getImgPath(activity),
                                ProfileActivity.getViewBinding(activity).ivUserAvatar, R.drawable.shape_placeholder);
                    }
                    ToastHelper.getInstance().showToast(R.string.success);
                    ProfileActivity.refreshUserInfo(activity);
                }

                return;
            case 1:
                ChattingPresenter presenter = (ChattingPresenter) target;
                if (response != null && response.isSuccess()) {
                    AdsViewData data = (AdsViewData)response.getData();
                    if (data != null) {
                        // Each slot writes the view flag of the data into its own LiveData with
                        // setValue, which LiveData only allows on the main thread; slots outside 0
                        // to 3 are ignored.
                        switch (i) {
                            case 0:
                                presenter.isShowAdLiveData().setValue(data.isView());
                                return;
                            case 1:
                                presenter.isIntimacyShowAd().setValue(data.isView());
                                return;
                            case 2:
                                presenter.isTranslateShowAd().setValue(data.isView());
                                return;
                            case 3:
                                presenter.isPayDialogShowAd().setValue(data.isView());
                                return;
                            default:
                                return;
                        }
                    }
                } else if (i == 0) {
                    presenter.getAdShowError().setValue(true);
                }
                return;
            case 2:
                LoginPresenter loginPresenter = (LoginPresenter) target;
                String loginType;
                // Login results go out with postValue, unlike the ad branch, so this branch may
                // run off the main thread.
                if (response != null && response.isSuccess()) {
                    ((MutableLiveData)loginPresenter.getLoginLiveData()).postValue(response.getData());
                } else {
                    // The error code is compared case-sensitively with "7000". A null response or
                    // null code gives false, and the message posted then is null too.
                    boolean isCode7000 = StringsKt.equals(response != null ? response.getErrorCode() : null, "7000", false);
                    if (isCode7000) {
                        loginPresenter.getLoginErrorCodeLiveData().postValue("7000");
                    } else {
                        MutableLiveData errorMsgLiveData = loginPresenter.getLoginErrorMsgLiveData();
                        String errorMsg = response != null ? response.getErrorMsg() : null;
                        errorMsgLiveData.postValue(errorMsg);
                    }
                }
                // intArg 1 logs gp_login, 2 logs fb_login, and any other value logs visitor_login.
                switch (i) {
                    case 1:
                        loginType = "gp_login";
                        break;
                    case 2:
                        loginType = "fb_login";
                        break;
                    default:
                        loginType = "visitor_login";
                }
                // The login event is logged only on success, after the LiveData has been posted.
                if (response != null && response.isSuccess()) {
                    AnalyticsTracker.logEvent("login", StringHelper.singletonMap("login_type", loginType));
                }
                return;
            default:
                if (response != null && response.isSuccess()) {
                    MultiCallback holder = MultiCallback.getInstance();
                    // Here intArg is a birth year: one 30 years before the current year stores age
                    // 31.
                    int age = Calendar.getInstance().get(Calendar.YEAR) - i + 1;
                    holder.preferenceStore.putInt("user_age", age);
                    MultiCallback callback = (MultiCallback)target;
                    // A null target skips the presenter refresh, but the age has already been
                    // saved.
                    if (callback != null) {
                        ConstellationPresenter constellationPresenter = (ConstellationPresenter)callback.target;
                        constellationPresenter.getInfo();
                    }
                }
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        switch (callType){
            case 0:
                LoadingDialogUtils.dismissLoading();
                // A network failure on the profile request closes the loading dialog and shows the
                // generic network error toast.
                ToastHelper.getInstance().showToast(R.string.net_error);
                break;
            case 1:
                if (ex != null) {
                    ex.printStackTrace();
                }
                // As in onSuccess, only ad slot 0 reports a failure.
                if (this.intArg == 0) {
                    ((ChattingPresenter) this.target).getAdShowError().setValue(true);
                }

                break;
            case 2:
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                // A null message is posted so that observers of the error LiveData still hear
                // about a failure that came with no server message.
                loginPresenter.getLoginErrorMsgLiveData().postValue(null);
                return;
            default:
                return;
        }
    }

    private void ignoreFailure(Throwable ex) {
    }
}
