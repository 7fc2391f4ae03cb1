/*
 * Shows a non-cancelable dialog listing VIP products in a RecyclerView and starts a recharge when
 * the user taps one. initView creates a VipPresenter through ViewModelProvider and attaches this
 * view. initData then builds the adapter and asks the presenter for the popup list, which comes
 * back through onVipProductList. The source passed to showPopupWindow travels in a Bundle, is read
 * back by parseBundle into mSource, and is used for click tracking and goRecharge. The show,
 * continue and close analytics events all describe the adapter's currently selected product.
 */
package com.cb.peachu.storeui.vip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.router2.RouterUtils
import app.store.VipProductView
import app.webpay.UserInfoCallback
import com.app.report.AnalyticsTracker
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogChargeVipBinding
import com.cb.store.VipPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.ReportRepo

class VipChargeDialog : BaseChargeDialog(), VipProductView {
    private var presenter: VipPresenter? = null
    private var adapter: VipDialogAdapter? = null

    private var mSource: String = ""

    /**
     * The row click handler sets selectPos before calling this, so the continue event reports the
     * tapped product. The listener is notified first, and goRecharge gets the tapped product and
     * mSource.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)

        trackPayEvent("pop_recharge_continue")
        RouterUtils.trackPurchaseDiamondsClick(mSource)

        goRecharge(mSource, product)
    }

    /**
     * pop_type is always set. Item name and price are added only when the adapter holds a valid
     * selected product, so an event sent before the list loads carries no item fields.
     */
    private fun trackPayEvent(eventName: String) {
        val payEvent = getPayEventValue()
        payEvent.pop_type = "main_vip_sku_popup"
        adapter?.getSelectProduct()?.let {
            payEvent.item_name = it.name
            payEvent.item_money_amount = it.goo_price
        }
        AnalyticsTracker.trackEvent(eventName, payEvent.toMap())
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeVipBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    /**
     * Assigned in getRootView. Every use is null-safe, so calls made before inflation do nothing.
     */
    private var dialogBinding: DialogChargeVipBinding? = null

    override fun initData() {
        val layoutManager = LinearLayoutManager(context)
        dialogBinding?.vipRecycler?.layoutManager = layoutManager
        // If context is null, adapter stays null and any product list that arrives later is
        // dropped.
        adapter = context?.let { VipDialogAdapter(it) }
        dialogBinding?.vipRecycler?.adapter = adapter
        // presenter is assigned in initView, so this fetch only happens if initView ran first.
        presenter?.getVipProductListForPopup()
    }

    override fun initView(view: View?) {
        presenter = ViewModelProvider(this)[VipPresenter::class.java]
        presenter?.onAttachView(this)

        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener {
            listener?.closeDialog()
            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun onVipProductList(list: List<*>?) {
        // The cast does not check element types. A null list is passed to addAll as null.
        adapter?.addAll(list as List<Product>?)
    }


    override fun payFinish(done: Boolean) {
    }

    override fun onPaymentList(paymentList: List<Payment>?) {
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key leaves mSource as an empty string.
        mSource = bundle?.getString("source") ?: ""
    }

    override fun reportCallLocation() {
        ReportRepo.reportPageView(
            "vip_buy",
            UserInfoCallback(22)
        )
    }

    /**
     * The source is stored under the same key that parseBundle reads.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)

        trackPayEvent("pop_recharge")
        ChargeRepository.reportPopupShow()
    }

    inner class VipDialogAdapter(context: Context) :
        BaseRVAdapter<Product>(context) {
        /**
         * Starts at 0, so the first product appears selected as soon as the list loads.
         */
        private var selectPos = 0
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_vip_dialog
        }

        fun getSelectProduct(): Product? {
            // 处理选中的位置
            if (mList.isNullOrEmpty() || selectPos < 0 || selectPos >= mList.size) return null
            return mList[selectPos]
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val productLayout = holder?.getView(R.id.product_layout) as ConstraintLayout?
            val productTv = holder?.getView(R.id.product_tv) as TextView?
            val priceTv = holder?.getView(R.id.price_tv) as TextView?
            val giftProductTv = holder?.getView(R.id.give_product_tv) as TextView?
            val discountTv = holder?.getView(R.id.discount_tv) as TextView?
            giftProductTv?.text = product.bonus_describe
            productTv?.text = product.name
            priceTv?.text = "${product.display_unit} ${product.display_price}"
            if (giftProductTv != null) {
                if (product.bonus_describe.isNullOrEmpty()) {
                    // INVISIBLE keeps the label's space, so rows with and without a bonus line up.
                    giftProductTv.visibility = View.INVISIBLE
                } else {
                    giftProductTv.visibility = View.VISIBLE
                }
            }

            // Selection state and price colour are set again on every bind, so recycled rows never
            // keep another row's highlight.
            productLayout?.isSelected = selectPos == position
            priceTv?.setTextColor(
                if (selectPos == position) {
                    ContextCompat.getColor(mContext, R.color.color_3)
                } else {
                    ContextCompat.getColor(mContext, R.color.color_9)
                }
            )
            if (!product.discount.isNullOrEmpty()) {
                discountTv?.visibility = View.VISIBLE
                discountTv?.text = product.discount
            } else {
                discountTv?.visibility = View.INVISIBLE
            }

            // position is captured at bind time. For example, tapping row 2 while selectPos is 0
            // sets it to 2 and rebinds rows 0 to itemCount-1, so row 0 loses its highlight before
            // the charge starts.
            productLayout?.setOnClickListener {
                selectPos = position
                notifyItemRangeChanged(0, itemCount)
                goChargeProduct(product)
            }
        }
    }

    companion object {
        @JvmStatic fun onCloseClicked(dialog: VipChargeDialog, view: View?) { dialog.listener?.closeDialog(); dialog.trackPayEvent("pop_recharge_close"); dialog.dismissDialog() }
    }
}
