/*
 * Each kind casts owner to a specific activity, so a mismatched owner throws ClassCastException
 * when that kind's callback fires.
 */
package support

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.sysaza.web.WebActivity

/** kind 0: pay page progress bar; 2: WebActivity file chooser; 1 and 3 (game pages): defaults. */
class WebPayChromeClient(private val owner: Any, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (kind == 0) (owner as NewWebPayActivity).progressBar?.let {
            it.progress = newProgress
            // Hidden at 100 and shown again for any lower value, so a later page load brings it
            // back.
            it.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    }

    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
        // False leaves the request unhandled, as WebChromeClient does by default.
        if (kind != 2) return false
        WebActivity.setUploadMessageAboveL(owner as WebActivity, callback)
        WebActivity.launchImageChooser(owner)
        return true
    }
}
