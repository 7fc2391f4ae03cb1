/*
 * Shows a coin recharge dialog with a two-column grid of products, and starts a purchase when one
 * is tapped. initView gets a DiamondsPresenter from ViewModelProvider, attaches the dialog as its
 * view and asks for the balance. initData builds the adapter and requests the popup product list
 * and payments, whose results come back through onDiamondsList and onMyBalance. Every tap goes
 * through goChargeProduct, which notifies the listener, tracks analytics and calls goRecharge. The
 * presenter and adapter calls all use ?., so any call made before these fields are set does
 * nothing.
 */
package com.cb.peachu.storeui.coin

import callback.NullResultCallback
import app.callback.ImageLoader2
import common.MapUtils
import app.callback3.RequestBuilder2
import app.router2.RouterUtils
import app.rx.ThreadSwitchTransformer
import app.store.CurrentProductHolder
import store.FilterCallback
import app.session.ViewUtils.getColorCompat
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.baseres.CountDownTextView
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogChargeCoinBinding
import com.app.report.AnalyticsTracker
import com.cb.store.DiamondsPresenter
import com.hjq.shape.layout.ShapeLinearLayout
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.ReportRepo

class CoinChargeDialog : BaseChargeDialog(), FilterCallback {
    /**
     * Set in getRootView; every later access is null-safe, so view updates made before inflation
     * are dropped.
     */
    private var dialogBinding: DialogChargeCoinBinding? = null
    private var adapter: CoinDialogAdapter? = null
    /**
     * Filled by parseBundle from the "source" key, or empty when absent, and passed on to the
     * purchase report and goRecharge.
     */
    private var mSource: String = ""
    private var presenter: DiamondsPresenter? = null


    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }


    @Suppress("DEPRECATION")
    override fun initData() {
        val manager = GridLayoutManager(context, 2)
        dialogBinding?.coinRecycler?.layoutManager = manager
        // Stays null when the dialog has no context, in which case product results from the
        // presenter are silently not shown.
        adapter = context?.let { CoinDialogAdapter(it) }
        dialogBinding?.coinRecycler?.adapter = adapter
        // 弹窗
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun initView(view: View?) {
        presenter = ViewModelProvider(this)[DiamondsPresenter::class.java]
        presenter?.onAttachView(this)
        // 计算钻石的数目
        presenter?.getDiamondsNum(requireActivity())
        // With back and outside-touch cancelling disabled, the close button is the only shown way
        // out, so every close goes through the tracking and report below.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.ivClose?.setOnClickListener {
            // Tracked before dismissal so the event can still read the adapter's selected product.
            trackPayEvent("pop_recharge_close");
            reportCloseAction()
            listener?.closeDialog()
            dismissDialog()
        }
    }

    override fun payFinish(successful: Boolean) {
    }

    @Suppress("DEPRECATION")

    override fun onDiamondsList(products: List<Product>?, limitProducts: List<Product>?) {
        // Only the first limited product is added, and before the regular products, so it always
        // sits at index 0; the countdown finish listener relies on that when it removes index 0.
        limitProducts?.let {
            if (it.isNotEmpty()) {
                val product = it[0]
                // item_name falls back to an empty string when the product has no name.
                val attr = MapUtils.mutableMapOf("scene", "pop_up")
                attr["item_name"] = product.name ?: ""
                AnalyticsTracker.trackEvent("discount_expose", attr)
                adapter?.add(product)
            }
        }
        products?.let {
            if (it.isNotEmpty()) adapter?.addAll(it)
        }
    }


    override fun onMyBalance(balance: Int) {
        dialogBinding?.tvCoins?.text = balance.toString()
    }

    /**
     * Reads the key that showPopupWindow writes.
     */
    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    fun onNewUserPackage(product: Product?) {
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun onPaymentList(payments: List<Payment>?) {
    }


    inner class CoinDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {
        private val TYPE_NORMAL = 1
        /**
         * Limited items use view type 0 and the rest use 1; getItemViewType returns only these
         * two, so the when in onBindItemView needs no else.
         */
        private var TYPE_LIMIT = 0
        /**
         * Starts at the first item and is changed only by the countdown finish listener, so
         * selectProduct is normally the item at index 0.
         */
        private var selectPos = 0
        override fun getItemViewType(position: Int): Int {
            // limitType 1 or 2 picks the limited layout; any other value, including 0, gets the
            // normal layout.
            return if (mList[position].limitType == 1 || mList[position].limitType == 2) TYPE_LIMIT else TYPE_NORMAL
        }

        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == TYPE_LIMIT) R.layout.item_limited_product_dialog else R.layout.item_product_coin_dialog
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            when (getItemViewType(position)) {
                TYPE_LIMIT -> bindLimitProduct(holder, position)
                TYPE_NORMAL -> bindNormalProduct(holder, position)
            }
        }

        private fun bindLimitProduct(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val productBg = holder?.getView<RelativeLayout>(R.id.rl_product_bg)
            val tvProductName = holder?.getView<TextView>(R.id.tv_product_name)
            val tvPrice = holder?.getView<TextView>(R.id.tv_price)
            val tvDesc = holder?.getView<TextView>(R.id.tv_desc)
            val countDownTextView = holder?.getView<CountDownTextView>(R.id.tv_count_down)
            val shapeCountDown = holder?.getView<ShapeLinearLayout>(R.id.sll_count_down)
            val tvDiscount = holder?.getView<TextView>(R.id.tv_discount)
            val discountLayout = holder?.getView<LinearLayout>(R.id.ll_discount)

            val imgCoin = holder?.getView<ImageView>(R.id.iv_coin)
            // 加载商品封面
            ImageLoader2.options = null
            if (mContext != null && imgCoin != null) {
                // A failed load is printed and swallowed, leaving the cover image empty rather
                // than breaking the bind.
                try {
                    if (ImageLoader2.options == null) {
                        Glide.with(mContext).load(product.cover).into(imgCoin)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(product.cover)
                        builder.apply(ImageLoader2.options!!).into(imgCoin)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvProductName?.text = product.name
            // Joins unit and price with a space, using empty text for either when null.
            tvPrice?.text = String.format("%s %s", product?.display_unit ?: "", product.display_price ?: "")
            // Type 1 is a plain limited offer with the countdown hidden; type 2 shows a timed
            // countdown.
            when (product.limitType) {
                1 -> {
                    shapeCountDown?.hide()
                    productBg?.setBackgroundResource(R.drawable.bg_pop_limit_product_a)
                    tvPrice?.setTextColor(Color.parseColor("#FF5B5A"))
                }

                2 -> {
                    tvPrice?.setTextColor(Color.parseColor("#FFFF2190"))
                    productBg?.setBackgroundResource(R.drawable.bg_pop_limit_product_b)
                    shapeCountDown?.show()
                    // Stopped first because the view may be recycled from another bind, so an
                    // earlier timer does not keep running.
                    countDownTextView?.stop()
                    // 倒计时
                    if (CurrentProductHolder.endTime != null) {
                        val endTime = CurrentProductHolder.endTime!!
                        // endTime is compared with seconds, e.g. endTime 1000100 and now 1000000
                        // gives 100 seconds, passed on as 100000 ms.
                        val duration = endTime.toLong() - (System.currentTimeMillis() / 1000)
                        // When the end time has passed, the countdown row stays visible but is
                        // never started.
                        if (duration > 0) {
                            countDownTextView?.setDuration(duration * 1000)
                            // On expiry the timed offer is removed from index 0, and selectPos
                            // moves back by one so it still points at the same product, e.g. 3
                            // becomes 2 while 0 stays 0.
                            countDownTextView?.setOnCountdownFinishListener {
                                if (mList.isNotEmpty()) {
                                    mList.removeAt(0)
                                    notifyItemRemoved(0)
                                    selectPos = if (selectPos == 0) {
                                        0
                                    } else {
                                        selectPos - 1
                                    }
                                    notifyItemChanged(selectPos)
                                    // Rebinds all remaining rows so their positions and timers
                                    // match the shortened list.
                                    notifyItemRangeChanged(0, mList.size)
                                }
                            }
                            countDownTextView?.start()
                        }
                    }
                }
            }

            // 设置折扣
            if (!product.discount.isNullOrEmpty()) {
                tvDiscount?.visibility = View.VISIBLE
                discountLayout?.show()
                tvDiscount?.text = product.discount
            } else {
                tvDiscount?.visibility = View.INVISIBLE
                discountLayout?.hide()
            }
            // Tapping anywhere on the card starts the purchase for this bound product.
            productBg?.setOnClickListener { goChargeProduct(product!!) }
        }

        private fun bindNormalProduct(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val productBg = holder?.getView<RelativeLayout>(R.id.rl_product_bg)
            val tvProductName = holder?.getView<TextView>(R.id.tv_product_name)
            val tvPrice = holder?.getView<TextView>(R.id.tv_price)
            val tvDesc = holder?.getView<TextView>(R.id.tv_desc)
            val tvDiscount = holder?.getView<TextView>(R.id.tv_discount)
            val discountLayout = holder?.getView<LinearLayout>(R.id.ll_discount)

            tvDesc?.text = product.bonus_describe
            tvProductName?.text = product?.name
            tvPrice?.text = "${product?.display_unit} ${product?.display_price}"
            // INVISIBLE keeps the description's space, so cards with and without a bonus line up
            // in the grid.
            tvDesc?.visibility = if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // A willing product gets the selected background with price and name colors swapped
            // compared with the other products.
            if (product.isWillingProduct) {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_80_00012e))
                tvProductName?.setTextColor(getColorCompat(mContext, R.color.white))
                productBg?.setBackgroundResource(R.drawable.bg_dialog_store_sel)
            } else {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvProductName?.setTextColor(getColorCompat(mContext, R.color.color_80_00012e))
                productBg?.setBackgroundResource(R.drawable.bg_dialog_store)
            }
            // 设置折扣
            if (!product.discount.isNullOrEmpty()) {
                tvDiscount?.visibility = View.VISIBLE
                discountLayout?.show()
                tvDiscount?.text = product.discount
            } else {
                tvDiscount?.visibility = View.INVISIBLE
                discountLayout?.hide()
            }
            productBg?.setOnClickListener { goChargeProduct(product!!) }
        }

        /**
         * 得到选择的商品
         */
        val selectProduct: Product?
            get() = if (mList == null || mList.isEmpty()) {
                null
            } else {
                if (selectPos < 0 || selectPos >= mList.size) {
                    null
                } else {
                    mList[selectPos]
                }
            }


    }

    /**
     * The listener is told first, then analytics and the router report run, and goRecharge starts
     * the payment with the stored source.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        // 上报
        RouterUtils.trackPurchaseDiamondsClick(mSource)
        goRecharge(mSource, product)
    }


    override fun reportCallLocation() {
        // Reports a page view under gold_buy and ignores the result.
        ReportRepo.reportPageView("gold_buy", NullResultCallback(20))
    }

    /**
     * Public entry point: the source goes into the bundle that parseBundle reads, then the open is
     * tracked and the repository is told the popup was shown.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ChargeRepository.onPopupShown()
    }

    private fun trackPayEvent(eventName: String) {
        val value = payEventValue
        // item_name and item_money_amount are set only when the adapter has a selected product;
        // otherwise the event is sent with just the popup type and whatever the value already
        // holds.
        value.pop_type = "main_coin_sku_popup"
        // 获得选择的商品信息
        adapter?.selectProduct?.let { product ->
            value.item_name = product.name
            value.item_money_amount = product.goo_price
        }
        AnalyticsTracker.trackEvent(eventName, value.toMap())
    }

    private fun reportCloseAction() {
        // Sends the close report on switched threads; NullResultCallback receives the outcome, so
        // the dialog does not wait for it.
        val requestBuilder = RequestBuilder2(18)
        requestBuilder.put("8101", "code")
        ReportRepo.commonService.closeCoinLessWindow(requestBuilder.build()).compose(ThreadSwitchTransformer(0)).subscribe(NullResultCallback(27))
    }



    companion object {
        /**
         * Static form of the close button handler, running the same track, report, listener and
         * dismiss sequence on the given dialog.
         */
        @JvmStatic fun onCloseClick(dialog: CoinChargeDialog, view: View?) { dialog.trackPayEvent("pop_recharge_close"); dialog.reportCloseAction(); dialog.listener?.closeDialog(); dialog.dismissDialog() }
    }
}
