/*
 * Shows a limited-time offer dialog for one product, with the offer's end time given in epoch
 * seconds. setData stores the product and that end time, and initData reads both: with no product,
 * the text fields stay unset and the buy button does nothing. getRootView inflates the binding
 * that initView and initData use. initView styles the price labels and wires the buy button.
 * initData fills in the product details, loads the cover with Glide and starts a countdown that
 * dismisses the dialog when it reaches zero. The buy button notifies the listener and calls
 * goRecharge, and payFinish dismisses the dialog only after a successful payment.
 */
package com.cb.peachu.storeui.coin

import app.webpay.UserInfoCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.databinding.DialogLimitedTimeBinding
import com.app.report.AnalyticsTracker
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ReportRepo
import app.callback.ImageLoader2

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *  限时弹窗
 */

class LimitedTimeDialog : BaseChargeDialog() {

    private lateinit var binding: DialogLimitedTimeBinding
    private var product: Product? = null
    /**
     * End time of the offer in epoch seconds, compared with the current time in initData; at the
     * default 0 no countdown is started.
     */
    private var countDown: Long = 0

    fun setData(product: Product, countDown: Long) {
        this.product = product
        this.countDown = countDown
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogLimitedTimeBinding.inflate(inflater, container, false);

        return binding.root
    }

    override fun initView(view: View?) {
        trackPayEvent("pop_recharge")
        // OR-ing in the strike-through flag crosses out the original price while keeping the flags
        // the view already had.
        binding.tvProductOriginPrice.paintFlags = binding.tvProductOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvProductOriginPrice.paint.isAntiAlias = true
        binding.tvProductDiscount.paint.isAntiAlias = true

        binding.ivDialogBtn.setOnClickListener(::handleBuyClick)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun initData() {
        //关闭
        binding.ivDialogClose.setOnClickListener(::handleCloseClick)
        product?.run {
            binding.tvProductName.text = name
            // Unit and price are joined with no separator, e.g. "$" and 9.99 give "$9.99".
            binding.tvProductOriginPrice.text = String.format("%s%s", display_unit, original_price)
            binding.tvProductPrice.text = String.format("%s%s", display_unit, display_price)
            val ivProductCover = binding.ivProductCover
            // load the cover without extra request options
            ImageLoader2.options = null
            context?.let { it ->
                try {
                    val options = ImageLoader2.options
                    if (options == null) {
                        Glide.with(it).load(cover).into(ivProductCover)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(it).load(cover)
                        builder.apply(options).into(ivProductCover)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A null or empty discount hides the label with GONE, so it takes no layout space.
            if (discount.isNullOrEmpty()) {
                binding.tvProductDiscount.visibility = View.GONE
            } else {
                binding.tvProductDiscount.visibility = View.VISIBLE
                binding.tvProductDiscount.text = discount
            }
        }

        val now: Long = System.currentTimeMillis() / 1000
        // Example: countDown 1,700,000,600 and now 1,700,000,000 give 600 seconds, passed on as
        // 600,000 ms; an expired or zero end time starts no countdown and leaves the dialog open
        // until it is closed.
        val countdownTime = countDown - now
        if (countdownTime > 0L) {
            binding.tvCountdown.setDuration(countdownTime * 1000L)
            binding.tvCountdown.setOnCountdownFinishListener {
                //倒计时结束之后
                dismissDialog()
            }
            binding.tvCountdown.start()
        }
    }

    private fun handleBuyClick(view: View) {
        product?.also {
            goChargeProduct(it)
        }
    }

    private fun handleCloseClick(view: View) {
        trackPayEvent("pop_recharge_close")
        dismissDialog()
    }

    private fun goChargeProduct(product: Product) {
        // The result of goRecharge is ignored here, so the dialog stays open until payFinish or
        // the close button dismisses it.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        goRecharge("limited_time_b", product)
    }

    override fun reportCallLocation() {
        // The page view uses the same "limited_time_b" source that goChargeProduct passes to
        // goRecharge.
        ReportRepo.reportPageView("limited_time_b", UserInfoCallback(21))
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    private fun trackPayEvent(eventName: String) {
        // Only order_source and pop_type are set here; every other field is sent as payEventValue
        // currently holds it.
        val event = payEventValue
        event.order_source = "discount_b_banner_pop"
        event.pop_type = "limit_time_popup"
        AnalyticsTracker.trackEvent(eventName, event.toMap())
    }
}
