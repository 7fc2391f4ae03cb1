/*
 * Turns server replies for two login requests into presenter actions, and the int given at
 * construction picks which request. Kind 0 handles a language-preference reply. If there is no
 * data, or the language is already set, the user goes to the main screen, and in the second case
 * the chosen language is also stored. If the language is unset, it is wrapped and published so the
 * presenter can ask for it. Any other kind handles an account login: it posts the data, the error
 * code "7000" or the error message to the presenter's LiveData, and on success it reports a login
 * analytics event.
 */
package app.dispatch2;

import app.account.AdTrackingInfo;
import app.request.executor.ResponseObserver;

import androidx.lifecycle.MutableLiveData;

import com.cb.login.LoginPresenter;
import com.app.report.AnalyticsTracker;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.FavAccessToken;
import com.net.httpworker.entity.FavLanguage;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class LoginCallback extends ResponseObserver {
    public final int kind;
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter loginPresenter, int i) {
        this.kind = i;
        this.presenter = loginPresenter;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        FavLanguage favLanguage = null;
        switch (this.kind) {
            case 0:
                LoginPresenter loginPresenter = this.presenter;
                // A null response or null data goes to the main screen here. The test on the next
                // branch then fails in the same way, so the method reaches the final return
                // without a second action.
                if ((baseResponse != null ? (FavLanguage) baseResponse.getData() : null) == null) {
                    loginPresenter.goMainActivity();
                }
                if (!(baseResponse == null || (favLanguage = (FavLanguage) baseResponse.getData()) == null)) {
                    if (favLanguage.isIs_set()) {
                        LoginPresenter loginPresenter2 = this.presenter;
                        loginPresenter2.goMainActivity();
                        AdTrackingInfo.languageStore.setLanguage(favLanguage.getSelectLanguage());
                        return;
                    }
                    FavAccessToken token = new FavAccessToken(favLanguage);
                    // setValue must be called on the main thread, unlike the postValue calls in
                    // the login branch below.
                    this.presenter.getFavLanguageLiveData().setValue(token);
                    return;
                }
                return;
            default:
                if (baseResponse == null || !baseResponse.isSuccess()) {
                    // The code is compared to "7000" case-sensitively, and that code gets its own
                    // LiveData. A null response gives a null code, so it takes the message path
                    // and posts a null message.
                    if (!StringsKt.equals(baseResponse != null ? baseResponse.getErrorCode() : null, "7000", false)) {
                        ((MutableLiveData) this.presenter.getLoginErrorMsgLiveData()).postValue(baseResponse != null ? baseResponse.getErrorMsg() : null);
                        return;
                    }
                    this.presenter.getLoginErrorCodeLiveData().postValue("7000");
                    return;
                }
                ((MutableLiveData) this.presenter.getLoginLiveData()).postValue(baseResponse.getData());
                Map map = new LinkedHashMap<>();
                map.put("login_type", "account_login");
                AnalyticsTracker.reportEvent("login", map);
                return;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                this.presenter.goMainActivity();
                return;
            default:
                // A failed request posts null to the same message LiveData that a rejected login
                // uses.
                this.presenter.getLoginErrorMsgLiveData().postValue(null);
                return;
        }
    }
}
