package app.web

import app.info.AppInfo
import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import app.account.AdTrackingInfo
import app.account.MultiCallback
import com.cb.yx.YxWebActivity
import com.facebook.internal.B_2
import com.kwai.network.adcore.Q_2
import com.net.httpworker.entity.payEventValue
import java.lang.ref.WeakReference

class JsBridge(
    @JvmField val webActivity: YxWebActivity,
    activity: Activity
) {
    init {
        WeakReference(activity)
    }

    @JavascriptInterface
    fun showChargePage() {
        webActivity.runOnUiThread(Q_2(webActivity, 14))
    }

    @JavascriptInterface
    fun navigationUserDetail(userId: Long) {
        webActivity.runOnUiThread(NavigationTask(userId, 0))
    }

    @JavascriptInterface
    fun navigationChat(userId: Long) {
        webActivity.runOnUiThread(NavigationTask(userId, 1))
    }

    @JavascriptInterface
    fun getMake(): String? {
        return Build.BRAND
    }

    @JavascriptInterface
    fun getModel(): String? {
        return Build.MODEL
    }

    @JavascriptInterface
    fun getOS(): String? {
        return "Android"
    }

    @JavascriptInterface
    fun getOvers(): String? {
        return Build.VERSION.RELEASE
    }

    @JavascriptInterface
    fun getUtmSource(): String? {
        return AdTrackingInfo.Companion.getUtmSource()
    }

    @JavascriptInterface
    fun getAdJustId(): String? {
        return AdTrackingInfo.Companion.getAdjustId()
    }

    @JavascriptInterface
    fun getPageLocation(): String? {
        return webActivity.source
    }

    @JavascriptInterface
    fun getAdId(): String? {
        return AdTrackingInfo.Companion.prefs.getString("advertiser_id", "")
    }

    @JavascriptInterface
    fun getAfId(): String? {
        return ""
    }

    @JavascriptInterface
    fun getAndroidId(): String? {
        return AppInfo.getAndroidId()
    }

    @JavascriptInterface
    fun getAppKey(): String {
        return B_2.n.toString()
    }

    @JavascriptInterface
    fun getAppId(): Int {
        return B_2.m
    }

    @JavascriptInterface
    fun getVersion(): String {
        return AppInfo.getAppVersion()
    }

    @JavascriptInterface
    fun getToken(): String? {
        return MultiCallback.getInstance().userToken
    }

    @JavascriptInterface
    fun getPayEventSource(): String? {
        return payEventValue.order_source
    }
}
