/*
 * Runs the diamond store screen: it shows the diamond balance, a two-column grid of diamond
 * products, an optional limited-time offer card and a recharge broadcast banner, and it starts
 * purchases. The presenter fetches data and calls back into the DiamondsView methods. initData
 * requests payment methods and registers this activity as the ProductPayHelper callback, and
 * onResume refreshes balance and products. A purchase click does nothing until onPaymentList has
 * stored payment methods; it then goes through goToPaymentActivity. Payment results come back
 * through onPaySuccess and related methods, then queryOrderResult. onDestroy clears the callback.
 */
package com.cb.peachu.storeui.coin

import app.account.MultiCallback
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import billing.BillingClientImpl
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.advert.AdvertRegistry
import com.cb.base.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.LeavePayDialog
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.NormalDiamondsAdapter
import com.cb.peachu.storeui.databinding.ActivityDiamondsBinding
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.app.report.AnalyticsTracker
import com.cb.store.DiamondsPresenter
import com.cb.store.ProductPayHelper
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import event.EventParams
import app.callback.ImageLoader2
import kotlin.jvm.JvmField
import app.render.LoadingDialogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.EventReporter
import app.router.RouteNavigator
import app.store.CurrentProductHolder
import app.store.DiamondsView
import store.ListEventListener
import toast.ToastUtils
import app.util2.AppUtils

/**
 * 钻石商品页
 */
@Route(path = "/store/diamonds/activity") // 注册路由
class DiamondsActivity : BaseActivity<DiamondsPresenter, DiamondsView>(),
    BillingClientImpl, ListEventListener, DiamondsView {
    /**
     * Assigned in initViewBinding and null before that, so every view access goes through safe
     * calls.
     */
    private var viewBinding: ActivityDiamondsBinding? = null

    private var diamondsAdapter: NormalDiamondsAdapter? = null

    /**
     * Stays null until onPaymentList receives a non-empty list; every purchase entry point checks
     * it, so clicks are ignored until then.
     */
    private var newPaymentList: ArrayList<Payment>? = null // 新充值列表

    /**
     * Filled from the route arguments by the ARouter autowire call in initView and passed on as
     * the order source.
     */
    @Autowired
    @JvmField
    var source: String = ""

    /**
     * The activity closes in both branches: right away when no interstitial is ready, or from the
     * ad's close callback when one is shown.
     */
    fun showAd() {
        presenter?.isShowAd = false
        // The placement id may be null, which is why the event map falls back to an empty string.
        AdvertRegistry.getAdvert().randomPlacementId(1).let {
            val isAdReady = AdvertRegistry.getAdvert().isAdReady(it)
            AnalyticsTracker.trackEvent(
                "ad_call", mapOf(
                    "placement_id" to (it ?: ""),
                    "adFormat" to "Interstitial",
                    "placement" to "close_store_page",
                    "ad_if_ready" to isAdReady,
                )
            )
            if (isAdReady) {
                AdvertRegistry.getAdvert()
                    .showInterstitial(it, this) { finish() }
            } else {
                finish()
            }
        }
    }

    /**
     * Fills the limited-offer card. Each price is the unit followed by the amount, so a
     * display_unit of "$" and a display_price of "4.99" give "$4.99".
     */
    private fun updateProductUI(product: Product) {

        viewBinding?.tvProductOriginPrice?.text =
            String.format("%s%s", product.display_unit, product.original_price)
        // The strike-through flag is OR-ed in, so the flags already on the view are kept.
        viewBinding?.tvProductOriginPrice?.paintFlags =
            viewBinding?.tvProductOriginPrice?.paintFlags!!.or(
                Paint.STRIKE_THRU_TEXT_FLAG
            )
        viewBinding?.tvProductOriginPrice?.paint?.isAntiAlias = true

        viewBinding?.tvProductPrice?.text =
            String.format("%s%s", product.display_unit, product.display_price)

        viewBinding?.tvProductName?.text = product.name
        viewBinding?.tvProductDesc?.text = product.describe
        viewBinding?.tvBadgeDiscount?.text = product.discount

        // 商品封面
        val imgUrl = product.cover
        ImageLoader2.loadImage(this, imgUrl, viewBinding?.ivProductCover, R.drawable.shape_placeholder)

        // Tapping the price before any payment methods have arrived does nothing.
        viewBinding?.stvProductPrice?.setOnClickListener {
            if (newPaymentList != null) {
                trackPayEvent("page_store_continue", product)
                goToPaymentActivity(product, newPaymentList!!, source)
            }
        }
    }

    /**
     * 钻石商品列表
     */
    private fun updateDiamondList(products: List<Product>?) {
        // Closes the loading dialog opened in initData. A null or empty list keeps the items
        // already in the grid; a non-empty list replaces them all.
        LoadingDialogUtils.hideLoading()
        if (!products.isNullOrEmpty()) {
            diamondsAdapter?.clear()
            diamondsAdapter?.addAll(products)
        }
    }

    /**
     * 查询预下单接口数据
     */
    override fun onPaymentList(payments: List<Payment>?) {
        // A null or empty result leaves any earlier list in place. A non-empty result replaces it
        // with a fresh copy, so newPaymentList is never empty once set.
        if (!payments.isNullOrEmpty()) {
            newPaymentList = arrayListOf()
            payments.forEach {
                newPaymentList?.add(it)
            }
        }
    }

    /**
     * 广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        // The subscription is sticky, so a broadcast posted before this activity subscribed is
        // still delivered; only "recharge" entries are shown.
        if (event == null) {
            return
        }
        val infoList = event.getListByType("recharge")
        if (infoList.isEmpty()) return
        // Hides the banner for role 4 and shows it for every other role.
        checkEditMode()
        viewBinding?.broadcastView?.setOnClickListener {
            AnalyticsTracker.trackEvent(
                "click_broadcast",
                mutableMapOf("source_page" to "coin_store_page")
            )
        }
        viewBinding?.broadcastView?.showBroadcast(
            false,
            R.color.color_875200,
            infoList
        ) {}
    }


    /**
     * 设置钻石余额
     */
    override fun onMyBalance(balance: Int) {
        // Shows the balance as plain digits, for example 120 becomes "120".
        viewBinding?.tvDiamondsNum?.text = "$balance"
    }

    /**
     * 钻石商品
     */
    override fun onDiamondsList(products: List<Product>?, limitProducts: List<Product>?) {
        // A null list hides the card. An empty list leaves it as it was. Otherwise only the first
        // product is shown; limitType 1 uses style A, 2 uses style B, and any other value keeps
        // the earlier styling but still updates the text.
        if (limitProducts == null) {
            viewBinding?.cslLimitProduct?.hide()
        } else if (limitProducts.isNotEmpty()) {
            viewBinding?.cslLimitProduct?.show()
            val product = limitProducts[0]
            AnalyticsTracker.trackEvent(
                "discount_expose",
                mapOf("scene" to "store", "item_name" to (product.name ?: ""))
            )
            if (product.limitType == 1) {
                updateProductA()
            } else if (product.limitType == 2) {
                updateProductB()
            }
            updateProductUI(product)
        }
    }

    /**
     * Intentionally left empty; the first-charge package is not shown on this screen.
     */
    override fun onFirstChargePackage(product: Product?) {

    }

    /**
     * 产品A 然后更新控件显示
     */
    private fun updateProductA() {
        // Style A shows no countdown and uses red-toned prices.
        viewBinding?.sllCountDown?.hide()
        viewBinding?.ivProductBg?.setImageResource(R.drawable.bg_limit_product_a)
        viewBinding?.tvProductOriginPrice?.setTextColor(Color.parseColor("#FF5B5A"))
        viewBinding?.tvProductPrice?.setTextColor(Color.parseColor("#FF5B5A"))
    }

    /**
     * 产品B
     */
    private fun updateProductB() {
        viewBinding?.ivProductBg?.setImageResource(R.drawable.bg_limit_product_b)
        viewBinding?.sllCountDown?.show()
        viewBinding?.tvProductOriginPrice?.setTextColor(Color.parseColor("#F831C8"))
        viewBinding?.tvProductPrice?.setTextColor(Color.parseColor("#F831C8"))
        // The countdown runs only when a value is held. Seconds are converted to milliseconds, so
        // 90 becomes 90000, and the card hides itself when the countdown ends.
        CurrentProductHolder.countdownSeconds?.let {
            val durationMill = it.toLong() * 1000
            viewBinding?.tvCountDown?.setDuration(durationMill)
            viewBinding?.tvCountDown?.setOnCountdownFinishListener {
                viewBinding?.cslLimitProduct?.hide()
            }
            viewBinding?.tvCountDown?.start()
        }
    }

    /**
     * Left empty; this screen does not use that product.
     */
    override fun onCoinWillnessProduct(product: Product?) {

    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.activity_diamonds

    override fun initData() {
        // The loading dialog stays open until the product list arrives or a payment step hides it.
        LoadingDialogUtils.showLoading(this)
        presenter?.getPayment()
        val showParams = EventParams(2)
        showParams.add("diamonds_detail_show", "event")
        EventReporter.send(showParams)
        // 回调注册
        ProductPayHelper.getInstance().payCallback = this
        // The observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        presenter?.diamondListMediatorLiveData?.observe(this) {
            updateDiamondList(it)
        }
    }

    /**
     * Hides the loading dialog, then hands the order to PayClient with this activity as the result
     * callback and NewWebPayActivity as the activity class passed along.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingDialogUtils.hideLoading()
        PayClient.getInstance().launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingDialogUtils.hideLoading()
    }

    /**
     * The payment went through, so the loading dialog is shown again while the order status is
     * queried; the answer arrives in queryOrderResult.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        LoadingDialogUtils.showToast(R.string.payment_now_tip)
        LoadingDialogUtils.showLoading(this)
        ProductPayHelper.getInstance().queryPayStatus(payMethod, 1, orderNo!!, extra!!)
    }

    /**
     * Failure and cancel both close the loading dialog and toast the extra text.
     */
    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        ToastUtils.getInstance().show(0, "onPayFail:$extra")
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        ToastUtils.getInstance().show(0, "onPayCancel:$extra")
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingDialogUtils.hideLoading()
        // The result dialog receives 1 for success and 0 otherwise.
        PayResultDialog().showResultDialog(this, if (successful) 1 else 0, orderId!!)
    }

    /**
     * Not an override; the body is empty.
     */
    fun onNewUserPackage(product: Product?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Turns on the EventBus flag so that onReceiveBroadcastEvent can receive events.
        if (!this.isNeedEventBus) {
            this.isNeedEventBus = true
        }
        (ARouter.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?)
            ?.autowire(this)

        // Records that the store page was shown, with no product fields.
        trackPayEvent("page_store", null)

        val gridLayoutManager = GridLayoutManager(this, 2)
        viewBinding?.recyclerView?.layoutManager = gridLayoutManager
        diamondsAdapter = NormalDiamondsAdapter(this)
        viewBinding?.recyclerView?.adapter = diamondsAdapter
        // Nested scrolling is turned off for the grid.
        viewBinding?.recyclerView?.isNestedScrollingEnabled = false

        // 返回键
        viewBinding?.btnBack?.setOnClickListener { onBackPressed() }

        // 钻石产品
        diamondsAdapter?.setOnItemClickListener { _, product ->
            if (newPaymentList != null) {
                // A grid item click uses the same guard and flow as the offer card's price button.
                trackPayEvent("page_store_continue", product as Product?)
                goToPaymentActivity(product!!, newPaymentList!!, source)
            }
        }

        // Role 4 is guest mode. INVISIBLE hides the order-record button but keeps its space in the
        // layout.
        if (MultiCallback.getInstance().userRole == 4) {
            // 你当前是游客模式，无法查看账单
            viewBinding?.btnOrderRecord?.visibility = View.INVISIBLE
        } else {
            viewBinding?.btnOrderRecord?.show()
            viewBinding?.btnOrderRecord?.setOnClickListener {
                RouteNavigator.openWebPage(AppUtils.getPaymentOrdersUrl(), false)
            }
        }
    }

    // 编辑模式
    private fun checkEditMode() {
        if (MultiCallback.getInstance().userRole == 4) {
            viewBinding?.broadcastView?.hide()
        } else {
            viewBinding?.broadcastView?.show()
        }
    }

    // Swings and scales the view a few times after a short delay
    private fun rotate3DAnim(view: View?) {
        val rotateAnimator = ValueAnimator.ofFloat(0f, -5f)
        rotateAnimator.addUpdateListener {
            view?.rotationY = it.animatedValue as Float
        }
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f)
        scaleAnimator.addUpdateListener {
            view?.scaleX = it.animatedValue as Float
            view?.scaleY = it.animatedValue as Float
        }
        // Each animator makes 6 passes of 300 ms, because repeatCount 5 adds five more, with the
        // direction alternating each pass. After a 1000 ms delay the effect lasts 1.8 s and ends
        // back at a rotation of 0 and a scale of 1.
        rotateAnimator.duration = 300
        rotateAnimator.repeatCount = 5
        rotateAnimator.repeatMode = ValueAnimator.REVERSE
        rotateAnimator.startDelay = 1000
        scaleAnimator.duration = 300
        scaleAnimator.repeatCount = 5
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.startDelay = 1000
        rotateAnimator.start()
        scaleAnimator.start()
    }

    override fun onResume() {
        // Runs on every return to the screen, for example after the payment page, so the balance
        // and product list are fetched again.
        super.onResume()
        // update diamond inforatio in ui
        presenter?.getDiamondsNum(this)
        presenter?.getDiamondsList()
        presenter?.getCoinWillProduct()
        presenter?.getFirstChargeData()
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // The binding stays null if no view is passed in.
        viewBinding = view?.let { ActivityDiamondsBinding.bind(it) }
    }

    /**
     * 跳转支付页面
     */
    private fun goToPaymentActivity(product: Product, paymentList: ArrayList<Payment>, source: String) {
        // Guests skip the payment picker and pay with the first method, which exists because
        // newPaymentList is only set when non-empty. Other users choose a method in
        // PaymentActivity.
        if (MultiCallback.getInstance().userRole == 4) {
            // 如果是游客就直接跳转
            ProductPayHelper.getInstance()
                .startPayment(source, paymentList[0], product)
        } else {
            PaymentActivity.start(this, product, paymentList, 1, false, source)
        }
    }

    /**
     * Every close reports the exit event, including closes from showAd and from the leave dialog.
     */
    override fun finish() {
        val exitParams = EventParams(2)
        exitParams.add("diamonds_detail_exit_click", "event")
        EventReporter.send(exitParams)
        super.finish()
    }

    /**
     * Back does not close the page at once; finish runs only when the user confirms in
     * LeavePayDialog.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close", null)
        LeavePayDialog().showLeaveDia(this) {
            // 确认退出，点击后执行的代码
            finish()
        }
    }

    /**
     * Builds the common pay-event payload; when product is null, item_name and item_money_amount
     * keep their defaults.
     */
    private fun trackPayEvent(eventName: String, product: Product?) {
        AnalyticsTracker.trackEvent(eventName, getPayEventValue().apply {
            order_source = "store"
            pop_type = "coins"
            product?.run {
                item_name = name
                item_money_amount = goo_price
            }
        }.toMap())
    }

    override fun setImmersionStatusBar() {
        // Light status-bar icons, with keyboard handling enabled.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.reportCallLocation()
        // Clears the callback so the shared helper stops sending results to this destroyed
        // activity.
        ProductPayHelper.getInstance().payCallback = null
        // Reports how long the page was open, using pageExistTime.
        AnalyticsTracker.trackEvent(
            "left_coin_store_page",
            mutableMapOf("stay_duration" to pageExistTime)
        )
    }

    /**
     * Static click handlers that match the instance listeners. The continue handlers apply the
     * same payment-list guard before starting a purchase.
     */
    companion object {
        @JvmStatic fun onBackClick(activity: DiamondsActivity, view: View?) = activity.onBackPressed()
        fun onPaymentContinueClick(a: DiamondsActivity, position: Int, product: Product) {
            if (a.newPaymentList != null) { a.trackPayEvent("page_store_continue", product); a.goToPaymentActivity(product, a.newPaymentList!!, a.source) }
        }
        fun onProductContinueClick(a: DiamondsActivity?, product: Product?, v: View?) {
            if (a!!.newPaymentList != null) { a.trackPayEvent("page_store_continue", product); a.goToPaymentActivity(product!!, a.newPaymentList!!, a.source) }
        }
        /**
         * Opens the same payment-orders page as the order-record button.
         */
        fun onCustomerServiceClick(v: View?) = RouteNavigator.openWebPage(AppUtils.getPaymentOrdersUrl(), false)
        /**
         * Sends the same banner click event as the listener set in onReceiveBroadcastEvent.
         */
        fun onBroadcastClick(v: View?) = AnalyticsTracker.trackEvent("click_broadcast", mutableMapOf("source_page" to "coin_store_page"))
    }
}
