/*
 * Hosts a payment page in a WebView inside a vertical LinearLayout built in code, with an inflated
 * title bar above it. onCreate builds the layout, hands the close button, progress bar and
 * "source" extra to the NewWebPayActivity subclass, configures the WebView, attaches its clients
 * and a JavaScript bridge, then loads the "pay_url" extra. Back presses walk page history first,
 * pause and resume are forwarded to the WebView, and finish tears the WebView down.
 */
package com.cb.pay

import support.WebPayChromeClient
import webclient.WebPayViewClient
import app.webpay.PayWebBridge
import app.web.BridgeOrigin

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.gyf.immersionbar.ImmersionBar

import java.lang.reflect.InvocationTargetException

abstract class WebviewPayActivity : Activity() {

    /**
     * Root view; the title goes in first and the WebView second, so vertical orientation stacks
     * the title above the page.
     */
    val linearLayout: LinearLayout by lazy { LinearLayout(this) }

    /**
     * Page scripts reach the PayWebBridge object under this global name once onCreate registers
     * it.
     */
    val JS_INTERFACE_NAME = "Bak"

    val webView: WebView by lazy { WebView(this) }

    /**
     * Receives the raw pay_url in onCreate before the page loads, even when that value is null or
     * empty.
     */
    val bridgeOrigin = BridgeOrigin()

    /**
     * Matching is plain startsWith, so an entry matches any URL that begins with those exact
     * characters.
     */
    private val externalPayAppSchemes: List<String>? by lazy {
        listOf(
            "com.tencent.mm",
            "com.eg.android.AlipayGphone",
            "com.chinamworld.main",
            "com.chinamworld.bocmbci",
            "com.android.bankabc",
            "com.pingan.pabank.activity",
            "com.CEB.CEBmobileBank",
            "com.unionpay",
            "com.yitong.mbank.psbc",
            "com.chinamworld.main",
            "cn.cloudcore.iprotect.46c",
            "com.cgbchina.xpt",
            "com.icbc",
            "com.icbc.apip"
        )
    }

    /**
     * 是否拉取外部客户端
     */
    fun isExternalPayUrl(url: String?): Boolean {
        // Null or empty URLs are never external. Example: a URL starting with "https" returns
        // false since no entry begins that way, while one starting with a listed string returns
        // true.
        if (url.isNullOrEmpty()) return false
        if (externalPayAppSchemes.isNullOrEmpty()) return false
        return externalPayAppSchemes?.any { url.startsWith(it) } ?: false
    }

    /**
     * Subclasses decide what each flag value means; this class only declares the hook.
     */
    abstract fun onPayResult(flag: Int)

    /**
     * The WebView is destroyed before super.finish, so nothing may use it afterwards.
     */
    override fun finish() {
        webView.stopLoading()
        webView.stopLoading()
        webView.destroyDrawingCache()
        webView.removeAllViews()
        webView.clearHistory()
        webView.destroy()
        linearLayout.removeAllViews()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        linearLayout.let {
            it.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            it.orientation = LinearLayout.VERTICAL
        }
        setContentView(linearLayout)

        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

        webView.layoutParams = LinearLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The concrete activity must be a NewWebPayActivity; any other subclass fails this cast
        // before the WebView is set up.
        val activity = this as NewWebPayActivity
        var view: View? = null
        view = LayoutInflater.from(activity).inflate(R.layout.layout_webpay_title, null)
        activity.mBtnClose = view?.findViewById(R.id.btn_close)
        activity.progressBar = view?.findViewById<ProgressBar>(R.id.mProgressBar)
        activity.mBtnClose?.setOnClickListener { activity.finish() }
        activity.source = activity.intent.getStringExtra("source")
        // Inflated with no parent, so its root layout attributes are dropped and the LinearLayout
        // supplies default parameters.
        view?.let(linearLayout::addView)
        linearLayout.addView(webView)

        val settings = webView.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        //关闭缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Clients and bridge are attached before loadUrl so the first load already goes through
        // them.
        webView.webChromeClient = WebPayChromeClient(this, 0)
        webView.webViewClient = WebPayViewClient(this)
        webView.addJavascriptInterface(PayWebBridge(activity, activity), JS_INTERFACE_NAME)
        val pay_url = intent.getStringExtra("pay_url")
        bridgeOrigin.open(pay_url)
        // Without a non-empty pay_url extra nothing loads and the WebView stays blank.
        if (!pay_url.isNullOrEmpty()) webView.loadUrl(pay_url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While history remains, back steps within the page; only at the first page does default
        // Activity handling run.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // WebView.onPause is called by reflection; any of the four caught exceptions is
            // printed and swallowed so the pause still completes.
            val webViewClass: Class<*> = webView.javaClass
            //作用：需要在onPause方法内使用，不然会有声音继续在后台播放
            val method =
                webViewClass.getMethod("onPause")
            method?.invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Mirrors onPause, except super.onResume runs outside the try before the reflective
            // call.
            val webViewClass: Class<*> = webView.javaClass
            //作用：需要在onPause方法内使用，在bai对应的onResume()方法内也需要使用
            val method = webViewClass.getMethod(
                "onResume"
            )
            method?.invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

}
