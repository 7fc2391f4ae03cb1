/*
 * Exposes device, app, account and payment event values to JavaScript in the payment web page
 * through @JavascriptInterface getters. Every getter first checks activity.bridgeOrigin.trusted
 * and returns null, or 0 for getAppId, when it is false, so the page receives values only while
 * the activity marks its origin as trusted. Values come from the tracking singleton, build
 * properties, app info, the user session and the shared payEventValue object, and the fragment is
 * handed to PayHolder.
 */
package app.webpay

import android.os.Build
import android.webkit.JavascriptInterface
import app.account.AdTrackingInfo
import app.account.MultiCallback
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.facebook.internal.B_2
import com.net.httpworker.entity.payEventValue
import app.info.AppInfo
import jsbridge.PayHolder

 /**
  * activity supplies both the trust flag and the page location. The flag is read on every call
  * rather than cached, so a change in the activity takes effect on the next JavaScript call.
  */
 class PayWebBridge(
    val activity: NewWebPayActivity,
    fragment: WebviewPayActivity
) : PayHolder(fragment) {

    /**
     * getAfId and getAdJustId return the same value from getAdjustId.
     */
    @JavascriptInterface
    fun getAfId(): String? = if (activity.bridgeOrigin.trusted) AdTrackingInfo.instance.getAdjustId() else null

    /**
     * When trusted, an unset advertiser_id comes back as an empty string rather than null.
     */
    @JavascriptInterface
    fun getAdId(): String? = if (activity.bridgeOrigin.trusted) AdTrackingInfo.instance.prefs.getString("advertiser_id", "") else null

    @JavascriptInterface
    fun getAdJustId(): String? = if (activity.bridgeOrigin.trusted) AdTrackingInfo.instance.getAdjustId() else null

    @JavascriptInterface
    fun getAppId(): Int {
        // 0 is the untrusted result here because the Int return type cannot be null.
        if (!activity.bridgeOrigin.trusted) return 0
        return B_2.m
    }

    @JavascriptInterface
    fun getAppKey(): String? {
        if (!activity.bridgeOrigin.trusted) return null
        return B_2.n
    }

    @JavascriptInterface
    fun getPlatform(): String? {
        if (!activity.bridgeOrigin.trusted) return null
        // The value is converted to text before it reaches the page.
        return B_2.o.toString() + ""
    }

    @JavascriptInterface
    fun getAndroidId(): String? = if (activity.bridgeOrigin.trusted) AppInfo.getAndroidId() else null

    @JavascriptInterface
    fun getOS(): String? = if (activity.bridgeOrigin.trusted) "Android" else null

    /**
     * Returns the Android release string, such as 14, not the API level.
     */
    @JavascriptInterface
    fun getOvers(): String? = if (activity.bridgeOrigin.trusted) Build.VERSION.RELEASE else null

    @JavascriptInterface
    fun getVersion(): String? = if (activity.bridgeOrigin.trusted) AppInfo.getVersionName() else null

    @JavascriptInterface
    fun getMake(): String? = if (activity.bridgeOrigin.trusted) Build.BRAND else null

    @JavascriptInterface
    fun getModel(): String? = if (activity.bridgeOrigin.trusted) Build.MODEL else null

    @JavascriptInterface
    fun getToken(): String? = if (activity.bridgeOrigin.trusted) MultiCallback.getInstance().userToken else null

    @JavascriptInterface
    fun getUtmSource(): String? = if (activity.bridgeOrigin.trusted) AdTrackingInfo.instance.getUtmSource() else null

    @JavascriptInterface
    fun getPageLocation(): String? = if (activity.bridgeOrigin.trusted) activity.pageLocation else null

    /**
     * The payment event getters read payEventValue fields at call time, so each returns whatever
     * was last stored there before the page asked.
     */
    @JavascriptInterface
    fun getPayVideoId(): String? = if (activity.bridgeOrigin.trusted) payEventValue.video_id else null

    @JavascriptInterface
    fun getStoryId(): String? = if (activity.bridgeOrigin.trusted) payEventValue.story_id else null

    @JavascriptInterface
    fun getPayPhotoId(): String? = if (activity.bridgeOrigin.trusted) payEventValue.photo_id else null

    @JavascriptInterface
    fun getPayEventAnchorId(): String? = if (activity.bridgeOrigin.trusted) payEventValue.anchor_id else null

    @JavascriptInterface
    fun getPayEventAnchorType(): String? = if (activity.bridgeOrigin.trusted) payEventValue.anchor_type else null

    @JavascriptInterface
    fun getPayEventSource(): String? = if (activity.bridgeOrigin.trusted) payEventValue.order_source else null

    @JavascriptInterface
    fun getPayEventSourceId(): String? = if (activity.bridgeOrigin.trusted) payEventValue.order_source_id else null
}
