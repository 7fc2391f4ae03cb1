/*
 * Lists card products with single selection: convert renders name, price, optional discount and
 * the selected state from each Product's isChecked flag, setChecked moves that flag, and
 * checkedProduct reads it back.
 */
package com.cb.peachu.storeui.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.peachu.storeui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.Product
import java.util.NoSuchElementException

/**
 * 消费卡选择
 */
class CardProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_card_layout) {

    override fun convert(helper: BaseViewHolder, item: Product?) {
        helper.setText(R.id.tvCardNum, item?.name)
        helper.setText(R.id.tvPrice, item?.display_unit + item?.display_price)

        if (!TextUtils.isEmpty(item?.discount)) {
            helper.setText(R.id.tvDiscount, item?.discount)
            helper.setVisible(R.id.tvDiscount, true)
        } else {
            helper.setVisible(R.id.tvDiscount, false)
        }

        val cslRoot = helper.getView<ConstraintLayout>(R.id.cslRoot)
        cslRoot.isSelected = item?.isChecked == true
    }

    /**
     * Item ids are positions, so an id follows the row rather than the product.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * single throws NoSuchElementException when no item is checked and IllegalArgumentException
     * when more than one is; both cases give null.
     */
    val checkedProduct: Product? get() {
        return try {
            data.single { it.isChecked }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Clears every flag before setting the tapped one, so exactly one stays checked; the full
     * range refresh redraws the row that lost it.
     */
    fun setChecked(position: Int) {
        val product = data[position]
        for (p in data) {
            p.isChecked = false
        }
        product.isChecked = true
        notifyItemChanged(position, 0)
        notifyItemRangeChanged(0, data.size)
    }
}
