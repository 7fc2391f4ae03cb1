/*
 * Methods the pay page's JavaScript can call, acting on a WebviewPayActivity that is held weakly
 * so the bridge does not keep it alive. Calls are dropped when the activity is gone or its
 * bridgeOrigin is untrusted. Otherwise the work is posted to the UI thread, because bridge calls
 * arrive off that thread.
 */
package jsbridge

import android.webkit.JavascriptInterface
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.storeui.pay.NewWebPayActivity
import java.lang.ref.WeakReference

/** Base of the web-pay JS bridge: the page calls Bak.onPayResult(flag, orderNo) and Bak.closeWebView(). */
open class PayHolder(activity: WebviewPayActivity) {
    @JvmField
    val activityRef = WeakReference(activity)

    @JavascriptInterface
    fun onPayResult(flag: Int, orderNo: String?) {
        val a = activityRef.get() ?: return
        if (!a.bridgeOrigin.trusted) return
        a.runOnUiThread {
            // Only NewWebPayActivity stores the number, and a null orderNo keeps whatever was
            // stored before.
            if (orderNo != null) (a as? NewWebPayActivity)?.orderNo = orderNo
            a.onPayResult(flag)
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        activityRef.get()?.takeIf { it.bridgeOrigin.trusted }?.let { it.runOnUiThread { it.finish() } }
    }
}
