/*
 * Shows the about screen: the app version formatted into a string resource, the app logo when one
 * is available, and page-view events sent to two analytics trackers on each resume. It also holds
 * a hidden switch: each call to changeDebug records a timestamp, and five calls within two seconds
 * flip the stored debug_model flag, track a matching referrer value and show a toast.
 */
package com.cb.peachu.mine.activity

import app.info.AppInfo
import app.account.PreferenceStore
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.list.ActivityContract
import app.imkit.listener.ClickDispatcher
import app.toast.ToastHelper
import com.app.report.AnalyticsTracker
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityAboutBinding
import com.library.common.structure.BaseNoUIPresenter

class AboutActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    private lateinit var viewBinding: ActivityAboutBinding

    override fun getLayoutResId(): Int {
        return R.layout.activity_about
    }

    override fun initViewBinding(contentView: View?) {
        viewBinding = ActivityAboutBinding.bind(contentView!!)
    }

    /**
     * The last five call times in uptime milliseconds, oldest first. It is null until the first
     * call and again after each toggle, so every toggle needs five new calls.
     */
    private var hits: LongArray? = null

    // Five taps within two seconds toggle the debug mode
    fun changeDebug() {
        if (hits == null) {
            hits = LongArray(5)
        }
        // Shifts every entry one slot left and drops the oldest, which frees the last slot for the
        // newest time.
        System.arraycopy(hits!!, 1, hits!!, 0, hits!!.size - 1)
        //获得当前系统已经启动的时间
        hits!![hits!!.size - 1] = SystemClock.uptimeMillis()
        // True only when the oldest of the five times is at most 2000 ms old. For example, calls
        // at 10000, 10300, 10600, 10900 and 11200 leave 10000 ≥ 11200 − 2000, so the flag flips.
        if (hits!![0] >= SystemClock.uptimeMillis() - 2000) {
            hits = null
            val preferences: SharedPreferences? = MultiCallback.getInstance().preferenceStore.preferences
            // A missing preferences store counts as debug off, so this branch turns it on.
            if (preferences == null || !preferences.getBoolean("debug_model", false)) {
                AdTrackingInfo.instance.tracker.track(
                    "user_referrer",  "Non-Organic"
                )
                MultiCallback.getInstance().preferenceStore.put("debug_model", true)

                ToastHelper.getInstance().showToastFor(0, "Debug model enable")
            }else{
                AdTrackingInfo.instance.tracker.track(
                    "user_referrer",  "Organic"
                )
                MultiCallback.getInstance().preferenceStore.put("debug_model", false)

                ToastHelper.getInstance().showToastFor(0, "Debug model cancel")
            }
        }
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.tvVersion.text = String.format(getString(R.string.mine_version), AppInfo.getVersionName())
        viewBinding.ivLogo.setOnClickListener(ClickDispatcher(this, 2))
        val logo = AppInfo.getLogoDrawable(this)
        // Without a drawable from AppInfo, the logo keeps the image the layout gives it.
        if (logo != null){
            viewBinding.ivLogo.setImageDrawable(logo)
        }
    }
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.thinkingSdk?.track("about_us_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("about_us_page", null)
    }

    companion object {
        @JvmStatic
        fun onLogoClick(activity: AboutActivity, view: View){
            activity.changeDebug()
        }
    }
}
