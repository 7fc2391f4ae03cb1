/*
 * Shows the outcome of a payment in a centered dialog. showResultDialog packs the state and order
 * number into a bundle for showDialog, and parseBundle reads them back into fields. initData
 * applies the current state through resetUI, which swaps the icon, texts, back-button visibility
 * and button margins. On failure the confirm button opens an order detail web page for the stored
 * order. On success it closes the dialog, and also the host activity when that is PaymentActivity.
 */
package com.cb.peachu.storeui

import app.account.MultiCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogPayStatusBinding
import com.cb.peachu.storeui.pay.PaymentActivity
import com.facebook.internal.B_2
import com.library.common.base.BaseCenterDialog
import app.router.RouteNavigator
import app.session.ViewUtils

class PayResultDialog : BaseCenterDialog() {
    companion object {
        const val PAY_FAIL = 0;
        const val PAY_SUCCESS = 1;
    }

    private var viewBinding: DialogPayStatusBinding? = null
    /**
     * Defaults to failure, so without a bundle the failure layout is shown.
     */
    private var payResult = PAY_FAIL
    /**
     * Used only to build the detail link on the failure path.
     */
    private var prepareOrder= ""
    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View? {
        // Inflated with getLayoutInflater and no parent, not with the inflater passed in.
        viewBinding = DialogPayStatusBinding.inflate(getLayoutInflater())
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        // The back button can be pressed only in the failure layout, where it is visible.
        viewBinding?.btnBack?.setOnClickListener { closeUI() }
        viewBinding?.btnConfirm?.setOnClickListener {
            if (payResult == PAY_FAIL) {
                // opens the order detail page for the failed order
                RouteNavigator.openWebPage("${B_2.p}/v1/payment/order/detail?app_id=${B_2.m}&app_key=${B_2.n}&token=${MultiCallback.getInstance().userToken}&order_no=${prepareOrder}",false)
                dismissDialog()
            } else {
                closeUI()
            }
        }

        viewBinding?.dismissBtn?.setOnClickListener { dismissDialog() }
    }

    private fun closeUI() {
        // Only a PaymentActivity host is finished; anywhere else just the dialog closes.
        if (context is PaymentActivity) {
            (context as PaymentActivity).finish()
        }
        dismissDialog()
    }

    /**
     * Stores pay so the confirm click later picks its branch; any value other than PAY_SUCCESS
     * gets the failure layout.
     */
    private fun resetUI(pay: Int) {
        payResult = pay
        if (pay == PAY_SUCCESS) {
            viewBinding?.payResultImg?.setImageResource(R.drawable.icon_pay_success)
            viewBinding?.titleTv?.text = context?.getString(R.string.successfully)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_success_dialog_tip)
            viewBinding?.btnBack?.visibility = View.GONE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.confirm)
            val params: LinearLayout.LayoutParams = viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams
            // A single button gets 30 dp side margins; with both buttons shown the failure branch
            // uses 13 dp.
            params.marginStart = ViewUtils.dpToPx(context,30f)
            params.marginEnd = ViewUtils.dpToPx(context,30f)
        } else {
            viewBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_fail)
            viewBinding?.titleTv?.text = context?.getString(R.string.no_payment)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_fail_dialog_tip)
            viewBinding?.btnBack?.visibility = View.VISIBLE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.see_detail)
            val params: LinearLayout.LayoutParams = viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ViewUtils.dpToPx(context,13f)
            params.marginEnd = ViewUtils.dpToPx(context,13f)
        }
    }
    fun showResultDialog(context: Context?, payState: Int,prepareOrder:String?) {
        val bundle = Bundle()
        bundle.putInt("payResult",payState)
        bundle.putString("prepareOrder",prepareOrder)
        showDialog(context, bundle)
    }

    override fun initData() {
        resetUI(payResult)
    }

    override fun parseBundle(bundle: Bundle?) {
        if (bundle!= null){
            // A missing key gives 0, the same as PAY_FAIL.
            payResult = bundle.getInt("payResult",0)
            // The string template turns a null order number into the text "null" instead of
            // leaving it empty.
            prepareOrder = "${bundle.getString("prepareOrder")}"
        }
    }
}
