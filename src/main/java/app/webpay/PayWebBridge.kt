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

 class PayWebBridge(
    val activity: NewWebPayActivity,
    fragment: WebviewPayActivity
) : PayHolder(fragment) {

    @JavascriptInterface
    fun getAfId(): String? = AdTrackingInfo.instance.getAdjustId()

    @JavascriptInterface
    fun getAdId(): String? = AdTrackingInfo.instance.prefs.getString("advertiser_id", "")

    @JavascriptInterface
    fun getAdJustId(): String? = AdTrackingInfo.instance.getAdjustId()

    @JavascriptInterface
    fun getAppId(): Int {
        return B_2.m
    }

    @JavascriptInterface
    fun getAppKey(): String? {
        return B_2.n
    }

    @JavascriptInterface
    fun getPlatform(): String? {
        return B_2.o.toString() + ""
    }

    @JavascriptInterface
    fun getAndroidId(): String? = AppInfo.getAndroidId()

    @JavascriptInterface
    fun getOS(): String? = "Android"

    @JavascriptInterface
    fun getOvers(): String? = Build.VERSION.RELEASE

    @JavascriptInterface
    fun getVersion(): String? = AppInfo.getVersionName()

    @JavascriptInterface
    fun getMake(): String? = Build.BRAND

    @JavascriptInterface
    fun getModel(): String? = Build.MODEL

    @JavascriptInterface
    fun getToken(): String? = MultiCallback.getInstance().userToken

    @JavascriptInterface
    fun getUtmSource(): String? = AdTrackingInfo.instance.getUtmSource()

    @JavascriptInterface
    fun getPageLocation(): String? = activity.pageLocation

    @JavascriptInterface
    fun getPayVideoId(): String? = payEventValue.video_id

    @JavascriptInterface
    fun getStoryId(): String? = payEventValue.story_id

    @JavascriptInterface
    fun getPayPhotoId(): String? = payEventValue.photo_id

    @JavascriptInterface
    fun getPayEventAnchorId(): String? = payEventValue.anchor_id

    @JavascriptInterface
    fun getPayEventAnchorType(): String? = payEventValue.anchor_type

    @JavascriptInterface
    fun getPayEventSource(): String? = payEventValue.order_source

    @JavascriptInterface
    fun getPayEventSourceId(): String? = payEventValue.order_source_id
}
