/*
 * Shows VIP ticket products three across, with selection kept in each Product's selected flag:
 * setCheck clears every flag and sets one, selectedItem returns the first flagged product, and
 * convert sizes each cell and styles its discount badge and background from that flag.
 */
package com.cb.peachu.storeui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.ViewUtils
import com.cb.peachu.storeui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.net.httpworker.entity.Product

class VipTicketProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_ticket_product) {

    private var clickPosition: Int = 0

    val selectedItem: Product? get() {
        if (data.isEmpty()) return null
        // Also returns null when no product is flagged.
        return data.firstOrNull { it.selected }
    }

    fun setCheck(position: Int) {
        data.forEach {
            it.selected = false
        }
        // position must be a valid index into data, otherwise this access throws after all flags
        // have already been cleared.
        data[position].selected = true
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Product?) {
        if (item == null) return
        val cslRoot = helper.getView<ConstraintLayout>(R.id.cslRoot)
        val llProduct = helper.getView<LinearLayout>(R.id.ll_product)
        val stvBest = helper.getView<ShapeTextView>(R.id.stv_best)

        val paddingLeft = 20

        val screenWidth = ViewUtils.getScreenWidth(mContext)

        // Cell width is 90% of the screen width minus 20 dp, split in three; a 1080 px screen at
        // 3x density gives (972 − 60) / 3 = 304 px.
        val itemWith = ((screenWidth * 0.9f) - ViewUtils.dpToPx(mContext, (paddingLeft.toFloat()))) / 3

        val layoutParams = cslRoot.layoutParams
        layoutParams.width = itemWith.toInt()
        cslRoot.layoutParams = layoutParams

        helper.setText(R.id.tv_product_name, item.name)
        helper.setText(R.id.tv_product_price, item.display_unit + " " + item.display_price)
        helper.setText(R.id.tv_product_desc, item.describe)

        if (!item.discount.isNullOrEmpty()) {
            helper.setVisible(R.id.stv_best, true)
            helper.setText(R.id.stv_best, item.discount)
        } else {
            helper.setVisible(R.id.stv_best, false)
        }

        // The badge background is rebuilt in both branches, and the unselected branch clears the
        // gradient, so a recycled cell does not keep the previous row's selected look.
        if (item.selected) {
            stvBest.shapeDrawableBuilder.setGradientColors(Color.parseColor("#FF9500"), Color.parseColor("#FF0000")).intoBackground()
            llProduct.setBackgroundResource(R.drawable.bg_vip_ticket_selected)
        } else {
            stvBest.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFB246")).clearGradientColors().intoBackground()
            llProduct.setBackgroundResource(R.drawable.bg_vip_ticket_unselected)
        }
    }
}
