package app.web

import android.net.Uri

/**
 * The origin (scheme://host:port) whose pages a WebView's JS bridge answers: the one of the page
 * the app itself opens. The WebView's client reports each page it starts, on the UI thread; the
 * bridge's calls come on the WebView's JS thread and are answered only while that page has the
 * origin, so a site the page navigates to gets nothing from the app.
 */
class BridgeOrigin {
    @Volatile private var allowed: String? = null
    @Volatile private var page: String? = null

    /** The app opens [url] in the WebView. */
    fun open(url: String?) {
        allowed = originOf(url)
        page = allowed
    }

    /** The WebView starts loading [url]: the app's page, or one that page leads to. */
    fun pageStarted(url: String?) {
        page = originOf(url)
    }

    val trusted: Boolean get() = allowed != null && allowed == page

    private fun originOf(url: String?): String? {
        val uri = Uri.parse(url ?: return null)
        return if (uri.host.isNullOrEmpty()) null else "${uri.scheme}://${uri.authority}"
    }
}
