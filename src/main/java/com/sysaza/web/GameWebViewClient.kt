package com.sysaza.web

import android.webkit.WebViewClient

/** Game page client: links open inside the game WebView (WebViewClient's default handling). */
class GameWebViewClient : WebViewClient()
