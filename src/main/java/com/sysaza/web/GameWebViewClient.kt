package com.sysaza.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.BridgeOrigin

/** Game page client: links open inside the game WebView (WebViewClient's default handling); each page
 * started is reported to [origin], which the page's bridge answers. */
class GameWebViewClient(private val origin: BridgeOrigin) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        origin.pageStarted(url)
    }
}
