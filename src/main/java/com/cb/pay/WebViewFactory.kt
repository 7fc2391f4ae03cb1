/*
 * Builds a new WebView bound to the given WebviewPayActivity on every call.
 */
package com.cb.pay

import android.webkit.WebView

class WebViewFactory(private val activity: WebviewPayActivity) : Function0<WebView>{
    override fun invoke(): WebView {
        return WebView(activity)
    }
}
