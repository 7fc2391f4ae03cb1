/*
 * Shows a VIP upsell dialog that cannot be cancelled. Each step that needs the product reads it
 * from CurrentProductHolder at that moment. showPopupWindow puts the source into a bundle, shows
 * the dialog, logs "pop_recharge" and notifies ChargeRepository. parseBundle keeps that source for
 * purchase tracking and for goRecharge. initView wires the buttons and starts a pulsing animation
 * tied to the view's attach state, and initData fills in the price, name, bonus and discount text,
 * then subscribes to a network request. The continue button sends the user to recharge and
 * dismisses the dialog when goRecharge returns true; the close button tells the listener and then
 * dismisses.
 */
package com.cb.peachu.storeui.coin

import app.callback.StringHelper
import app.router2.RouterUtils
import app.store.CurrentProductHolder
import app.callback3.RequestBuilder2
import app.ui.callbacks.DispatchCallback
import scheduler.ActivityScheduler
import com.app.report.AnalyticsTracker
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogVipChargeWillingnessCoinBinding
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ChargeRepository

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.max

/**
 * VIP转化 充值
 */
class VipChargeWillingnessDialog : BaseChargeDialog() {
    /**
     * The binding is nullable, so each access uses a safe call and does nothing before getRootView
     * has run.
     */
    private var dialogBinding: DialogVipChargeWillingnessCoinBinding? = null

    /**
     * Stays empty until parseBundle runs; a bundle without "source" also leaves it empty.
     */
    private var mSource: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding =
            DialogVipChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return -1.0f
    }

    override fun initView(view: View?) {
        // With both disabled, back presses and outside taps cannot close the dialog; only the
        // close button or a finished purchase can.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener(::handleCloseClick)
        dialogBinding?.buyBtn?.setOnClickListener(::handleContinueClick)


        // Scale runs from 0.8 to 1.0 over 500 ms, then back, with no end.
        val valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f)
        valueAnimator.addUpdateListener(::handleAnimationUpdate)
        valueAnimator.duration = 500
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.start()
        // Cancelling on detach stops the endless animator once the view leaves the window; cancel
        // clears isStarted, so reattaching starts it again.
        dialogBinding?.animView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!valueAnimator.isStarted) valueAnimator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                valueAnimator.cancel()
            }
        })
    }

    override fun initData() {
        val product = CurrentProductHolder.product
        dialogBinding?.priceTv?.text =
            context?.getString(
                R.string.only_price,
                StringHelper.joinTwo(product?.display_unit, product?.display_price)
            )

        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // Both a null and an empty discount make the label INVISIBLE, which keeps its layout
        // space.
        product?.discount?.let {
            if(it.isNotEmpty()){
                dialogBinding?.discountTv?.visibility = View.VISIBLE
                dialogBinding?.discountTv?.text = product.discount
            } else {
                dialogBinding?.discountTv?.visibility = View.INVISIBLE
            }
        }?: run {
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        }


        // This local listener shadows the dialog's listener property inside initData only.
        val listener = DispatchCallback(null, 10)
        ChargeRepository.net().fetch(
            RequestBuilder2(18).build()
        ).compose(
            ActivityScheduler(null, 0)
        ).subscribe(listener)
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)

        RouterUtils.trackPurchaseDiamondsClick(mSource)
        // The dialog is dismissed only when goRecharge returns true; otherwise it stays open and
        // payFinish can still dismiss it.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    private fun trackPayEvent(eventName: String) {
        val popProduct: Product? = CurrentProductHolder.product
        val event = payEventValue
        event.pop_type = "will_vip_sku_popup"
        event.pop_code = "8401"
        // With no current product, the item fields keep whatever payEventValue already held, and
        // packages_show_v1 is sent as an empty array.
        val array = JSONArray()
        if (popProduct != null) {
            event.item_id = popProduct.id.toString()
            event.item_name = popProduct.name
            event.item_money_amount = popProduct.goo_price
            val json = JSONObject()
            // Concatenating with "" turns each value into text; a null name becomes the string
            // "null".
            json.put("package_id", "" + popProduct.id)
            json.put("package_name", "" + popProduct.name)
            json.put("package_price", "" + popProduct.goo_price)
            array.put(json)
        }
        event.packages_show_v1 = array
        AnalyticsTracker.trackEvent(eventName, event.toMap())
    }

    private fun handleCloseClick(view: View?) {
        trackPayEvent("pop_recharge_close")
        // The listener is told about the close before the dismiss; the continue path does not call
        // closeDialog.
        listener?.closeDialog()
        dismissDialog()
    }

    private fun handleContinueClick(view: View?) {
        // The continue event is logged even when there is no product, in which case the click does
        // nothing else.
        trackPayEvent("pop_recharge_continue")
        CurrentProductHolder.product?.also {
            goChargeProduct(it)
        }
    }

    override fun reportCallLocation() {
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    private fun handleAnimationUpdate(animation: ValueAnimator) {
        val scaleValue = animation.animatedValue as Float
        // Scale and alpha move together: at fraction 0 the scale is 0.8 and alpha 1, at 0.5 the
        // scale is 0.9 and alpha 0.5, and from 0.8 onward alpha stays clamped at 0.2.
        val alphaValue = max(1 - animation.animatedFraction, 0.2f)
        dialogBinding?.animView?.scaleX = scaleValue
        dialogBinding?.animView?.scaleY = scaleValue
        dialogBinding?.animView?.alpha = alphaValue
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, bundle)
        // The event is logged after showDialog and reads CurrentProductHolder as it is at that
        // moment.
        trackPayEvent("pop_recharge")
        ChargeRepository.onPopupShown()
    }
}
