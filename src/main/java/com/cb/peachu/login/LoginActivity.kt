/*
 * Drives the login screen, where password, Google, Facebook and visitor sign-in all go through the
 * presenter, and results come back on LiveData streams observed in createObserver. Google,
 * Facebook and visitor logins share one path: each produces a token, doThirdLogin puts it into
 * accessTokenLiveData, and that stream's observer passes it to socialLogin on a pool thread
 * together with loginType. A successful login stores the user fields in the preference store and
 * then asks the presenter for favourite languages, whose result opens the language route.
 * loginType is shared state: each click sets it, and socialLogin, onActivityResult and the
 * language route read it later.
 */
package com.cb.peachu.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import app.account.MultiCallback
import app.callkit.CallSupport
import app.core.AppUtils
import app.list.ActivityContract
import app.render.LoadingDialogUtils
import app.router2.RouterUtils
import app.router.RouterHelper as AppRouter
import app.threadpool.ExecutorPools
import app.threadpool.WeakCallbackHandler
import app.toast.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.report.AnalyticsTracker
import com.cb.base.BaseActivity
import com.cb.login.LoginPresenter
import com.cb.peachu.login.databinding.ActivityLoginBinding
import com.cb.peachu.login.dialog.PasswordLoginDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.social.peachu.PeauchApp
import com.facebook.internal.B_2
import java.lang.ref.WeakReference
import policy.PolicySpan
import permission.DatabaseProvider
import googlesignin.GoogleSignInHelper
import app.info.AppInfo

@Route(
    path = "/login/activity"
)
class LoginActivity : BaseActivity<LoginPresenter, ActivityContract>(),
    Handler.Callback {
    /**
     * Marks which social flow is running: 1 for Google (also the default), 2 for Facebook and 3
     * for visitor. Password login leaves it unchanged. Each click sets it before its asynchronous
     * result arrives, so the result is read against the right value.
     */
    private var loginType = 1
    private lateinit var viewBinding: ActivityLoginBinding
    private val userModel = UserModel()
    private var passwordLoginDialog: PasswordLoginDialog? = null
    /**
     * Both location permissions are checked and requested together. The request uses code 1000,
     * which onPermissionsGranted matches to start location updates.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Created in initView and holding this activity only through a WeakReference. onDestroy drops
     * its pending messages and clears it.
     */
    private var handler: WeakCallbackHandler? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    /**
     * Runs setup in a fixed order: policy text, location permission, page-show event, and then the
     * visitor button. That button is hidden whenever MultiCallback already holds a non-empty user
     * token and shown otherwise. Click listeners are attached last, after the branch below has
     * decided which buttons stay visible.
     */
    override fun initView(bundle: Bundle?) {
        handler = WeakCallbackHandler().also { it.callbackRef = WeakReference(this) }
        initPrivacyAndTerms()
        checkLocationPermission()
        RouterUtils.trackEvent("login_page_show")
        if (!TextUtils.isEmpty(MultiCallback.getInstance().userToken)) {
            viewBinding.ivVisitorLogin.setVisibility(View.GONE)
        } else {
            viewBinding.ivVisitorLogin.setVisibility(View.VISIBLE)
        }

        // 按配置值切换登录页图片与可见的登录入口
        when (B_2.m) {
            // Value 31 keeps Google but hides Facebook, 39 hides both social buttons, and 4 and 38
            // use the pro images and also hide both. Any other value uses the default images and
            // leaves every button as laid out.
            31 -> {
                viewBinding.ivLoginLogo.setImageResource(R.drawable.img_login)
                viewBinding.ivLogin.setImageResource(R.drawable.img_login_peachu)
                viewBinding.ivFbLogin.visibility = View.GONE
            }
            39 -> {
                viewBinding.ivLoginLogo.setImageResource(R.drawable.img_login_lite)
                viewBinding.ivLogin.setImageResource(R.drawable.img_login_peachu)
                viewBinding.ivGoogleLogin.visibility = View.GONE
                viewBinding.ivFbLogin.visibility = View.GONE
            }
            4, 38 -> {
                viewBinding.ivLoginLogo.setImageResource(R.drawable.img_login_pro)
                viewBinding.ivLogin.setImageResource(R.drawable.img_login_peachu_pro)
                viewBinding.ivGoogleLogin.visibility = View.GONE
                viewBinding.ivFbLogin.visibility = View.GONE
            }
            else -> {
                viewBinding.ivLoginLogo.setImageResource(R.drawable.img_login)
                viewBinding.ivLogin.setImageResource(R.drawable.img_login_peachu)
            }
        }
        viewBinding.ivVisitorLogin.setOnClickListener { onVisitorLoginClick(it) }
        viewBinding.tvPasswordLogin.setOnClickListener { onPasswordLoginClick(it) }
        viewBinding.ivGoogleLogin.setOnClickListener { onGoogleLoginClick(it) }
        viewBinding.ivFbLogin.setOnClickListener { onFacebookLoginClick(it) }
    }

    /**
     * Shows the loading dialog before the request. onLoginSuccess, showLoginError or
     * onAccountCanceled dismisses it once the presenter answers. loginType is not touched, so the
     * language route later receives whatever the last social click set, or 1 if there was none.
     */
    private fun doPasswordLogin(account: String, pwd: String) {
        LoadingDialogUtils.show(this)
        presenter?.pwdLogin(account, pwd)
        val options: MutableMap<String?, Any?> = object : HashMap<String?, Any?>() {}
        options["login_type"] = "account_login"
        AnalyticsTracker.logEvent("click_login", options)
    }

    /**
     * viewBinding is lateinit, so any read before this assignment throws.
     */
    override fun initViewBinding(view: View) {
        viewBinding = ActivityLoginBinding.bind(view)
    }

    override fun initData() {
        createObserver()
    }

    /**
     * If both location permissions are already granted, location updates start at once. Otherwise
     * the permissions are requested, and onPermissionsGranted starts the updates when code 1000
     * comes back.
     */
    private fun checkLocationPermission() {
        if (DatabaseProvider.hasPermissions(this, *permissions)) {
            CallSupport.getInstance().requestLocationUpdate()
        } else {
            DatabaseProvider.requestPermissions(
                this, permissions,
                1000
            )
        }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true)
            .transparentStatusBar().init()
    }

    override fun createPresenter(): LoginPresenter? {
        return initPresenter(LoginPresenter::class.java)
    }

    /**
     * Each read of this property builds a new Observer; createObserver reads it once.
     */
    private val observer: Observer<UserData>
        get() = Observer { onLoginSuccess(it) }

    /**
     * Does nothing when the presenter is null, and then no login result reaches this screen.
     * favLanguageLiveData is observed with observeForever, so unlike the other streams it is not
     * bound to this activity's lifecycle.
     */
    private fun createObserver() {
        if (presenter != null) {
            presenter!!.fbAccessTokenLiveData.observe(this) { onThirdLoginResult(it) }
            presenter!!.fbAccessTokenErrorMsg.observe(this) { showToastMessage(it) }
            presenter!!.loginLiveData.observe(this, observer)
            presenter!!.loginErrorCodeLiveData.observe(this) { onAccountCanceled(it) }
            presenter!!.loginErrorMsgLiveData.observe(this) { showLoginError(it) }
            presenter!!.favLanguageLiveData.observeForever { onFavAccessToken(it) }
            // Every Google, Facebook or visitor token arrives here after doThirdLogin sets it.
            presenter!!.accessTokenLiveData.observe(this) { realThirdLogin(it) }
        }
    }

    /**
     * 密码登录
     */
    private fun onPasswordLoginClick(view: View) {
        // The dialog and its listener are built on the first click and reused on later clicks.
        if (passwordLoginDialog == null) {
            passwordLoginDialog = PasswordLoginDialog()
            passwordLoginDialog!!.setOnLoginClickListener { account, pwd -> doPasswordLogin(account, pwd) }
        }

        passwordLoginDialog!!.showDialog(this, null)
    }

    private fun hidePasswordDialog() {
        // The isShowing check means dismissDialog only runs on a dialog that is currently shown.
        if (passwordLoginDialog != null && passwordLoginDialog!!.isShowing) {
            passwordLoginDialog!!.dismissDialog()
        }
    }

    private fun onGoogleLoginClick(view: View) {
        // Set before Google sign-in starts, so onActivityResult, which ignores results while the
        // value is 2, handles the returned intent.
        loginType = 1
        if (presenter != null) {
            presenter!!.googleLogin(this)
        }
        val options: MutableMap<String?, Any?> = object : HashMap<String?, Any?>() {}
        options["login_type"] = "gp_login"
        AnalyticsTracker.logEvent("click_login", options)
    }

    private fun onFacebookLoginClick(view: View) {
        // With value 2, onActivityResult skips the Google branch, and the Facebook token comes
        // back through fbAccessTokenLiveData instead.
        loginType = 2
        if (presenter != null) {
            presenter!!.facebookLogin(this)
        }
        val options: MutableMap<String?, Any?> = object : HashMap<String?, Any?>() {}
        options["login_type"] = "fb_login"
        AnalyticsTracker.logEvent("click_login", options)
    }

    private fun onVisitorLoginClick(view: View) {
        //游客登录
        loginType = 3
        // The visitor token is signed from the device id, so it needs no outside provider and goes
        // straight into the shared token path with loginType 3.
        doThirdLogin(AppUtils.createSignedToken(AppInfo.getDeviceId()))
        val options: MutableMap<String?, Any?> = object : HashMap<String?, Any?>() {}
        options["login_type"] = "visitor_login"
        AnalyticsTracker.logEvent("click_login", options)
    }

    /**
     * Runs on a pool thread through realThirdLogin. It passes the current loginType along with the
     * token.
     */
    private fun onSocialLogin(accessToken: String?) {
        if (presenter != null) {
            presenter!!.socialLogin(this, accessToken, loginType)
        }
    }

    /**
     * 第三方登录
     */
    private fun onThirdLoginResult(token: String?) {
        // A null or empty Facebook token counts as a cancelled login and only shows the cancel
        // toast.
        if (!TextUtils.isEmpty(token)) {
            doThirdLogin(token)
        } else {
            ToastHelper.getInstance().showToast(R.string.login_cancel)
        }
    }

    /**
     * Requires a non-null presenter. Setting the value, instead of calling the presenter directly,
     * sends the token through the accessTokenLiveData observer. setValue must run on the main
     * thread, which its click, observer and activity-result callers do.
     */
    private fun doThirdLogin(token: String?) {
        LoadingDialogUtils.show(this)
        presenter!!.accessTokenLiveData.value = token
    }

    private fun realThirdLogin(token: String?) {
        // Moves socialLogin off the main thread onto pool 0.
        ExecutorPools.getPool(0).execute { onSocialLogin(token) }
    }

    /**
     * 显示账号已注销的提示
     */
    private fun onAccountCanceled(errorCode: String?) {
        // The loading dialog is dismissed for every error code, but only "7000" also shows the
        // account-cancelled toast.
        LoadingDialogUtils.dismiss()
        if ("7000" == errorCode) ToastHelper.getInstance()
            .showToastFor(0, getString(R.string.str_account_canceled))
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(userData: UserData?) {
        // Closes both the loading dialog and the password dialog. With null data nothing is
        // stored, yet getFavLogIn is still requested. isRegister is kept under
        // new_user_recommend_.
        LoadingDialogUtils.dismiss()
        hidePasswordDialog()
        if (userData != null) {
            saveUserInfos(userData)
            MultiCallback.getInstance()
                .preferenceStore.putBoolean("new_user_recommend_", userData.isRegister)
        }
        val presenter = presenter
        if (presenter != null) presenter.getFavLogIn()
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfos(userData: UserData?) {
        if (userData != null) {
            // The token is stored even when user is null. The other fields, and the analytics user
            // id, are written only when a user is present. Ids are stored as strings, so id 42
            // becomes "42".
            MultiCallback.getInstance().preferenceStore.putString("user_token", userData.token)
            val user = userData.user
            if (user != null) {
                AnalyticsTracker.setUserId(this, "" + userData.user?.id)
                MultiCallback.getInstance().preferenceStore.putString("user_name", user.nickname)
                MultiCallback.getInstance().preferenceStore.putString("user_photo", user.avatar)
                MultiCallback.getInstance().preferenceStore.putString("user_id", "" + user.id)
                MultiCallback.getInstance().preferenceStore.putInt("user_gender", user.gender)
                MultiCallback.getInstance().preferenceStore.putInt("login_type", user.login_type)
                MultiCallback.getInstance().preferenceStore.putInt("user_role", user.role)
            }
        }
    }

    private fun onFavAccessToken(accessToken: FavAccessToken) {
        // Ends the loading state that the login click began. A missing favLanguage or list becomes
        // an empty list, so the route still opens, with type 0 and the current loginType.
        LoadingDialogUtils.dismiss()
        //需要弹出收藏的语言
        val languages: List<FavLanguage.FavLanguageBean> = accessToken.favLanguage?.list ?: arrayListOf()
        val bundle = AppRouter.getInstance()
            .build("/langu/fav/activity")
            .withInt("type", 0)
            .withInt("loginType", loginType)
            .withParcelableArrayList("data", languages as ArrayList<out Parcelable?>)
        bundle.navigation()
    }

    /**
     * The notice is formatted with the terms text first and the privacy text second. Each span
     * covers the first occurrence of its text. For "Agree to Terms and Privacy", Privacy starts at
     * 19 and gets span 19..26 with PolicySpan 0, while Terms starts at 9 and gets 9..14 with
     * PolicySpan 1. If either text is absent, indexOf returns -1 and setSpan throws.
     */
    private fun initPrivacyAndTerms() {
        val privacyText = getString(R.string.privacy_policy)
        val termsServices = getString(R.string.terms_service)
        val policy =
            String.format(getString(R.string.sign_notice), termsServices, privacyText)

        val spannableString = SpannableString(policy)

        //两处内容的下标
        val index: Int = policy.indexOf(privacyText)
        val index2: Int = policy.indexOf(termsServices)

        //设置点击事件（一）
        spannableString.setSpan(PolicySpan(this, 0), index, index + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置点击事件（二）
        spannableString
            .setSpan(PolicySpan(this, 1), index2, index2 + termsServices.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvPolicy.setText(spannableString)
        //设置textView可点击，否则点击事件是不会响应的。
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance())
        // Tapping a link shows no highlight background.
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT)
    }

    // Static so that app.store.LifeEventObserver (Java) can call them; neither reads the activity.
    companion object {
    @JvmStatic
    fun showLoginError(errMsg: String?) {
        // Also dismisses the loading dialog, which closes the flow any login button started. A
        // null message falls back to the network-error toast, and any other message is shown as a
        // multi-line toast.
        LoadingDialogUtils.dismiss()
        if (errMsg == null) ToastHelper.getInstance().showToast(R.string.net_error) else ToastHelper.getInstance()
            .showMultiLineToast(errMsg)
    }

    @JvmStatic
    fun showToastMessage(text: String?) {
        // The text is appended to "", so a null value is displayed as the word null.
        ToastHelper.getInstance().showToastFor(0, "" + text)
    }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored while a Facebook login is running. Otherwise only request code 9001
        // is read as a Google sign-in result.
        if (loginType != 2) {
            if (requestCode == 9001) {
                try {
                    val task: Task<GoogleSignInAccount> = GoogleSignInHelper.init(
                        PeauchApp.instance
                    )!!.getSignedInAccountFromIntent(data)
                    // getResult throws ApiException when sign-in fails, which sends control to the
                    // catch block.
                    val account = task.getResult(
                        ApiException::class.java
                    )
                    if (account != null) {
                        val idToken = account.idToken
                        handleGoogleSignInResult(idToken)
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    val errorCode = e.statusCode
                    // Cancelled and network failures get their own messages and return early. Any
                    // other status shows the login_error text plus the code, so a status of 10
                    // ends in ", Code = 10".
                    if (errorCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        ToastHelper.getInstance().showToast(R.string.login_cancel)
                        return
                    }
                    if (errorCode == GoogleSignInStatusCodes.NETWORK_ERROR) {
                        ToastHelper.getInstance().showToastFor(0, getString(R.string.net_error))
                        return
                    }
                    ToastHelper.getInstance()
                        .showToastFor(0, getString(R.string.login_error) + ", Code = " + errorCode)
                }
            }
        }
    }

    /**
     * A null id token ends the flow without any toast or loading dialog.
     */
    private fun handleGoogleSignInResult(accessToken: String?) {
        if (accessToken != null) {
            doThirdLogin(accessToken)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onDestroy() {
        // All pending callbacks and messages are removed before super.onDestroy, so none of them
        // runs against the destroyed activity.
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both trackers are nullable, so each event is sent only when its tracker exists. The
        // event is logged on every resume, not just the first.
        AnalyticsTracker.thinkingAnalytics?.track("login_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("login_page", null)
    }

    override fun onPermissionsGranted(requestCode: Int, granted: MutableList<String?>) {
        super.onPermissionsGranted(requestCode, granted)
        // Only code 1000, the code used in checkLocationPermission, starts location updates.
        if (requestCode == 1000) {
            CallSupport.getInstance().requestLocationUpdate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also forwards the raw result to DatabaseProvider.
        DatabaseProvider.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun shouldShowRequestPermissionRationale(perm: String): Boolean {
        return false
    }
}
