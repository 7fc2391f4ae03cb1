/*
 * Binds each Product to one grid cell, sizing the cell to a third of the screen and styling its
 * badge and background by the item's selected flag. convert fills the name, price, description and
 * discount badge. setCheck moves the selected flag and redraws the list, and selectedItem reads
 * that flag back. The flag is stored on the Product objects in mData, so anything else holding the
 * same objects sees the same selection.
 */
package com.cb.peachu.storeui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.peachu.storeui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.net.httpworker.entity.Product
import app.session.ViewUtils

class VipTicketStoreProductAdapter :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_ticket_store_product) {
    public override fun convert(helper: BaseViewHolder, item: Product?) {
        if (item == null) return
        val cslRoot = helper.getView<ConstraintLayout>(R.id.cslRoot)
        val llProduct = helper.getView<LinearLayout>(R.id.ll_product)
        val stvBest = helper.getView<ShapeTextView>(R.id.stv_best)
        helper.setText(R.id.tv_product_name, item.name)
        helper.setText(
            R.id.tv_product_price,
            item.display_unit + " " + item.display_price
        )
        helper.setText(R.id.tv_product_desc, item.describe)
        // 每项宽度为屏幕宽度减去 20dp 边距后的三分之一
        val rvW =
            (ViewUtils.getScreenWidth(mContext) - ViewUtils.dpToPx(mContext, 20f)) / 3
        val cslParams = cslRoot.layoutParams
        cslParams.width = rvW
        cslRoot.layoutParams = cslParams


        // 根据 discount 显示或隐藏
        if (!item.discount.isNullOrEmpty()) {
            helper.setVisible(R.id.stv_best, true)
            helper.setText(R.id.stv_best, item.discount)
        } else {
            helper.setVisible(R.id.stv_best, false)
        }

        // 背景选择器
        if (item.selected) {
            stvBest.shapeDrawableBuilder.apply {
                gradientColors =
                    intArrayOf(Color.parseColor("#FF9500"), Color.parseColor("#FF0000"))
            }.intoBackground()
            llProduct.setBackgroundResource(R.drawable.bg_vip_ticket_store_selected)
        } else {
            // Clears any gradient set when this recycled view was last bound to a selected item,
            // leaving only the solid color.
            stvBest.shapeDrawableBuilder.apply {
                solidColor = Color.parseColor("#FFB246")
                gradientColors = null
            }.intoBackground()

            llProduct.setBackgroundResource(R.drawable.bg_vip_ticket_store_unselected)
        }
    }

    val selectedItem: Product? get() {
        // Returns the first item whose flag is set, or null when the list is empty or nothing is
        // selected.
        return if (mData.isEmpty()) null else mData.find { it.selected }
    }

    /**
     * Clears every item's flag before setting the one at position, so at most one item stays
     * selected; position must be a valid index into mData.
     */
    fun setCheck(position: Int) {
        mData.forEach { it.selected = false }
        mData[position].selected = true
        notifyDataSetChanged()
    }

    private var clickPosition = 0
}
