/*
 * Shows VIP purchase products with one selected row tracked by selectPos, which starts at 0.
 * onBindItemView styles each row by comparing its position with selectPos, and a tap on a row
 * moves selectPos, redraws every row and sends a vip_detail_package_click event through
 * RouterUtils. selectProduct and setSelectPos read and set the same index from outside; the
 * companion's onProductClick performs the same selection and event for a given adapter.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback3.ForwardingCallback
import app.router2.RouterUtils
import com.cb.peachu.storeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

class NormalVipAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    /**
     * Index into mList of the selected product; setSelectPos range-checks it, while taps store the
     * bound position directly.
     */
    private var selectPos = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_purchase
    }

    /**
     * Returns null for a null or empty list or an index outside it; for example selectPos 3 with
     * three items gives null.
     */
    val selectProduct: Product? get() {
        if (mList != null) {
            if (mList.isNotEmpty()) {
                if (selectPos >= 0 && selectPos < mList.size) {
                    return mList[selectPos]
                }
            }
        }
        return null
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val productLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
        val productNameTv = holder?.getView<TextView>(R.id.product_name_tv)
        val coinImg = holder?.getView<ImageView>(R.id.coin_img)
        val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)

        val model = mList.get(position)
        productNameTv?.text = model.name
        priceTv?.text = model.display_unit + model.display_price
        giveProductTv?.text = model.bonus_describe
        // INVISIBLE keeps the space of the coin icon and bonus text, so the row's layout does not
        // shift between products.
        if (model.bonus_describe.isNullOrEmpty()) {
            coinImg?.visibility = View.INVISIBLE
            giveProductTv?.visibility = View.INVISIBLE
        } else {
            coinImg?.visibility = View.VISIBLE
            giveProductTv?.visibility = View.VISIBLE
        }

        if (selectPos == position) {
            productLayout?.isSelected = true
            discountTv?.isSelected = true
            priceTv?.setBackgroundResource(R.drawable.bg_shop_price)
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            productLayout?.isSelected = false
            discountTv?.isSelected = false
            priceTv?.background = null
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_c))
        }

        // Select the tapped product and report the click
        productLayout?.setOnClickListener {
            // position is captured when the row is bound; every row is redrawn because the
            // previously selected row must drop its selected styling.
            selectPos = position
            notifyItemRangeChanged(0, itemCount)

            val packageName = model.name
            val params = ForwardingCallback(2)
            params.putValue("vip_detail_package_click", "event")
            params.putValue(packageName, "productPackage")
            RouterUtils.signAndSend(params)
        }

        if (model.discount.isNullOrEmpty()) {
            discountTv?.visibility = View.INVISIBLE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = model.discount
        }

    }


    /**
     * Negative or too-large positions, and any position on an empty list, fall back to 0; only the
     * index is stored, so nothing is redrawn until the caller refreshes the list.
     */
    fun setSelectPos(pos: Int) {
        if (pos >= 0 && pos < mList.size) {
            selectPos = pos
        } else {
            selectPos = 0
        }
    }
    companion object {
        /** Selects the tapped product and reports vip_detail_package_click with its name. */
        fun onProductClick(adapter: NormalVipAdapter, position: Int, model: Product, view: View) {
            adapter.selectPos = position
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            RouterUtils.signAndSend(ForwardingCallback(2).apply { putValue("vip_detail_package_click", "event"); putValue(model.name, "productPackage") })
        }
    }
}
