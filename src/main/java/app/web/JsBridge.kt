/*
 * Exposes methods that JavaScript in a YxWebActivity page can call. Some start navigation and
 * others return device, app, ad-tracking and session values. Every method first checks
 * webActivity.bridgeOrigin.trusted and returns at once if it is false. @JavascriptInterface
 * methods run on a WebView background thread, so navigation work is handed to runOnUiThread.
 */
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
        if (!webActivity.bridgeOrigin.trusted) return
        // The trust check runs on the calling thread, and only the queued Runnable runs later on
        // the main thread.
        webActivity.runOnUiThread(Q_2(webActivity, 14))
    }

    @JavascriptInterface
    fun navigationUserDetail(userId: Long) {
        if (!webActivity.bridgeOrigin.trusted) return
        // Kind 0 makes NavigationTask open the user detail page. It converts userId with toInt(),
        // which keeps only the low 32 bits.
        webActivity.runOnUiThread(NavigationTask(userId, 0))
    }

    @JavascriptInterface
    fun navigationChat(userId: Long) {
        if (!webActivity.bridgeOrigin.trusted) return
        // Kind 1 opens the chat route, passing userId as the peerId string with source web_h5.
        webActivity.runOnUiThread(NavigationTask(userId, 1))
    }

    @JavascriptInterface
    fun getMake(): String? {
        // Nullable getters return null when the origin is untrusted. getAppKey and getVersion
        // return an empty string instead, and getAppId returns 0.
        if (!webActivity.bridgeOrigin.trusted) return null
        return Build.BRAND
    }

    @JavascriptInterface
    fun getModel(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return Build.MODEL
    }

    @JavascriptInterface
    fun getOS(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return "Android"
    }

    @JavascriptInterface
    fun getOvers(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return Build.VERSION.RELEASE
    }

    @JavascriptInterface
    fun getUtmSource(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return AdTrackingInfo.Companion.getUtmSource()
    }

    @JavascriptInterface
    fun getAdJustId(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return AdTrackingInfo.Companion.getAdjustId()
    }

    @JavascriptInterface
    fun getPageLocation(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return webActivity.source
    }

    @JavascriptInterface
    fun getAdId(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        // Returns the saved advertiser_id preference, or an empty string if none is stored.
        return AdTrackingInfo.Companion.prefs.getString("advertiser_id", "")
    }

    @JavascriptInterface
    fun getAfId(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return ""
    }

    @JavascriptInterface
    fun getAndroidId(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return AppInfo.getAndroidId()
    }

    @JavascriptInterface
    fun getAppKey(): String {
        if (!webActivity.bridgeOrigin.trusted) return ""
        return B_2.n.toString()
    }

    @JavascriptInterface
    fun getAppId(): Int {
        if (!webActivity.bridgeOrigin.trusted) return 0
        return B_2.m
    }

    @JavascriptInterface
    fun getVersion(): String {
        if (!webActivity.bridgeOrigin.trusted) return ""
        return AppInfo.getAppVersion()
    }

    @JavascriptInterface
    fun getToken(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        // Passes the current user token from the MultiCallback singleton to the page.
        return MultiCallback.getInstance().userToken
    }

    @JavascriptInterface
    fun getPayEventSource(): String? {
        if (!webActivity.bridgeOrigin.trusted) return null
        return payEventValue.order_source
    }
}
