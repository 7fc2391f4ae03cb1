/*
 * Runs the settings screen: initData binds each row's click to a handler, most of them in the
 * companion object, which open web pages or routed screens. The top-up message switch keeps its
 * state in the status manager's store under message_top_up, and setSwitchStateUI reads it back,
 * default on, to sync the label, switch and image; both the switch press and the image tap write
 * the key and then resync. onResume refreshes the preferred language label and logs a page event.
 * The rate row is hidden for user role 4, and one rate dialog is reused.
 */
package com.cb.peachu.mine.activity

import app.account.AdTrackingInfo
import app.account.MultiCallback
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.info.AppInfo
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivitySettingBinding
import com.cb.peachu.mine.dialog.AccountCancelDialog
import com.cb.peachu.mine.dialog.RateAppDialog
import com.app.report.AnalyticsTracker
import com.cb.router.provider.AccountServiceProvider
import com.library.common.structure.BaseNoUIPresenter
import component.AppComponent
import app.util2.AppUtils
import app.list.ActivityContract
import app.router.RouterHelper
import app.router.RouteNavigator
import java.util.Locale

class SettingActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    /**
     * Must be set by initViewBinding before initView or initData reads it; any earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBindin: ActivitySettingBinding
    /**
     * Kept between taps so showRateAppDialog builds only one instance and reuses it.
     */
    private var rateAppDialog: RateAppDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
        viewBindin.rlPrivacyPolicy.setOnClickListener { view ->
            privacyPolicyClick(view)
        }
        viewBindin.rlTermsService.setOnClickListener { view ->
            termsClick(view)
        }
        viewBindin.rlOptions.setOnClickListener { view ->
            supportClick(view)
        }
        viewBindin.rlLanguage.setOnClickListener { view ->
            languageClick(view)
        }
        viewBindin.rlRateApp.setOnClickListener { view -> rateAppClick(view) }
        viewBindin.logout.setOnClickListener { view -> logoutClick(view) }
        viewBindin.rlAccountCancel.setOnClickListener { view -> accountCancelClick(view) }
        viewBindin.rlBlacklist.setOnClickListener { view ->
            blacklistClick(view)
        }
        viewBindin.rlFavLanguage.setOnClickListener { view ->
            favLanguageClick(view)
        }

        // Only presses count: setSwitchStateUI also sets isChecked, which fires this listener, and
        // the isPressed check stops that programmatic change from writing the store again.
        viewBindin.topSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView.isPressed) {
                AppComponent.getStatusManager().store.put("message_top_up", isChecked)
                setSwitchStateUI()
            }
        }
        viewBindin.ivTopSwitch.setOnClickListener { view -> topUpSwitchClick(view) }
        // Role 4 hides the rate row; every other role shows it.
        if (MultiCallback.getInstance().userRole == 4) {
            viewBindin.rlRateApp.visibility = View.GONE
        }else{
            viewBindin.rlRateApp.visibility = View.VISIBLE
        }
    }

    override fun initView(bundle: Bundle?) {
        toolBarTitle.setText(R.string.settings)
        toolBarTitle.typeface = Typeface.DEFAULT_BOLD
        setSwitchStateUI()
    }

    override fun initViewBinding(view: View?) {
        // Throws if the view is null, since every later step reads the binding.
        viewBindin = ActivitySettingBinding.bind(view!!)
    }

    override fun onResume() {
        super.onResume()
        val strLanguage = AdTrackingInfo.instance.languageCode()
        val locale = Locale(strLanguage)
        // Shows the language name in that language itself, e.g. code "de" displays "Deutsch".
        val strDispName = locale.getDisplayLanguage(locale)
        viewBindin.favLanguageTv.text = strDispName
        AnalyticsTracker.thinkingSdk?.track("setting_page", null)
        AnalyticsTracker.firebaseAnalytics
            ?.logEvent("setting_page", null)

    }

    private fun setSwitchStateUI() {
        // A missing preferences object and a missing key both count as on; that single value then
        // drives the label, the switch and the image so all three agree.
        val isOn = AppComponent.getStatusManager().store.sharedPreferences
            ?.getBoolean("message_top_up", true) ?: true
        viewBindin.switchStatusTv.setText(if (isOn) R.string.open else R.string.close)
        viewBindin.topSwitch.isChecked = isOn
        viewBindin.ivTopSwitch.setSelected(isOn) // 选中状态
    }

    private fun rateAppClick(view: View) {
        showRateAppDialog()
    }

    private fun topUpSwitchClick(view: View) {
        // Flips the image's own selected state and stores it; setSwitchStateUI then moves the
        // switch to match, and its listener ignores that because the switch was not pressed.
        view.setSelected(!view.isSelected()) // 切换选中状态
        AppComponent.getStatusManager().store.put("message_top_up", view.isSelected())
        setSwitchStateUI()
    }


    private fun showAccountCancelDialog() {
        // A new dialog is made on each tap, unlike the rate dialog.
        val dialog = AccountCancelDialog()
        dialog.showDialog(this, null)
    }

    private fun showRateAppDialog() {
        if (rateAppDialog == null) {
            rateAppDialog = RateAppDialog()
        }
        rateAppDialog?.showDialog(this, null)
    }

    private fun logoutClick(view: View) {
        AccountServiceProvider.logout(this)
    }
    private fun accountCancelClick(view: View) {
        showAccountCancelDialog()
    }

    /**
     * The public open functions give other code the same handlers the rows use, needing only a
     * View.
     */
    companion object {
        fun openPrivacyPolicy(v: View) = privacyPolicyClick(v)
        fun openTermsOfService(v: View) = termsClick(v)
        fun openSupportPage(v: View) = supportClick(v)
        fun openLanguageSettings(v: View) = languageClick(v)
        fun openBlacklistPage(v: View) = blacklistClick(v)
        fun openFavLanguagePage(v: View) = favLanguageClick(v)
        private fun privacyPolicyClick(view: View) {
            // Both legal pages open through openWebPage with a URL from AppUtils and the same true
            // flag.
            RouteNavigator.openWebPage(AppUtils.getPrivacyPolicyUrl(), true)
        }

        private fun termsClick(view: View) {
            RouteNavigator.openWebPage(AppUtils.getTermsUrl(), true)
        }

        private fun supportClick(view: View) {
            // Builds the support URL: channel and user name are encoded with Uri.encode, while the
            // user id and package name are appended unchanged.
            val advChannel = AdTrackingInfo.instance.channel()
            val userName = MultiCallback.getInstance().userName
            val userId = MultiCallback.getInstance().userId
            val packageName = AppInfo.getPackageName()
            val paramUrl = StringBuilder("https://s.showcrm.com/Njg2NDA4MTg4?utm_source=")
            paramUrl.append(Uri.encode(advChannel)).append("&utm_content=").append(Uri.encode(userName)).append("&utm_medium=")
            paramUrl.append(userId).append("&utm_campaign=").append(packageName)
            RouteNavigator.openWebPage(paramUrl.toString(), true)
        }

        private fun languageClick(view: View) {
            val bundle = Bundle()
            RouterHelper.getInstance()
                .build("/langu/set/activity")
                .with(bundle)
                .navigation()
        }

        private fun favLanguageClick(view: View) {
            // Passes type 2 and a null data list to the favourite-language screen.
            RouterHelper.getInstance()
                .build("/langu/fav/activity")
                .withInt("type", 2)
                .withParcelableArrayList("data", null)
                .navigation()
        }

        private fun blacklistClick(view: View) {
            val bundle = Bundle()
            RouterHelper.getInstance()
                .build("/black/list/activity")
                .with(bundle)
                .navigation()
        }
    }
}
