/*
 * Shows the launch screen and leaves it once the presenter decides where to go, through the
 * FavLanguageView callbacks. initView reports the launch as a signed event plus analytics events,
 * and picks the app-name artwork from B_2.m. toRegister opens login and toMain opens the main
 * screen. toSetFavLanguage sends the current locale's language to the presenter; on success the
 * app locale may be switched first, and on failure it goes straight to main. Back presses are
 * ignored, and finish logs loading_end, so each of these exits records it.
 */
package com.cb.peachu.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cb.base.BaseActivity
import com.cb.home.SplashPresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivitySplashBinding
import com.app.report.AnalyticsTracker
import com.facebook.internal.B_2
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import app.core.AppUtils
import app.info.AppInfo
import app.home.presenter.FavLanguageView
import lang.LocaleFactory
import locale.LocaleUtils
import app.callback3.ForwardingCallback
import app.router.RouterHelper
import app.router2.RouterUtils
import java.util.Locale

class SplashActivity : BaseActivity<SplashPresenter, FavLanguageView>(), FavLanguageView {
    private lateinit var viewBinding: ActivitySplashBinding
    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    public override fun initView(savedInstanceState: Bundle?) {
        // The launch time is sent in whole seconds: System.currentTimeMillis() divided by 1000.
        val call_huo = ForwardingCallback(2)
        call_huo.putValue("app_launch", "event")
        call_huo.putValue(System.currentTimeMillis() / 1000, "time")
        RouterUtils.signAndSend(call_huo)
        AnalyticsTracker.thinkingAnalytics?.track("loading_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("loading_page", null)
        AnalyticsTracker.thinkingAnalytics?.track("loading_start", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("loading_start", null)
        // Values 38 and 4 use one app-name image and 31 uses another. Any other value keeps the
        // layout's default.
        when (B_2.m) {
            38, 4 -> {
                viewBinding.ivAppName.setImageResource(R.drawable.img_login_peachu_pro)
            }

            31 -> {
                viewBinding.ivAppName.setImageResource(R.drawable.img_login_peachu)
            }
        }
        viewBinding.ivSplash.setImageResource(AppInfo.getSplashImageRes())
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivitySplashBinding.bind(view)
    }

    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    override fun createPresenter(): SplashPresenter {
        return initPresenter(SplashPresenter::class.java)
    }

    override fun initData() {}

    override fun onBackPressed() {}


    override fun finish() {
        super.finish()
        AnalyticsTracker.thinkingAnalytics?.track("loading_end", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("loading_end", null)
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes the main screen the root of a fresh task, so
     * pressing back there cannot return to this screen.
     */
    private fun goMainActivity() {
        RouterHelper.getInstance()
        RouterHelper.route("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
        finish()
    }

    override fun toRegister() {
        val bundle = Bundle()
        RouterHelper.getInstance()
        RouterHelper.route("/login/activity")
            .with(bundle)
            .navigation()
        finish()
    }

    /**
     * Only the current locale's language is sent; the recommended list is not used.
     */
    override fun toSetFavLanguage(recommendLanguageBeans: MutableList<FavLanguage.FavLanguageBean>?) {
        val currentLocale = LocaleFactory.currentLocale
        presenter?.setFavLanguage(currentLocale.language)
    }

    override fun favSLanguageFailed() {
        goMainActivity()
    }

    override fun favSetLanguageSuccess() {
        if (!switchLanguage()) {
            goMainActivity()
        }
    }

    /**
     * Returns false when the current locale's language matches, ignoring case, the locale
     * LocaleUtils reports for the application. The caller then opens main itself. Otherwise it
     * looks for that language in LanguageBean.createList(). On a match it applies the entry's
     * language and country, and opens main if setAppLocale returns true. The result is whether a
     * match was found. Example: current "es", reported "en", and a list containing "es" gives
     * Locale("es", that entry's country) and returns true.
     */
    private fun switchLanguage(): Boolean {
        val currentLocale = LocaleFactory.currentLocale
        val languageList = LanguageBean.createList()
        val selectLanguage = LocaleUtils.getLocale(AppUtils.application)

        if (currentLocale.language.equals(selectLanguage.language, true)) {
            return false
        }
        var find = false
        for (languageBean in languageList) {
            if (languageBean.language.equals(currentLocale.language, true)) {
                find = true
                if (AppUtils.setAppLocale(
                        this,
                        Locale(languageBean.language, languageBean.country)
                    )
                ) {
                    goMainActivity()
                }
                break
            }
        }
        return find
    }

    override fun toMain() {
        goMainActivity()
    }
}
