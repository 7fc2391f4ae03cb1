/*
 * Handles navigation, page-start and page-finish callbacks for a WebView in one of two host
 * activity types, chosen by mode: 0 means the host is a WebActivity, and any other value means a
 * YxWebActivity. In mode 0 every link the page follows is intercepted. URLs matching a registered
 * external-pay prefix go to the pay launcher, store detail links open in the Play Store package
 * and close the activity, and all others load in the same view. Each page start passes the new URL
 * to the host's BridgeOrigin, and each finish copies a non-empty page title into the host toolbar.
 */
package com.sysaza.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cb.base.BaseActivity
import com.cb.yx.YxWebActivity

//绑定Activity
class ActivityWebViewClient(val activity: BaseActivity<*,*>,val mode:Int) : WebViewClient() {

    /**
     * This request-based overload applies the same three-way routing as the string overload below,
     * so behaviour does not depend on which one the WebView calls. Returning true tells the
     * WebView the load was handled here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (mode == 0){
            val it = activity as WebActivity
            val url: String = request.url.toString()
            if (WebActivity.checkSupportExternalAppPay(it, url)) {
                WebActivity.launchExternalAppPay(it, request.url.toString())
            } else if (request.url.toString().startsWith("market://details?")) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(request.url.toString())
                intent.setPackage("com.android.vending")
                it.startActivity(intent)
                // The host is finished right after the store intent is started, so the web screen
                // closes once the store opens.
                it.finish()
            } else {
                view.loadUrl(request.url.toString())
            }
            return true
        }
        // In other modes the default WebViewClient decides, which lets the WebView load the URL
        // itself.
        return super.shouldOverrideUrlLoading(view,request)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // the page's bridge answers only while the page is on the origin the app opened
        (if (mode == 0) (activity as WebActivity).bridgeOrigin else (activity as YxWebActivity).bridgeOrigin).pageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (mode == 0){
            super.onPageFinished(view, url)
            // A page without a title leaves the current toolbar text unchanged.
            if (!TextUtils.isEmpty(view.title)) {
                (activity as WebActivity).toolBarTitle.setText(view.title)
            }
        }else{
            super.onPageFinished(view, url)
            if (!TextUtils.isEmpty(view.title)) {
                (activity as YxWebActivity).toolBarBinding.toolBarTitle.setText(view.title)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (mode == 0){
            val it = activity as WebActivity
            if (WebActivity.checkSupportExternalAppPay(it, url)) {
                WebActivity.launchExternalAppPay(it, url)
            } else if (url.startsWith("market://details?")) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                intent.setPackage("com.android.vending")
                it.startActivity(intent)
                it.finish()
            } else {
                view.loadUrl(url)
            }
            return true
        }else{
            return super.shouldOverrideUrlLoading(view,url)
        }
    }

}
