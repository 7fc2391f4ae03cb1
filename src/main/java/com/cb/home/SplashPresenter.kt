/*
 * Decides at startup between a fresh login and a returning session. It checks the stored user
 * token. With no token, it signs in with a device-derived token, the preferred language and the
 * location. With a token, it refreshes user info and app config, loads the language list and tags
 * analytics with the user id. saveUserInfos writes a login result into the shared preference
 * store, and setFavLanguage sends the chosen language or reports failure to the view.
 */
package com.cb.home

import android.text.TextUtils
import ads.ResponseCallback
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.callback3.RequestBuilder2
import app.callkit.CallSupport
import app.core.AppUtils
import app.info.AppInfo
import app.home.presenter.FavLanguageView
import app.home.presenter.SplashLoginObserver
import app.request.executor.RxUtils
import app.rx.ThreadSwitchTransformer
import app.account.PreferenceStore
import app.webpay.UserInfoCallback
import com.app.report.AnalyticsTracker
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import com.social.peachu.PeauchApp

class SplashPresenter : BaseUIPresenter<FavLanguageView>() {

    private val userModel: UserModel by lazy { UserModel(lifecycle) }
    override fun start() {
        val multiCallback = MultiCallback.getInstance()
        val userToken = multiCallback.userToken
        // An empty or null token counts as logged out, because TextUtils.isEmpty treats both the
        // same way.
        if (TextUtils.isEmpty(userToken)) {
            // The language lambda runs inside login, just before the signed token is built.
            login { AdTrackingInfo.instance.getLanguage() }
        } else {
            val params = RequestBuilder2(18)
            // The safe calls mean that if service returns null or compose yields null, the
            // user-info refresh is skipped without an error.
            UserRepository.service().fetchUserInfo(params.build())
                ?.compose(ThreadSwitchTransformer(1))
                ?.subscribe(UserInfoCallback(13))
            getConfig()
            getFavLanguageList()
            // The user id is read again from MultiCallback here, so it reflects whatever that
            // store holds at this moment.
            AnalyticsTracker.setUserId(PeauchApp.getContext(),
                MultiCallback.getInstance().userId)
        }

    }

    private fun getConfig() {
        val params = RequestBuilder2(18)
        RxUtils.execute(userModel.api().fetchAppConfig(params.build()), userModel.lifecycle, UserInfoCallback(12))
    }

    private fun login(method: () -> String) {
        val result = method()
        val token = AppUtils.createSignedToken(AppInfo.getDeviceId())
        val params = RequestBuilder2(18)
        // The login type is fixed at 3, and the signed device token is sent as the third-party
        // token.
        params.put(3, "type_id")
        params.put(token, "third_token")
        params.put(result, "favorite_language")
        params.put(CallSupport.getInstance().buildLocationJson(), "location")
        // The login result goes to SplashLoginObserver with tag 1. getFavLanguageList uses tag 0
        // on the same observer type, so the tag tells the two apart.
        RxUtils.execute(userModel.api().loginWithSocial(params.build()), userModel.lifecycle, SplashLoginObserver(this, 1))
    }

    override fun onDetach() {}

    fun getFavLanguageList() {
        userModel.loadUserLevel(SplashLoginObserver(this, 0))
    }

    fun saveUserInfos(data: UserData?) {
        // A null result writes nothing, so earlier stored values stay in place.
        data?.let {
            MultiCallback.getInstance().preferenceStore.putString("user_token", it.token)
            MultiCallback.getInstance().preferenceStore.putBoolean("new_user_recommend_", it.isRegister)

            // Profile fields are written only when a user object is present. Otherwise only the
            // token and the register flag change.
            it.user?.let { user ->
                MultiCallback.getInstance().preferenceStore.putString("user_name", user.nickname)
                MultiCallback.getInstance().preferenceStore.putString("user_photo", user.avatar)
                // The numeric id is stored as a string through a template. For example, 42 becomes
                // "42".
                MultiCallback.getInstance().preferenceStore.putString("user_id", "${user.id}")
                MultiCallback.getInstance().preferenceStore.putInt("user_gender", user.gender)
                MultiCallback.getInstance().preferenceStore.putInt("login_type", user.login_type)
                MultiCallback.getInstance().preferenceStore.putInt("user_role", user.role)
            }
        }
    }

    fun setFavLanguage(code: String?) {
        if (!code.isNullOrEmpty()) {
            // The code is passed in twice: once to the update call and once into the callback,
            // which also gets tag 4.
            userModel.updateFavoriteLanguage(code, ResponseCallback(code, this, 4))
        } else {
            // If the view is already detached or null, the safe call quietly drops this failure
            // notice.
            view?.favSLanguageFailed()
        }
    }


}
