/*
 * Hosts a routed web page. initView injects webUrl, loadMethod and isCustomer, configures the
 * WebView with the Bak bridge, an ActivityWebViewClient in mode 0 and a chrome client. It then
 * either asks the presenter for a customer-service link or loads webUrl through loadWebUrl, which
 * records the origin first. Static companion helpers give the client, chrome client and click
 * dispatcher access to private members such as the binding, the pay check and the file-chooser
 * callback. File picks return through onActivityResult to whichever pending ValueCallback is set,
 * which is then cleared. Back presses walk WebView history before the activity closes.
 */
package com.sysaza.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import app.click.ClickListenerDispatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.base.BaseActivity
import com.app.report.AnalyticsTracker
import com.facebook.internal.B_2
import com.kwai.network.adcore.D
import com.library.common.handler.ThreadPool
import com.sysaza.web.databinding.ActivityWebBinding
import com.sysaza.web.presenter.WebPresenter
import app.list.ActivityContract
import app.web.BridgeOrigin
import observer.ServiceLinkObserver
import app.router.RouterHelper
import support.WebPayChromeClient
import app.toast.ToastHelper
import kotlin.jvm.JvmStatic

@Route(path = "/web/activity")
open class WebActivity : BaseActivity<WebPresenter, ActivityContract>() {
    /**
     * Prefixes are added by the bridge's registerExternalPayAppScheme. isSupportExternalAppPay
     * treats any URL starting with one of them as an external pay link. Duplicates are kept, which
     * does not change the prefix check.
     */
    var externalPayAppSchemes: MutableList<String> = mutableListOf()

    val bridgeOrigin = BridgeOrigin()
    private lateinit var viewBinding: ActivityWebBinding
    /**
     * Pending file-chooser callbacks: uploadMessage takes a single Uri and uploadMessageAboveL
     * takes an array. onActivityResult prefers the array callback and nulls whichever one it
     * answers, so each is used once.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    @Autowired
    @JvmField
    var webUrl: String = ""

    @Autowired
    @JvmField
    var loadMethod:Boolean = true

    @Autowired
    @JvmField
    var isCustomer:Boolean = false             //用于判断是否来自客服页

    companion object {
        /**
         * Shared by openImageChooserActivity and onActivityResult; results carrying any other
         * request code are ignored here.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
        const val TAG_USER_AGREEMENT = 100
        const val TAG_PRIVACY_POLICY = 101
        const val TAG_VIP_AGREEMENT = 102
        const val TAG_FEEDBACK = 103
        const val TAG_COMMUNITY = 104
        const val TAG_CUSTOM_SERVICE = 105             //H5客服页

        const val TAG_ORDER_DETAIL = 107             //订单详情页

        @JvmStatic
        fun handleInitDataUrl(activity: WebActivity, url: String?) {
            if (!TextUtils.isEmpty(url)) {
                activity.loadWebUrl(url!!)
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun handleToolBarBackClick(activity: WebActivity, view: View?) {
            B_2.g0(activity)
            if (!activity.backWebview()) {
                activity.supportFinishAfterTransition()
            }
        }

        @JvmStatic
        fun getViewBinding(activity: WebActivity): ActivityWebBinding {
            return activity.viewBinding
        }

        @JvmStatic
        fun setUploadMessageAboveL(activity: WebActivity, valueCallback: ValueCallback<Array<Uri>>?) {
            activity.uploadMessageAboveL = valueCallback
        }

        @JvmStatic
        fun checkSupportExternalAppPay(it: WebActivity, url: String): Boolean {
            return it.isSupportExternalAppPay(url)
        }

        @JvmStatic
        fun launchExternalAppPay(it: WebActivity, url: String) {
            it.openExternalAppPay(url)
        }

        @JvmStatic
        fun launchImageChooser(it: WebActivity) {
            it.openImageChooserActivity()
        }

        @JvmStatic
        fun runExternalAppPay(activity: WebActivity, webUrl: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.getInstance()
                ToastHelper.getInstance().showToastFor(
                    1,
                    "No related app found"
                )
            }
        }
    }

    private fun backWebview(): Boolean {
        // Returns true only when history existed and one step was consumed, which lets both back
        // handlers skip closing the activity.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
            return true
        }
        return false
    }

    private fun initWebViewSetting() {
        viewBinding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true  //允许页面内多窗口

            setSupportZoom(true)
            allowFileAccess = true
            blockNetworkImage = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT //缓存
            builtInZoomControls = false //触摸放大
            domStorageEnabled = true //Local Storage
            useWideViewPort = true //html中的viewport meta标签
            loadsImagesAutomatically = true
            // 自适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
        }
        viewBinding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        viewBinding.webView.addJavascriptInterface(
            WebJsBridge(this@WebActivity, bridgeOrigin),
            "Bak"
        )

        // Mode 0 makes the client cast this activity to WebActivity and apply external-pay and
        // store routing.
        viewBinding.webView.webViewClient = ActivityWebViewClient(this,0)
        viewBinding.webView.webChromeClient = WebPayChromeClient(this, 2)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_web
    }


    override fun initData() {
        if (presenter != null) {
            presenter?.serviceLinkLiveData?.observe(this, ServiceLinkObserver(this, 5))
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // 注入@Autowired参数
        RouterHelper.getInstance()
        RouterHelper.getInstance()
        val service = RouterHelper.build("/arouter/service/autowired").navigation() as AutowiredService?
        service?.autowire(this)

        Log.i("[ WebActivity ]", "url: $webUrl,loadMethod:$loadMethod,isCustomer:$isCustomer")
        initWebViewSetting()
        trackWebEnterEvent(webUrl)
        // A customer-service launch without a URL asks the presenter for the link. The answer
        // arrives through presenter.serviceLinkLiveData, which initData observes.
        if (isCustomer && TextUtils.isEmpty(webUrl)) {
            //重新请求客服页地址
            presenter?.getServiceLink(this)
        } else {
            loadWebUrl(webUrl)
        }

        toolBarBackLayout.setOnClickListener(ClickListenerDispatcher(this@WebActivity, 19))
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityWebBinding.bind(view!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is waiting for a file, so the result has no one to answer.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return
            }
            var result: Uri? = null
            // A canceled pick or a missing intent leaves result null. The callback still receives
            // that null, so the page's file input is released.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.data
            }

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    private fun isSupportExternalAppPay(targetUrl: String): Boolean {
        if (TextUtils.isEmpty(targetUrl)) {
            return false
        }
        if (externalPayAppSchemes.isNotEmpty()) {
            for (externalPayAppScheme in externalPayAppSchemes) {
                if (targetUrl.startsWith(externalPayAppScheme)) {
                    return true
                }
            }
        }
        return false
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // With a multi-selection, each clip item's Uri fills the array in order. If the
                // intent also carries a data string, that single Uri replaces the clip list.
                if (clipData != null) {
                    results = arrayOfNulls<Uri>(clipData.itemCount) as Array<Uri>
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // Called even when results is null after a cancel, then cleared so the callback is
        // answered only once.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    private fun openExternalAppPay(payUrl: String) {
        // The work is posted to the main thread as a D runnable built from this activity and the
        // URL.
        ThreadPool.runOnMainThread(D(this, payUrl,2))
    }

    private fun openImageChooserActivity() {
        // Picks from image content only; the result returns to onActivityResult under
        // FILE_CHOOSER_RESULT_CODE.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.type = "image/*"
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
    }

    override fun onBackPressed() {
        if (backWebview()) {
            return
        }
        B_2.g0(this)
        super.onBackPressed()
    }

    private fun loadWebUrl(url: String) {
        // The origin is recorded before loading, so the bridge and client already know it when the
        // page starts.
        bridgeOrigin.open(url)
        viewBinding.webView.loadUrl(url)
    }

    override fun createPresenter(): WebPresenter? {
        return initPresenter(WebPresenter::class.java)
    }

    private fun trackWebEnterEvent(url: String) {
        // Matched by substring, so any URL containing this path counts as the security-centre
        // page; the leave event in onDestroy uses the same test.
        if (url.contains("/new_h5/#/safe_center")) {
            AnalyticsTracker.thinkingSdk?.track("security_centre_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("security_centre_page", null)
        }
    }

    private fun trackWebLeaveEvent(url: String) {
        if (url.contains("/new_h5/#/safe_center")) {
            val bundle = HashMap<String, Any?>()
            // stayDuration comes from the base activity and is sent with the leave event.
            bundle["stay_duration"] = stayDuration
            AnalyticsTracker.logEvent("left_security_centre_page", bundle)
        }
    }

    override fun onDestroy() {
        viewBinding.webView.destroy()
        super.onDestroy()
        trackWebLeaveEvent(webUrl)
        B_2.f0(this, viewBinding.webView)
        B_2.g0(this)
    }
}
