/*
 * Handles the splash screen's two network replies and steers the view to its next screen. With
 * kind 0 the reply carries the favourite-language data: a set preference or a missing payload
 * leads to the main screen, and an unset one leads to the language picker. With any other kind the
 * reply is the visitor login. A success saves the user, tags analytics with the user id and
 * requests the language list, while a failure leads to registration.
 */
package app.home.presenter;

import app.account.AdTrackingInfo;
import app.account.MultiCallback;
import app.request.executor.ResponseObserver;

import com.app.report.AnalyticsTracker;
import com.cb.home.SplashPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.UserData;
import com.social.peachu.PeauchApp;

/**
 * Kind 0 handles the favourite-language reply (main screen, or pick a language first), any other
 * kind the automatic visitor login made by the splash.
 */
public final class SplashLoginObserver extends ResponseObserver {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashLoginObserver(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The view may already be gone (null), so each branch checks it before steering.
        FavLanguageView view = presenter.getView();
        if (kind == 0) {
            FavLanguage favLanguage = response != null ? (FavLanguage) response.getData() : null;
            if (view == null) return;
            // A null payload counts as an already set language. When is_set is true, the chosen
            // language is stored first, and both cases then reach toMain.
            if (favLanguage == null || favLanguage.isIs_set()) {
                if (favLanguage != null) {
                    AdTrackingInfo.languageStore.setLanguage(favLanguage.getSelectLanguage());
                }
                view.toMain();
            } else {
                view.toSetFavLanguage(favLanguage.getList());
            }
            return;
        }
        // A thrown error, a reply marked unsuccessful and a successful reply with no data all end
        // on the login page.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            if (view != null) view.toRegister();
            return;
        }
        // The user info is saved first, then analytics gets the current user id, then the language
        // list is fetched; this path runs even when the view is gone.
        presenter.saveUserInfos((UserData) response.getData());
        AnalyticsTracker.setUserId(PeauchApp.getContext(), MultiCallback.getInstance().getUserId());
        presenter.getFavLanguageList();
    }

    @Override
    public void onFailure(Throwable e) {
        FavLanguageView view = presenter.getView();
        if (view == null) return;
        // A failed language request still lets the user in; a failed login goes to the login page.
        if (kind == 0) {
            view.toMain();
        } else {
            view.toRegister();
        }
    }
}
