/*
 * Shows a bottom-sheet dialog for buying cards: it lists payment methods and card products, shows
 * the user's card count, and runs a 24-hour countdown, stored in preferences, that hides a banner
 * until it ends. initView must run first, because it creates the presenter that initData uses to
 * load payments, products and user info. initData also attaches the LiveData observers that fill
 * the two adapters. Tapping pay passes the selected method and the checked product to
 * ProductPayHelper. onDestroyView stops the countdown and clears the helper's payment callback.
 */
package com.cb.peachu.storeui.card

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.CardProductAdapter
import com.cb.peachu.storeui.adapter.PayMethodAdapter
import com.cb.peachu.storeui.databinding.DialogPaymentBinding
import com.cb.store.CardsPresenter
import com.cb.store.ProductPayHelper
import com.library.common.ext.hide
import com.library.common.ext.setup
import com.library.common.ext.visible as show
import com.library.common.user.CommonDataStore
import com.net.httpworker.entity.Payment
import app.core.AppUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.render.LoadingDialogUtils
import reactive.applySchedulers
import java.util.concurrent.TimeUnit

/**
 * 卡充值页面
 */
class PaymentCardDialog:BaseChargeDialog() {

    private var presenter: CardsPresenter? = null
    private var binding: DialogPaymentBinding? = null
    /**
     * Holds the countdown subscription started in checkTime. It is disposed when the count reaches
     * zero or when the view is destroyed.
     */
    private var disposable: Disposable? = null

    private val payMethodAdapter: PayMethodAdapter by lazy {
        PayMethodAdapter()
    }

    private val cardProductAdapter: CardProductAdapter by lazy {
        CardProductAdapter()
    }

    /**
     * Stays empty until the presenter delivers a non-empty payment list, so the pay button does
     * nothing before then.
     */
    private var paymentList: MutableList<Payment> = ArrayList()

    /**
     * Reads the stored end time under feature_time. If it is set and has already passed, a new end
     * 24 hours ahead is stored and the banner is left as is, with no timer. Otherwise the banner
     * is hidden, a missing end time is first set to 24 hours ahead, and a countdown starts that
     * ticks once per second.
     */
    private fun checkTime(){
        // 倒计时结束时间，每次设置为 24 小时之后
        val currTime = System.currentTimeMillis()
        val preferences = CommonDataStore.instanceLazy.value.dataStore.preferences
        var featureTime = preferences?.getLong("feature_time", 0L) ?: 0L
        if (currTime >= featureTime && featureTime != 0L) {
            featureTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000
            CommonDataStore.instanceLazy.value.dataStore.putLong("feature_time", featureTime)
        } else {
            binding?.ivBanner?.hide()
            if (featureTime == 0L) {
                featureTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000
                CommonDataStore.instanceLazy.value.dataStore.putLong("feature_time", featureTime)
            }
            // Remaining whole seconds. For example, an end 90500 ms away gives 90, and the first
            // tick, which is emitted at once, shows 89.
            val inter = ((featureTime - currTime) / 1000).toInt()
            var duration = inter
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .applySchedulers()
                .subscribe {
                    duration--
                    if (duration > 0) binding?.tvTime?.text =  AppUtils.formatHoursMinutesSeconds((duration * 1000).toLong()).toString()
                    // At zero the timer disposes its own subscription and the banner becomes
                    // visible again.
                    if (duration == 0){
                        disposable?.dispose()
                        binding?.ivBanner?.show()
                    }
                }
        }

    }

    override fun parseBundle(bundle: Bundle?) {
        //no-op
    }

    override fun payFinish(successful: Boolean) {
        //no-op
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogPaymentBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Relies on presenter having been created in initView. If it is still null, these loads and
     * observers are skipped without error.
     */
    override fun initData() {
        checkTime()
        presenter?.getPayment()
        presenter?.getCardListForPop()
        presenter?.getUserInfo()
        createObserver()
    }

    override fun initView(view: View?) {
        presenter =  ViewModelProvider(this).get(CardsPresenter::class.java)
        //支付方式 RecyclerView
        var layoutManager= LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvPaymentList?.setup(layoutManager, payMethodAdapter, true)

        //列表
        layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding?.rvProductList?.setup(layoutManager, cardProductAdapter, true)

        cardProductAdapter.setOnItemClickListener { _, _, position ->
            cardProductAdapter.setChecked(position)
        }
        payMethodAdapter.setOnItemClickListener { _, _, position ->
            payMethodAdapter.setCheck(position)
        }
        binding?.btnPay?.setOnClickListener {
            if (paymentList.isNotEmpty()) {
                startPay()
            }
        }
    }

    /**
     * Pins the dialog to the bottom of the screen and dims the content behind it strongly.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.dimAmount = 0.9f
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        // Clears the helper's shared payment callback so that it no longer refers to this dialog.
        ProductPayHelper.ins.payCallback = null
    }

    private fun createObserver(){
            presenter?.paymentListLiveData?.observe(this) {
                if (!it.isNullOrEmpty()) {
                    // The cast keeps the presenter's own list object, so later removals from
                    // paymentList act on that same list.
                    paymentList = it as MutableList<Payment>
                    payMethodAdapter.setNewData(it)
                }
            }

            presenter?.carProductListLiveData?.observe(this) {
                if(it != null && it.isNotEmpty()){
                    // Marks only the first product as checked, so one product is preselected
                    // whenever a new list arrives.
                    for (i in it.indices) {
                        val product = it[i]
                        product.isChecked = i == 0
                    }
                    cardProductAdapter.setNewData(it)
                }
            }
            presenter?.userLiveData?.observe(this) {
                binding?.tvMyCardsNum?.text = getString(R.string.str_my_cards,it?.card_num)
            }

    }

    /**
     * Removes payment methods whose minimum_limit is above the checked product's price. Walking
     * the indices in reverse keeps the not-yet-visited indices stable during removal. For example,
     * a price of 5.0 with limits 0, 10 and 3 removes only the second method. Unparseable values
     * count as 0.0.
     */
    private fun removeNoSupportPriceForPayment() {
        if (cardProductAdapter.checkedProduct != null && paymentList.size > 0) {
            val checkedProduct = cardProductAdapter.checkedProduct ?: return
            val price: Double =  covertString2Double(checkedProduct.goo_price )
            for (i in paymentList.indices.reversed()) {
                val limit: Double = covertString2Double(paymentList[i].minimum_limit )
                if (price < limit) {
                    paymentList.removeAt(i)
                }
            }
        }
    }

    /**
     * Returns 0.0 for null, empty or non-numeric text. Parse errors are printed, not thrown.
     */
    private fun covertString2Double(temp: String?): Double {
        try {
            if (!TextUtils.isEmpty(temp) && temp != null) {
                return temp.toDouble()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return 0.0
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    private fun startPay() {
        val currentPayTag = payMethodAdapter.selectedItem
        // 获取当前选中金额
        val product = cardProductAdapter.checkedProduct
        // Without both a selected method and a checked product, nothing happens and no loading
        // dialog is shown.
        if (currentPayTag == null || product == null) {
            return
        }
        LoadingDialogUtils.showPayingDialog(this)
        setLaunchPayPaymentListener()
        // 去支付
        ProductPayHelper.ins.startPayment("card",currentPayTag,product)
    }

    override fun reportCallLocation() {
        //no-op
    }

    companion object {
        /**
         * Uses the same guard as the btnPay click listener: it pays only once payment methods have
         * loaded.
         */
        @JvmStatic fun onPayButtonClick(dialog: PaymentCardDialog, view: View?) { if (dialog.paymentList.isNotEmpty()) dialog.startPay() }
        /**
         * Passes value to function and discards the result.
         */
        @JvmStatic fun accept(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
    }
}
