/*
 * Shows a first-purchase offer for a Product passed to showPopupWindow. That method bundles the
 * product with the source so parseBundle can store both in fields. initData shows either text
 * views built from the product or, when link_url is set, one full-size image loaded with Glide.
 * initView makes the buy button and that image both start the purchase. Every analytics report
 * goes through trackPayEvent, which describes the stored product and a one-item package list.
 */
package com.cb.peachu.storeui.coin

import app.callback.ImageLoader2
import app.callback3.RequestBuilder2
import app.router2.RouterUtils
import scheduler.ActivityScheduler
import app.ui.callbacks.DispatchCallback
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.databinding.DialogFirstChargeBinding
import com.app.report.AnalyticsTracker
import com.library.common.ext.visible
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ChargeRepository
import org.json.JSONArray
import org.json.JSONObject

class FirstChargeDialog : BaseChargeDialog() {
    private var dialogBinding: DialogFirstChargeBinding? = null
    private var product: Product? = null
    private var mSource = ""

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogFirstChargeBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun initData() {
        //是否显示静态弹窗
        if (product?.link_url.isNullOrEmpty()) {
            // Each line is unit, a space, then price; for example, unit "$" and price "9.99" give
            // "$ 9.99".
            dialogBinding?.originPriceTv?.text = "${product?.display_unit} ${product?.original_price}"
            dialogBinding?.discountPriceTv?.text = "${product?.display_unit} ${product?.display_price}"
            dialogBinding?.productTv?.text = product?.name
            dialogBinding?.giveProductTv?.text = product?.bonus_describe
            // A null or empty bonus text hides the view with INVISIBLE, keeping its space in the
            // layout.
            dialogBinding?.giveProductTv?.visibility =
                if (product?.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        } else {
            dialogBinding?.cslRealContent?.visibility = View.INVISIBLE
            dialogBinding?.ivWholeBg?.visible()
            // requireContext throws when no context is available at this point.
            val context = requireContext()
            val urlImg = product?.link_url
            val imageView = dialogBinding?.ivWholeBg
            ImageLoader2.loadListener = null
            if (imageView != null) {
                // A Glide failure is only printed, and the text content stays hidden.
                try {
                    Glide.with(context).load(urlImg).into(imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ChargeRepository.api().getDialogConfigSimple(RequestBuilder2(18).build())
            .compose(ActivityScheduler(null, 0))
            .subscribe(DispatchCallback(null, 10))
    }

    override fun initView(view: View?) {
        // Back presses and outside taps close this dialog, but only closeClickListener sends
        // pop_recharge_close in this class.
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        dialogBinding?.closeBtn?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        dialogBinding?.closeBtn?.paint?.isAntiAlias = true
        // In image mode the whole picture acts as the buy button.
        listOf(
            dialogBinding?.buyBtn,
            dialogBinding?.ivWholeBg
        ).forEach { it?.setOnClickListener(buyClickListener) }

        dialogBinding?.closeBtn?.setOnClickListener(closeClickListener)
    }

    /**
     * Dismisses in every case, even with no product, so the dialog never stays open after a buy
     * tap, whatever goRecharge returns.
     */
    private val buyClickListener = View.OnClickListener {
        product?.let {
            goChargeProduct(it)
        }
        dismissDialog()
    }

    private val closeClickListener = View.OnClickListener {
        trackPayEvent("pop_recharge_close")
        listener?.closeDialog()
        dismissDialog()
    }

    /**
     * Reports pop_recharge_continue only when a product exists, after the listener has been told
     * about it.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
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

    private fun trackPayEvent(evenKey: String) {
        val payEvent = getPayEventValue()
        payEvent.pop_type = "first_sku_popup"
        payEvent.pop_code = "8301"
        // packages_show_v1 is always set: an empty array without a product, otherwise one object
        // whose fields are all strings, e.g. id 12 gives "package_id": "12".
        val array = JSONArray()
        if (null != product) {
            payEvent.item_id = product?.id.toString()
            payEvent.item_name = product?.name
            payEvent.item_money_amount = product?.goo_price
            val pkgJson = JSONObject()
            pkgJson.put("package_id", product?.id.toString())
            pkgJson.put("package_name", product?.name.toString())
            pkgJson.put("package_price", product?.goo_price.toString())
            array.put(pkgJson)
        }
        payEvent.packages_show_v1 = array
        AnalyticsTracker.report(evenKey, payEvent.toMap())
    }


    override fun reportCallLocation() {
    }

    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        showDialog(context, bundle)
        // trackPayEvent reads the product field that parseBundle sets from this bundle, not the
        // product argument.
        trackPayEvent("pop_recharge")
    }
}
