/*
 * Gives charge dialogs a shared way to start a purchase and react to its outcome. goRecharge
 * registers the dialog as ProductPayHelper's pay callback, then either starts a payment directly
 * or opens PaymentActivity with the stored payments. launchPayPayment passes this dialog to
 * PayClient, which reports back through the PayCallback methods. Cancel, failure and success each
 * hide the loading indicator and end in payFinish, which subclasses implement along with
 * reportCallLocation.
 */
package com.cb.peachu.storeui

import app.account.MultiCallback
import android.widget.Toast
import billing.PayCallback
import store.ChargeListener
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import app.render.LoadingDialogUtils
import app.store.CurrentProductHolder
import app.store.PayView
import app.toast.ToastHelper

abstract class BaseChargeDialog : BaseCenterDialog() ,PayCallback, PayView {

    /**
     * Only assigned in this class, through setChargeListener.
     */
    var listener: ChargeListener? = null
    //发起跳转支付链接方式
    fun setLaunchPayPaymentListener() {
        ProductPayHelper.getIns().payCallback = this
    }
    /**
     * Returns true only when PaymentActivity is opened; it returns false both with no stored
     * payments and on the direct-payment path, so false does not mean nothing started.
     */
    fun goRecharge(
        source: String,
        product: Product
    ):Boolean {
        ProductPayHelper.getIns().payCallback = this
        val payments: MutableList<Payment?>? = CurrentProductHolder.payments
        if (payments == null || payments.isEmpty()){
            return false
        }
        // With userRole 4 the first stored payment is used, and the user gets no choice.
        if (MultiCallback.getInstance().userRole == 4){
            ProductPayHelper.getIns().startPayment(source,payments[0]!!,product)
            return false
        }

        // Products of type 1 or 4 open the activity with exposure reporting switched on.
        val reportExposure = product.type == 1 || product.type == 4
        PaymentActivity.start(context,product,ArrayList(payments),1,reportExposure, source)
        return true
    }


    abstract fun payFinish(result:Boolean)
    abstract fun reportCallLocation()

    override fun launchPayPayment(pay: Pay) {
        LoadingDialogUtils.hideLoading()
        activity?.let {
            PayClient.getInstance().launchPay(it,pay,this, NewWebPayActivity::class.java)
        }
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, "onPayCancel:$extra")
        reportCallLocation()
        payFinish(false)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, "onPayFail:$extra")
        reportCallLocation()
        payFinish(false)
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialogUtils.hideLoading()
        LoadingDialogUtils.showToast(R.string.payment_now_tip)
        LoadingDialogUtils.showPayingDialog(this)
        // orderNo and extra must be non-null here, and payFinish(true) is called right after the
        // order check starts, before any result from queryOrderResult.
        ProductPayHelper.getIns().checkOrder(payMethod,1,orderNo!!,extra!!)
        payFinish(true)
    }

    override fun generatePayFailure() {
        LoadingDialogUtils.hideLoading()
    }
    /**
     * Replaces the loading state with a PayResultDialog for success or failure; orderNo must be
     * non-null.
     */
    override fun queryOrderResult(result: Boolean, orderNo: String?) {
        LoadingDialogUtils.hideLoading()
        val payResultDialog = PayResultDialog()
        payResultDialog.showResultDialog(context,if(result) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL,orderNo!!)
    }

    fun setChargeListener(listener: ChargeListener?) {
        this.listener = listener
        
    }

}
