/*
 * Hosts a WebView page whose address comes from the "url" intent extra. initView reads the extras,
 * hooks the toolbar back button, applies the current orientation and configures the WebView. It
 * then registers the URL with bridgeOrigin, loads the page and records an analytics event. Back
 * navigation first steps through the WebView history before leaving the activity. The toolbar is
 * hidden in landscape, both at start and on later configuration changes.
 */
package com.cb.yx

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import app.list.ActivityContract
import app.web.BridgeOrigin
import app.web.JsBridge
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.report.AnalyticsTracker
import com.cb.base.BaseActivity
import com.cb.yx.databinding.ActivityYxWebBinding
import com.library.common.databinding.CommonToolBarBinding
import com.library.common.structure.BaseNoUIPresenter
import com.sysaza.web.ActivityWebViewClient
import support.WebPayChromeClient

@Route(path = "/yx/web/activity")
class YxWebActivity : BaseActivity<BaseNoUIPresenter,ActivityContract>() {

    lateinit var binding : ActivityYxWebBinding

    lateinit var toolBarBinding : CommonToolBarBinding

    /**
     * Set from the "source" extra in initView; it is null when that extra is absent.
     */
    var source : String? = ""

    val bridgeOrigin = BridgeOrigin()

    override fun getLayoutResId(): Int {
        return R.layout.activity_yx_web
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        source = intent.getStringExtra("source")

        toolBarBinding.apply {
            // Routed through onBackPressed, so the toolbar arrow also steps back through web
            // history first.
            toolbarBackImage.setOnClickListener {
                onBackPressed()
            }
        }

        val configuration : Configuration = resources.configuration

        // Applies the orientation once at start; later changes arrive through
        // onConfigurationChanged.
        listenerScreenOrientation(configuration)

        initWebViewSetting()

        // The !! throws if the "url" extra is missing, so callers must always supply it.
        val url    = intent.getStringExtra("url")!!
        // bridgeOrigin is given the URL before loadUrl, so it is set before the page can run any
        // script.
        bridgeOrigin.open(url)
        binding.webView.loadUrl(url);

        AnalyticsTracker.trackEvent("play_yx_page", LinkedHashMap<String, String>().apply {
            put("url", url)
        })
    }

    private fun initWebViewSetting() {
        // JavaScript must be enabled for the page to call the interface added below.
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.setAllowFileAccess(true)
        binding.webView.settings.setBlockNetworkImage(false)
        binding.webView.settings.setAllowFileAccessFromFileURLs(false)
        binding.webView.settings.setAllowUniversalAccessFromFileURLs(false)
        binding.webView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)//加载缓存的策略
        binding.webView.settings.setBuiltInZoomControls(false)
        binding.webView.settings.setDomStorageEnabled(true)
        binding.webView.settings.setUseWideViewPort(true)
        binding.webView.settings.setLoadsImagesAutomatically(true)
        binding.webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        binding.webView.settings.setLoadWithOverviewMode(true)
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.setWebViewClient(ActivityWebViewClient(this, 1))
        binding.webView.setWebChromeClient(
            WebPayChromeClient(
                this,
                3
            ))

        // Page scripts reach JsBridge as the global object named "RmGame".
        binding.webView.addJavascriptInterface(
            JsBridge(this, this),
            "RmGame"
        )
    }

    private fun listenerScreenOrientation(config: Configuration) {
        when (config.orientation) {
            // Hide the toolbar in landscape
            Configuration.ORIENTATION_LANDSCAPE ->
                toolBarBinding.root.visibility = View.GONE
            else -> {
                toolBarBinding.root.visibility = View.VISIBLE
            }
        }
    }


    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = ActivityYxWebBinding.bind(view!!)
        toolBarBinding = CommonToolBarBinding.bind(view)
    }

    /**
     * For example, after following two links, two back presses return through the web pages and
     * the third closes the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
            return
        }

        super.onBackPressed()
    }


    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listenerScreenOrientation(newConfig)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Destroying the WebView releases its native resources once the activity is gone.
        binding.webView.destroy()
    }


    companion object {
        /**
         * Static entry point for callers that hold the activity; the view argument is ignored.
         */
        @JvmStatic fun onBackClick(activity: YxWebActivity, view: View?) = activity.onBackPressed()
    }
}
