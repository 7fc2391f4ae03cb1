/*
 * Shows a pulsing popup that offers one VIP product and records analytics for each step.
 * showPopupWindow puts the source and product into a Bundle and shows the dialog, and parseBundle
 * reads them back. initData then shows either a backend-configured image or the price, discount
 * and title fields for that product. initView starts a looping scale/alpha animation that follows
 * window attach and detach, and wires the close and charge views. Showing, closing and continuing
 * each send an event through trackPayEvent, which adds the product's details when a product is
 * set.
 */
package com.cb.peachu.storeui.vip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.DispatchCallback
import com.bumptech.glide.Glide
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.databinding.DialogChargeWillingnessVipBinding
import com.app.report.AnalyticsTracker
import com.library.common.ext.visible
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository
import app.callback.ImageLoader2
import app.router2.RouterUtils
import org.json.JSONArray
import org.json.JSONObject
import request.RequestBuilder
import scheduler.ActivityScheduler

class VipWillingnessDialog : BaseChargeDialog() {

    /**
     * Assigned in getRootView; initView and initData read it, so they fail if called before that.
     */
    private lateinit var binding : DialogChargeWillingnessVipBinding
    private var product: Product? = null
    /**
     * Stays empty when the bundle has no "source"; passed to goRecharge and to purchase click
     * tracking.
     */
    private var mSource: String = ""


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogChargeWillingnessVipBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)

        //放大缩小
        val animator = ValueAnimator.ofFloat(0.8f, 1.0f)
        animator.addUpdateListener { animation ->
            val scaleValue = animation.animatedValue as Float
            // Alpha falls as the fraction rises and is floored at 0.2, e.g. fraction 0.9 gives
            // 0.1, clamped to 0.2, while scale reaches 1.0.
            val alphaValue = 1 - animation.animatedFraction
            binding.animView.apply {
                scaleX = scaleValue
                scaleY = scaleValue
                alpha = Math.max(alphaValue, 0.2f)
            }
        }
        animator.duration = 500
        animator.repeatMode = ValueAnimator.REVERSE
        // Runs forever, so the attach listener below cancels it on detach; cancel clears
        // isStarted, so a reattach starts it again.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!animator.isStarted) animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })

        //关闭
        binding.ivClose.setOnClickListener {
            animator.cancel()
            listener?.closeDialog()

            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }

        //去充值
        val chargeClickListener = View.OnClickListener {
            product?.let {
             goChargeProduct(it)
            }
            // Dismisses even when product is null; goChargeProduct may already have dismissed the
            // dialog.
            dismissDialog()
        }
        // The full background image takes the same click as the button, so the image mode can
        // still charge.
        for (clickView in arrayOf<View?>(binding.btnSend, binding.ivWholeBg)) {
            clickView?.setOnClickListener(chargeClickListener)
        }
    }

    override fun initData() {
        //如果后台配置了图片
        if (!product?.link_url.isNullOrEmpty()){
            //内容隐藏，设置背景
            binding.cslRealContent.visibility = View.INVISIBLE
            binding.ivWholeBg.visible()
            val context = requireContext()
            val imageUrl = product?.link_url
            val imageView = binding.ivWholeBg
            ImageLoader2.options = null
            // Errors from Glide, such as loading for an invalid context, are printed instead of
            // crashing the dialog.
            try {
                Glide.with(context).load(imageUrl).into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            binding.tvPriceUnit.text = product?.display_unit
            binding.tvPrice.text = product?.display_price
            binding.tvDiscount.text = product?.discount.toString()
            binding.tvVipTitle.text = product?.name
            binding.tvNormalPrice.apply {
                text = "normaily ${product?.original_price}"
                val paint = paint
                paint.isAntiAlias = true
                // OR keeps the existing paint flags and adds strike-through to mark the original
                // price.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        // 发起请求
        val observer = DispatchCallback(null, 10)
        ChargeRepository.apiService().request(RequestBuilder(18).build())
            .compose(ActivityScheduler(null, 0))
            .subscribe(observer)
    }


    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source")?:""
        product = bundle?.getParcelable("product")
    }

    override fun reportCallLocation() { }

    /**
     * Only a successful payment closes the dialog; a failure leaves it open.
     */
    override fun payFinish(successful: Boolean) {
       if (successful){
           dismissDialog()
       }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    /**
     * Tracking and markPopupShown run right after showDialog is called, once for each call.
     */
    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        showDialog(context, bundle)

        //上报埋点
        trackPayEvent("pop_recharge")
        ChargeRepository.markPopupShown()
    }


    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        RouterUtils.trackPurchaseDiamondsClick(mSource)
        // goRecharge's result decides the dismissal here, but the charge click listener dismisses
        // afterwards either way.
        if (goRecharge(mSource, product)){
            dismissDialog()
        }
    }

    /**
     * Popup type and code are fixed. packages_show_v1 stays an empty array without a product; with
     * product id 5 it holds one object whose package_id is "5".
     */
    private fun trackPayEvent(eventName:String) {
        val attributes = getPayEventValue()
        attributes.apply {
                pop_type = "first_vip_popup"
                pop_code = "8002"
        }

        val packagesShowV1 = JSONArray()
        product?.let {
            attributes.apply {
                item_id = it.id.toString()
                item_name = it.name
                item_money_amount = it.goo_price
                val packages = JSONObject()
                packages.put("package_id", "${it.id}")
                packages.put("package_name", "${it.name}")
                packages.put("package_price", "${it.goo_price}")
                packagesShowV1.put(packages)
            }
        }
        attributes.packages_show_v1 = packagesShowV1

        AnalyticsTracker.trackEvent(eventName, attributes.toMap())
    }




    companion object {
        fun handleCloseClick(animator: ValueAnimator?, dialog: VipWillingnessDialog?, v: View?) {
            // The dialog argument must be non-null; this runs the same steps as the close button's
            // listener.
            animator?.cancel(); dialog!!.listener?.closeDialog(); dialog.trackPayEvent("pop_recharge_close"); dialog.dismissDialog()
        }
        /**
         * Same steps as chargeClickListener: charge the product if one is set, then dismiss.
         */
        @JvmStatic fun handleProductClick(dialog: VipWillingnessDialog, view: View?) { dialog.product?.let { dialog.goChargeProduct(it) }; dialog.dismissDialog() }
    }
}
