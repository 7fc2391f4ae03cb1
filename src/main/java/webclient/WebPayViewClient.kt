package webclient

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.toast.ToastHelper
import com.cb.pay.WebviewPayActivity

/** Keeps http(s) pages in the pay WebView, hands bank/wallet app links to their apps, and reports each page
 * started to the activity's bridge origin. */
class WebPayViewClient(private val activity: WebviewPayActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED))
        } catch (e: Exception) {
            ToastHelper.getInstance().showToastFor(1, "No related app found")
        }
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.bridgeOrigin.pageStarted(url)
    }
}
