/*
 * Shows a game page in a WebView. initView fills url from the intent through the router's
 * autowired service. It then configures the WebView with JavaScript enabled, the Bak bridge, a
 * GameWebViewClient and a chrome client, and sets the shared game-status LiveData to true.
 * initData records url in bridgeOrigin and loads it. onDestroy destroys the WebView and sets the
 * game status back to false.
 */
package com.sysaza.web

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.base.BaseActivity
import com.library.common.LazyHolder
import com.library.common.livedata.WeakReferenceLiveData
import com.library.common.structure.BaseNoUIPresenter
import com.sysaza.web.databinding.ActivityGameWebBinding
import app.list.ActivityContract
import app.web.BridgeOrigin
import app.router.RouterHelper
import support.WebPayChromeClient
import kotlin.jvm.JvmField

// 游戏内置webview显示activity类
@Route(path = "/web/game/activity")
class GameWebActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    var viewBinding: ActivityGameWebBinding? = null

    /**
     * Shared by the bridge and the client. open() is called before loadUrl so the origin is
     * already set when the first page starts.
     */
    val bridgeOrigin = BridgeOrigin()

    /**
     * Filled from the intent extra "url" by the generated injector; if it stays null, initData
     * loads nothing.
     */
    @Autowired
    @JvmField
    var url: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_game_web
    }

    override fun initData() {
        url?.let {
            Log.i("GameWebActivity", "url====$it")
            bridgeOrigin.open(it)
            viewBinding?.webView?.loadUrl(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 注入@Autowired参数
        RouterHelper.getInstance()
        RouterHelper.getInstance()
        // If the autowired service cannot be found, autowire is skipped and url keeps its default
        // null.
        val service = RouterHelper.build("/arouter/service/autowired").navigation() as AutowiredService?
        service?.autowire(this)
        initWebViewSetting()
        (LazyHolder.gameStatusData.value as WeakReferenceLiveData<Any>).value = true
    }

    private fun initWebViewSetting() {
        viewBinding?.webView?.settings?.let { it ->
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true//允许页面内多窗口
            it.setSupportZoom(true)
            it.allowFileAccess = true
            it.blockNetworkImage = false
            it.allowFileAccessFromFileURLs = false
            it.allowUniversalAccessFromFileURLs = false
            it.cacheMode = WebSettings.LOAD_DEFAULT //缓存
            it.builtInZoomControls = false //触摸放大
            it.domStorageEnabled = true //Local Storage
            it.useWideViewPort = true //html中的viewport meta标签
            it.loadsImagesAutomatically = true
            // 自适应屏幕
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            it.loadWithOverviewMode = true
        }
        // Exposes WebJsBridge to page script under the name Bak. Because this host is not a
        // WebActivity, the bridge's activity reference is empty.
        viewBinding?.webView?.addJavascriptInterface(WebJsBridge(this@GameWebActivity, bridgeOrigin), "Bak")

        viewBinding?.webView?.webViewClient = GameWebViewClient(bridgeOrigin)
        viewBinding?.webView?.webChromeClient = WebPayChromeClient(this, 1)
    }


    override fun initViewBinding(view: View?) {
        viewBinding =
            view?.let { ActivityGameWebBinding.bind(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding?.webView?.destroy()
        (LazyHolder.gameStatusData.value as WeakReferenceLiveData<Any>).value = false
    }
}
