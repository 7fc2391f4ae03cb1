/*
 * Shows a purchase prompt for the product in CurrentProductHolder, with a pulsing view and buy and
 * close buttons. showPopupWindow puts the source into a Bundle that parseBundle reads back into
 * mSource, and it reports "pop_recharge". initData fills the texts and initView wires the
 * listeners and the animation. Buy and close report their events through trackPayEvent, which
 * rereads the shared product on each call.
 */
package com.cb.peachu.storeui.coin

import app.callback.StringHelper
import app.callback3.RequestBuilder2
import app.router2.RouterUtils
import scheduler.ActivityScheduler
import app.store.CurrentProductHolder
import app.ui.callbacks.DispatchCallback
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogChargeWillingnessCoinBinding
import com.app.report.AnalyticsTracker
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository

class CoinWillingnessDialog : BaseChargeDialog() {
    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null
    /**
     * Empty when the bundle or its "source" key is missing; it is passed on to click tracking and
     * goRecharge.
     */
    private var mSource = ""

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun initData() {
        val product = CurrentProductHolder.product
        dialogBinding?.priceTv?.text =
            context?.let {
                it.getString(
                    R.string.only_price,
                    StringHelper.joinTwo(
                        product?.display_unit, product?.display_price
                    )
                )
            }
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // A null product and an empty discount both take the else branch; INVISIBLE keeps the
        // badge's layout space so the other views don't shift.
        if (product?.discount?.isNotEmpty() == true) {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = product?.discount
        } else {
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        }

        ChargeRepository.api().getDialogConfigSimple(RequestBuilder2(18).build())
            .compose(ActivityScheduler(null, 0))
            .subscribe(DispatchCallback(null, 10))
    }

    override fun initView(view: View?) {
        // With both false, back presses and outside taps don't close the dialog, so it closes
        // through the close button, a successful goRecharge or payFinish(true).
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener(closeClickListener)
        dialogBinding?.closeBtn?.run {
            paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            paint?.isAntiAlias = true
        }
        dialogBinding?.buyBtn?.setOnClickListener(buyClickListener)
        // Animated fraction f gives scale 0.8 + 0.2f and alpha max(1 − f, 0.2): f = 0.5 gives
        // scale 0.9 and alpha 0.5, and f = 0.9 gives scale 0.98 and alpha 0.2. REVERSE with
        // INFINITE repeats swings the scale back and forth every 500 ms.
        val valueAnimator = ValueAnimator.ofFloat(0.8f, 1f)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // fade out over the run of each cycle, but never below 0.2
            val alphaValue = (1 - animation.animatedFraction).coerceAtLeast(0.2f)
            dialogBinding?.animView?.scaleX = value
            dialogBinding?.animView?.scaleY = value
            dialogBinding?.animView?.alpha = alphaValue
        }
        valueAnimator.duration = 500
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        // Cancels the endless animator when the view leaves the window and restarts it on
        // reattach, so it doesn't keep running for a detached view.
        dialogBinding?.animView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                valueAnimator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                valueAnimator.cancel()
            }
        })

        valueAnimator.start()
    }

    override fun reportCallLocation() {

    }

    /**
     * The continue event is reported even when no product is held; then nothing else happens and
     * the dialog stays open.
     */
    private val buyClickListener = View.OnClickListener {
        trackPayEvent("pop_recharge_continue")
        CurrentProductHolder.product?.let {
            goChargeProduct(it)
        }
    }

    private val closeClickListener = View.OnClickListener {
        trackPayEvent("pop_recharge_close")
        listener?.closeDialog()
        dismissDialog()
    }


    /**
     * If goRecharge returns false the dialog stays open, and a later payFinish(true) can still
     * dismiss it.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        RouterUtils.trackPurchaseDiamondsClick(mSource)
        if (goRecharge(mSource,product)) {
            dismissDialog()
        }
    }


    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }


    /**
     * pop_type is always set; item name and amount are filled only when a product is held at call
     * time.
     */
    private fun trackPayEvent(evenKey: String) {
        val product = CurrentProductHolder.product
        val payEvent = getPayEventValue()
        payEvent.pop_type = "will_coin_sku_popup"
        if (null != product) {
            payEvent.item_name = product.name
            payEvent.item_money_amount = product.goo_price
        }
        AnalyticsTracker.report(evenKey, payEvent.toMap())
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ChargeRepository.preload()
    }


}
