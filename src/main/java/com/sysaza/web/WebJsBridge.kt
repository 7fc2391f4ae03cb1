/*
 * Exposes app data and actions to page script through JavaScript-interface methods. Each method
 * first checks the shared BridgeOrigin and, when the current page is not trusted, returns null, 0
 * or an empty string, or does nothing. The getters read tracking ids, the user token and app
 * constants. The actions close the host activity, start a billing flow, register external-pay
 * prefixes on a WebActivity, or post UI work to the main thread.
 */
package com.sysaza.web

import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.web.BridgeOrigin
import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.cb.pay.Pay
import com.facebook.internal.B_2
import com.kwai.network.adcore.D
import com.library.common.handler.ThreadPool
import org.json.JSONArray
import billing.BillingHolder
import app.task.TaskRunnable
import java.lang.ref.WeakReference

class WebJsBridge(context: Context, private val origin: BridgeOrigin) {
    /**
     * Held weakly so the bridge, kept alive by the WebView, does not keep the activity alive; it
     * holds null for hosts that are not a WebActivity.
     */
    val activityRef: WeakReference<WebActivity?>
    val context: Context

    init {
        // 非WebActivity（如GameWebActivity）时不持有引用
        activityRef = WeakReference(context as? WebActivity)
        this.context = context
    }

    @JavascriptInterface
    fun getAfId(): String? {
        if (!origin.trusted) return null
        return AdTrackingInfo.instance.getId()
    }

    @JavascriptInterface
    fun getAdJustId(): String? {
        if (!origin.trusted) return null
        return AdTrackingInfo.instance.getId()
    }

    @JavascriptInterface
    fun getToken(): String? {
        if (!origin.trusted) return null
        return MultiCallback.getInstance().userToken
    }

    @JavascriptInterface
    fun getAppId(): Int {
        if (!origin.trusted) return 0
        return B_2.m
    }

    @JavascriptInterface
    fun closeWebView() {
        if (!origin.trusted) return
        if (context is Activity) {
            context.finish()
        }
    }

    @JavascriptInterface
    fun getAppKey(): String? {
        if (!origin.trusted) return null
        return B_2.n
    }

    @JavascriptInterface
    fun getVersionCode(): String {
        if (!origin.trusted) return ""
        return B_2.k
    }

    //获取google play支付商品id和orderNo
    @JavascriptInterface
    fun payGoogle(skuId: String, orderNo: String) {
        if (!origin.trusted) return
        Log.d(
            "PAY",
            "payGoogle: skuId = $skuId, orderNo = $orderNo"
        )
        val pay: Pay = Pay().apply {
            goodsId = skuId
            orderId = orderNo
            payChanelId = 1
        }

        // Billing runs on the activity held in activityRef, and results come back through a
        // PayResultCallback bound to this bridge.
        val payClient = BillingHolder.getInsa()
        payClient.launchBillingFlow(
            activityRef.get() as Activity, pay,PayResultCallback(
                this@WebJsBridge), null)
    }

    @JavascriptInterface
    fun registerExternalPayAppScheme(schemes: String?) {
        if (!origin.trusted) return
        if (schemes == null || schemes.isEmpty()) {
            return
        }
        try {
            val array = JSONArray(schemes)
            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    val scheme = array.optString(i)
                    val activity = activityRef.get()
                    if (activity != null) {
                        activity.externalPayAppSchemes.add(scheme)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showChargePage(popCode: String) {
        if (!origin.trusted) return
        // JavaScript-interface calls arrive on a WebView background thread, so UI work is posted
        // to the main thread.
        ThreadPool.runOnMainThread(D(popCode,this,3))
    }


    @JavascriptInterface
    fun navigationCoinStore() {
        if (!origin.trusted) return
        ThreadPool.runOnMainThread(TaskRunnable(12))
    }


}
