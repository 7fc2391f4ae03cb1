/*
 * A VIP store screen that shows purchasable products in a grid and hands the chosen product to a
 * payment flow. initData shows a loading dialog and asks the presenter for products and payment
 * methods, which come back through onVipProductList and onPaymentList. The activity registers
 * itself as ProductPayHelper's payView so payment and order-check callbacks reach it, and finish
 * clears that link. Pay results arrive through the PayListener methods; a success re-shows loading
 * while the order is checked, and queryOrderResult then shows the result dialog. Back never closes
 * the page directly: it shows a leave dialog, and showAd either shows an interstitial or finishes.
 */
package com.cb.peachu.storeui.vip

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.account.MultiCallback
import app.callback3.ForwardingCallback
import app.click.AdEventReporter
import app.render.LoadingDialogUtils
import app.router.RouteNavigator
import app.router2.RouterUtils
import app.store.PayView
import app.store.VipProductView
import app.toast.ToastHelper
import app.util2.AppUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.report.AnalyticsTracker
import com.cb.advert.AdvertRegistry
import com.cb.base.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.LeavePayDialog
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.NormalVipAdapter
import com.cb.peachu.storeui.databinding.ActivityVipPurchageBinding
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import ads.AdPlacementHelper
import payment.PayListener
import kotlin.math.max

@Route(path = "/store/vip/activity")
class VipPurchaseActivity : BaseActivity<VipPresenter, VipProductView>(), PayView, VipProductView,
    PayListener {

    /**
     * Filled from the "source" intent extra by ARouter's injector and stays null when that extra
     * is absent; it is forwarded unchanged to the payment flow.
     */
    @JvmField
    @Autowired
    var source: String? = null

    /**
     * Null until onPaymentList gets a non-empty list, and while it is null, tapping continue does
     * nothing.
     */
    private var payMentList: ArrayList<Payment>? = null

    /**
     * All later uses go through safe calls, so a null binding silently skips the view work.
     */
    var viewBinding: ActivityVipPurchageBinding? = null

    override fun getLayoutResId(): Int = R.layout.activity_vip_purchage
    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = view?.let { ActivityVipPurchageBinding.bind(it) }
    }

    private var mAdapter: NormalVipAdapter? = null
    /**
     * Kept so onDestroy can cancel the endlessly repeating animation.
     */
    private var pulseAnimator: ValueAnimator? = null
    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.toolbar))
            .transparentStatusBar()
            .init()
    }

    /**
     * The loading dialog shown here is dismissed only when the product list arrives in
     * onVipProductList.
     */
    override fun initData() {
        LoadingDialogUtils.showLoading(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        // Routes the helper's PayView callbacks to this activity until finish sets it back to
        // null.
        ProductPayHelper.getInstance().payView = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // mAdapter is still null at this point, so this event carries no item name or amount.
        trackPayEvent("page_store")

        RouterUtils.signAndSend(ForwardingCallback(2).apply {
            putValue("vip_detail_show",
                "event")
        })
        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundResource(
            ContextCompat.getColor(this,
                android.R.color.transparent))
        toolBarTitle.text = getString(R.string.become_vip)
        mAdapter = NormalVipAdapter(this)
        viewBinding?.vipRecycler?.run {
            // Products are laid out three per row.
            layoutManager = GridLayoutManager(this@VipPurchaseActivity, 3)
            adapter = mAdapter
        }
        toolBarBackImage.setOnClickListener { onBackPressed() }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener { openOrderRecord(it) }
        viewBinding?.continueBtn?.setOnClickListener { onContinueClick(it) }

        // Scale runs from 0.8 to 1 and back without end, while alpha is 1 minus the fraction
        // floored at 0.2. For example, a fraction of 0.5 gives alpha 0.5, and 0.9 gives 0.2
        // instead of 0.1.
        ValueAnimator.ofFloat(0.8f, 1f).also { pulseAnimator = it }.apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                val alpha = max(1 - it.animatedFraction, 0.2f)
                viewBinding?.animView?.scaleX = value
                viewBinding?.animView?.scaleY = value
                viewBinding?.animView?.alpha = alpha
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
        }.start()
    }

    /**
     * Returns quietly when payments have not loaded, the list is empty, or no product is selected;
     * only then are the event and navigation reached.
     */
    private fun onContinueClick(view: View?) {

        payMentList?.let {
            if (it.isNotEmpty()) {
                if (mAdapter?.selectProduct == null) return
                trackPayEvent("page_store_continue")

                RouterUtils.signAndSend(ForwardingCallback(2).apply {
                    putValue("vip_detail_active_click",
                        "event")
                    // The non-null assertion holds because selectProduct was checked just above.
                    putValue(mAdapter?.selectProduct!!.name, "productPackage")
                })
                goToPaymentActivity(
                    product = mAdapter?.selectProduct!!,
                    paymentList = payMentList!!,
                    source = source
                )
            }
        }
    }

    private fun goToPaymentActivity(
        product: Product,
        paymentList: ArrayList<Payment>,
        source: String?,
    ) {

        // Role 4 skips the payment screen and pays at once with the first payment method; the only
        // caller has already ensured the list is non-empty.
        if (MultiCallback.getInstance().userRole == 4) {
            ProductPayHelper.getInstance()
                .startPayment(source,
                    paymentList[0],
                    product)
        } else {
            // Every other role opens the payment screen with the full list of methods to choose
            // from.
            PaymentActivity.start(this,
                product,
                paymentList,
                1,
                true,
                source)
        }

    }

    /**
     * Copies the list into a new ArrayList, so later changes to the caller's list do not affect
     * it. A null or empty result leaves any earlier list in place.
     */
    override fun onPaymentList(payments: MutableList<Payment>?) {
        payments?.let {
            if (it.isNotEmpty()) {
                payMentList = arrayListOf(*it.toTypedArray())
            }
        }
    }

    /**
     * 点击订单记录
     */
    private fun openOrderRecord(view: View?) {
        RouteNavigator.openWebPage(AppUtils.getPaymentOrdersUrl(),
            false)
    }

    /**
     * The cast does not check element types, so a list holding other types only fails when an
     * element is used as a Product.
     */
    override fun onVipProductList(products: List<*>?) {
        mAdapter?.addAll(products as List<Product>?)
        LoadingDialogUtils.dismissLoading()
    }

    override fun createPresenter(): VipPresenter? {
        return initPresenter(VipPresenter::class.java)
    }

    /**
     * super is never called, so back alone does not close the page; only the event and the leave
     * dialog follow.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        LeavePayDialog().showLeaveDia(this, ForwardingCallback(this, 24))
    }

    /**
     * Store and VIP are always written, but item name and price are set only when a product is
     * selected, so they are absent before any selection.
     */
    private fun trackPayEvent(event: String) {
        val eventValue = payEventValue
        eventValue.order_source = "store"
        eventValue.pop_type = "VIP"
        mAdapter?.selectProduct?.let {
            eventValue.item_name = it.name
            eventValue.item_money_amount = it.goo_price
        }
        AnalyticsTracker.eventNew(event, eventValue.toMap())
    }

    /**
     * 离开商店页时展示插屏广告，广告未就绪则直接关闭页面
     */
    fun showAd() {
        // The presenter flag is cleared before the readiness check, so it is reset whether or not
        // an ad shows.
        presenter?.isShowAd = false
        val placeId = AdPlacementHelper.randomPlacementId(1)
        val placeIdExist = AdPlacementHelper.isAdReady(placeId)
        val map = mutableMapOf<String, Any>()
        map["placement_id"] = placeId ?: ""
        map["adFormat"] = "Interstitial"
        map["placement"] = "close_store_page"
        // The readiness result is logged before it is acted on, so every call records whether an
        // ad was ready.
        map["ad_if_ready"] = placeIdExist
        AnalyticsTracker.eventNew("ad_call", map)
        if (placeIdExist) {
            AdvertRegistry.getAdvert().showInterstitial(placeId, this,
                AdEventReporter(this, 5))
        } else {
            // With no ready ad, the page closes at once.
            finish()
        }
    }

    override fun queryOrderResult(success: Boolean, orderId: String?) {
        LoadingDialogUtils.dismissLoading()
        val dialogResult = PayResultDialog()
        // orderId is asserted non-null, and success maps to 1 while failure maps to 0.
        dialogResult.showResultDialog(this, if (success) 1 else 0, orderId!!)
    }

    override fun generatePayFailure() {
        LoadingDialogUtils.dismissLoading()
    }

    override fun finish() {
        RouterUtils.signAndSend(ForwardingCallback(2).apply {
            putValue("vip_detail_exit_click",
                "event")
        })
        // Detaching here stops the helper from calling back into a closing activity.
        ProductPayHelper.getInstance().payView = null
        super.finish()
    }

    /**
     * Loading is reopened with the payment tip while the order is checked. Both orderId and
     * message must be non-null or the assertions throw.
     */
    override fun onPaySuccess(payway: Int, orderId: String?, message: String?) {
        LoadingDialogUtils.dismissLoading()
        LoadingDialogUtils.setLoadingTip(R.string.payment_now_tip)
        LoadingDialogUtils.showLoading(this@VipPurchaseActivity)
        ProductPayHelper.getInstance().checkOrder(payway, 1, orderId!!, message!!)
    }

    override fun onPayCancel(payway: Int, orderId: String?, message: String?) {
        LoadingDialogUtils.dismissLoading()
        ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, "onPayCancel:$message")
    }

    override fun onPayFail(payway: Int, orderId: String?, message: String?) {
        LoadingDialogUtils.dismissLoading()
        ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, "onPayFail:$message")
    }

    /**
     * This activity is the listener, so the outcome lands in onPaySuccess, onPayCancel or
     * onPayFail. NewWebPayActivity is the class given for a web-based payment.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingDialogUtils.dismissLoading()
        val payClient = PayClient.instance()
        payClient.launchPayPayment(this, pay, this, NewWebPayActivity::class.java)
    }

    /**
     * The result is passed to PayClient so a payment flow that ran in another activity can report
     * back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val payClient = PayClient.instance()
        PayClient.instance().onActivityResult(requestCode, data)
        payClient.isReturnFromWebActivity(requestCode, data)
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is cancelled first to keep it from updating views
        // during teardown.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
        presenter?.reportCallLocation()
        val eventValue: MutableMap<String, Any> = LinkedHashMap()
        // pageExistTime comes from BaseActivity and is reported as the stay duration.
        eventValue["stay_duration"] = pageExistTime
        AnalyticsTracker.eventNew("left_vip_store_page", eventValue)
    }
    companion object { fun openOrderRecord(v: View?) = RouteNavigator.openWebPage(AppUtils.getPaymentOrdersUrl(), false) }
}
