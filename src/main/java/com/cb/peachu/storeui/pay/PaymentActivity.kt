/*
 * Shows a checkout screen for one product, lets the user pick a payment method, and starts the
 * purchase through StorePayHelpers. The companion start method packs the product, product type,
 * initial payment list, VIP flag and source into intent extras. initData reads them back, fills
 * the header and price text, and drops methods whose minimum_limit is above the product price.
 * refreshPayList then replaces the list with the server's copy. The activity registers itself as
 * the StorePayHelpers view in initData and clears it in onDestroy, so payment callbacks reach it
 * only while it is alive. initData uses paymentAdapter, so initView must have created it first.
 */
package com.cb.peachu.storeui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.TrackSender
import billing.BillingClientImpl
import billing.BillingHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.pay.Pay
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.NormalPaymentAdapter
import com.cb.peachu.storeui.databinding.ActivityPaymentBinding
import com.app.report.AnalyticsTracker
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.ReportRepo
import common.StorePayHelpers
import event.EventMessage
import app.render.LoadingDialogUtils
import observer.ResultObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import params.RequestParams
import tracking.TrackParams
import paylisteners.ReportResultListener
import scheduler.ActivityScheduler
import app.store.PayView
import app.toast.ToastHelper

@Route(path = "/store/pay/activity")
class PaymentActivity : BaseActivity<Nothing, app.list.ActivityContract>(), PayView, BillingClientImpl {
    override fun createPresenter() = null
    private var product: Product? = null
    /**
     * Defaults to 1 when the extra is absent; it is passed on unchanged to
     * StorePayHelpers.onPaySuccess.
     */
    private var productType = 1
    private var isVip = false
    private var source: String? = null
    private var paymentList: ArrayList<Payment>? = null
    /**
     * Holds the chosen payment method. It is the first entry of each loaded list, or the last item
     * clicked. While it is null, startPay does nothing.
     */
    internal var paymentBean: Payment? = null
    private lateinit var paymentAdapter: NormalPaymentAdapter
    private lateinit var viewBinding: ActivityPaymentBinding

    override fun getLayoutResId(): Int = R.layout.activity_payment

    override fun initViewBinding(view: View) {
        viewBinding = ActivityPaymentBinding.bind(view)
    }

    override fun initData() {
        StorePayHelpers.get().view = this
        product = intent.getParcelableExtra("product")
        productType = intent.getIntExtra("productType", 1)
        paymentList = intent.getParcelableArrayListExtra("payment")
        isVip = intent.getBooleanExtra("isVip", false)
        source = intent.getStringExtra("source")

        // Unless both the product and payment-list extras are present, no text is filled and
        // refreshPayList never runs.
        product?.let { pro ->
            paymentList?.let { payments ->
                if (isVip) {
                    viewBinding.tv1.visibility = View.VISIBLE
                    viewBinding.tv1.text = "" + pro.name
                    if (!TextUtils.isEmpty(pro.bonus_describe)) {
                        viewBinding.ivCoins.visibility = View.VISIBLE
                        viewBinding.tv2.text = pro.bonus_describe
                    } else {
                        viewBinding.ivCoins.visibility = View.GONE
                        viewBinding.tv2.text = ""
                    }
                } else {
                    viewBinding.ivCoins.visibility = View.VISIBLE
                    viewBinding.tv1.visibility = View.GONE
                    var text = pro.name
                    if (!TextUtils.isEmpty(pro.bonus_describe)) {
                        val coins = "${pro.bonus_describe}"
                        text= "${text}$coins"
                    }
                    viewBinding.tv2.text = text
                }

                // For display_unit "$" and display_price "4.99", this gives "Price: $4.99" and a
                // button label of the pay string followed by " $4.99".
                val priceStr = "Price: ${pro.display_unit}${pro.display_price}"
                val tip = "${getString(R.string.pay)} ${pro.display_unit}${pro.display_price}"
                viewBinding.tvDiamondsPrice.text = priceStr
                viewBinding.btnPay.text = tip

                // payments is the same list object as paymentList, so this filter trims the list
                // in place before it reaches the adapter and before the first entry is picked.
                removeNoSupportPriceForPayment()
                if (payments.isNotEmpty()) {
                    paymentAdapter.addAll(payments)
                    paymentBean = payments[0]
                }
                refreshPayList()
            }
        }

    }

    /**
     * Removes each payment whose minimum_limit is greater than the product's goo_price, e.g. price
     * "4.99" with limits "0" and "10" keeps only the first. It walks backwards so removeAt does
     * not shift entries that have not been checked yet. Values that are empty or fail to parse
     * count as 0.0.
     */
    private fun removeNoSupportPriceForPayment() {
        product?.let { pro ->
            paymentList?.let { payments ->
                val paymentSize = payments.size
                if (paymentSize > 0) {
                    val unit = covertString2Double(pro.goo_price)
                    for (i in (paymentSize - 1) downTo 0) {
                        val payment = payments[i]
                        val limit = covertString2Double(payment.minimum_limit)
                        if (unit < limit) {
                            payments.removeAt(i)
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns 0.0 for null, empty or non-numeric input. A NumberFormatException is caught and
     * printed rather than thrown.
     */
    private fun covertString2Double(s: String?): Double {
        try {
            if (!TextUtils.isEmpty(s)) {
                val double = s?.toDouble()
                return double ?: 0.0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    /**
     * 刷新支付方式列表
     */
    fun refreshPayList() {
        // Only a non-empty server result replaces the list, so a null or empty result keeps the
        // current entries. The result is stored as paymentList before filtering, so the filter
        // trims this same list. It can end up empty, and the second isNotEmpty check guards
        // result[0] for that case.
        val observer = ResultObserver({ result: ArrayList<Payment>? ->
            if (result != null && result.isNotEmpty()) {
                paymentList = result
                removeNoSupportPriceForPayment()
                paymentAdapter.clear()
                paymentAdapter.addAll(result)
                if (result.isNotEmpty()){
                    paymentBean = result[0]
                }
            }
        }, 10)
        ChargeRepository.api().paymentList(RequestParams(18).build())
            .compose(ActivityScheduler(null, 0))
            .subscribe(observer)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        val linearLayoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = linearLayoutManager

        paymentAdapter = NormalPaymentAdapter(this)
        viewBinding.recyclerView.adapter = paymentAdapter

        // A click replaces the selection that initData or refreshPayList set to the first entry.
        paymentAdapter.setOnItemClickListener { _, payment ->
            paymentBean = payment as Payment?
        }
        viewBinding.btnPay.setOnClickListener {
            startPay()
        }
        viewBinding.btnBack.setOnClickListener {
            onBackPressed()
        }

    }

    private fun startPay() {
        // Local copies let the mutable properties be smart-cast to non-null. The loader opened
        // here stays up until one of the payment callbacks dismisses it.
        val paymentBean = paymentBean
        val pro = product
        if (paymentBean != null && pro != null) {
            LoadingDialogUtils.showLoading(this)
            StorePayHelpers.get().startPay(source, paymentBean, pro)
        }
    }

    // 支付结果回调
    override fun onPaySuccess(paymentType: Int, orderId: String?, price: String?) {
        // The loader from startPay is closed and a new one is opened after the tip. It stays up
        // while StorePayHelpers checks the order, and queryOrderResult dismisses it.
        LoadingDialogUtils.dismissLoading()
        LoadingDialogUtils.showTip(R.string.payment_now_tip)
        LoadingDialogUtils.showLoading(this)
        StorePayHelpers.get().onPaySuccess(paymentType, productType, orderId, price)
    }

    override fun onPayFail(paymentType: Int, orderId: String?, price: String?) {
        LoadingDialogUtils.dismissLoading()
        ToastHelper.getInstance().show(0, getString(R.string.str_on_pay_fail, price))
        // Failure and cancel both show the price in a toast and send the same "pay_fail" page
        // report.
        reportCallLocation()
    }

    private fun reportCallLocation() {
        val travelId = "pay_fail"
        ReportRepo.reportPageView(travelId, ReportResultListener(0))
    }

    override fun onPayCancel(paymentType: Int, orderId: String?, price: String?) {
        LoadingDialogUtils.dismissLoading()
        ToastHelper.getInstance().show(0, getString(R.string.str_on_pay_cancel, price))
        reportCallLocation()
    }

    /**
     * 查询充值结果
     */
    override fun queryOrderResult(isSuccess: Boolean, coins: String?) {
        LoadingDialogUtils.dismissLoading()
        // The dialog receives 1 for success and 0 otherwise, along with the coin text.
        PayResultDialog().showResultDialog(this, if (isSuccess) 1 else 0, coins)
    }

    /**
     * 生成充值订单失败
     */
    override fun generatePayFailure() {
        LoadingDialogUtils.dismissLoading()
    }

    override fun launchPayPayment(url: Pay) {
        LoadingDialogUtils.dismissLoading()
        // Hands the Pay object to BillingHolder, with this activity as the billing client and
        // NewWebPayActivity as the page class to open.
        BillingHolder.getInstance().launchPay(this,url,this,NewWebPayActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to both handlers. Each one receives the requestCode to decide
        // whether the result is its own.
        BillingHolder.getInstance().onPayResult(requestCode, data)
        BillingHolder.getInstance().onQueryResult(requestCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // The close event carries the selected method's settle_style when one is selected, and no
        // payment_type otherwise.
        trackPayEvent("page_recharge_close")
        super.onBackPressed()
    }

    private fun trackPayEvent(eventName: String) {
        val params = getPayEventValue()
        paymentBean?.let {
            params.payment_type = "${it.settle_style}"
        }
        AnalyticsTracker.track(eventName, params.toMap())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the view stops StorePayHelpers from calling back into a destroyed activity.
        StorePayHelpers.get().view = null
        val properties = HashMap<String, Any?>()
        // The time on the page comes from the base class's pageExistTime.
        properties["stay_duration"] = pageExistTime
        AnalyticsTracker.track("left_payment_list_page", properties)
    }

    companion object {
        /**
         * With a null context the intent is built but nothing is started.
         */
        @JvmStatic
        fun start(
            context: Context?,
            product: Product?,
            payments: ArrayList<out Payment?>?,
            type: Int,
            isVip: Boolean,
            source: String?
        ) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("product", product)
            intent.putExtra("productType", type)
            intent.putParcelableArrayListExtra("payment", payments)
            intent.putExtra("isVip", isVip)
            intent.putExtra("source", source)
            context?.startActivity(intent)
        }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true).init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(msg: EventMessage) {
        // Only messages with code 9001 send the purchase-success tracking event; all other
        // messages are ignored.
        if (msg.code == 9001) {
            val params = TrackParams(2)
            params.put("new_user_pack_buy_success", "event")
            params.put("mine-recharge", "source")
            params.put(1, "new_pack_level")
            TrackSender.send(params)
        }
    }

}
