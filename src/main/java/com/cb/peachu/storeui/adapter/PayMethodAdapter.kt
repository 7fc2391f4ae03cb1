/*
 * Shows payment methods with icons loaded by ImageLoader2 and a check mark on the row whose
 * adapter position equals clickPosition; setCheck moves the mark and selectedItem returns the
 * payment at that index.
 */
package com.cb.peachu.storeui.adapter

import android.widget.ImageView
import app.callback.ImageLoader2
import com.cb.peachu.storeui.R
import com.chad.library.adapter.base.BaseViewHolder
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Payment

class PayMethodAdapter :
    com.chad.library.adapter.base.BaseQuickAdapter<Payment, com.chad.library.adapter.base.BaseViewHolder>(
        R.layout.item_pay_method
    ) {

    private var clickPosition: Int = 0

    val selectedItem: Payment? get() {
        if (data.isEmpty()) return null
        return data[clickPosition]
    }

    fun setCheck(position: Int) {
        this.clickPosition = position
        // The whole list is redrawn because both the old and the new row change their check mark.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Payment?) {
        val ivPayMethod = helper.getView<RoundedImageView>(R.id.ivPayMethod)
        val ivSelected = helper.getView<ImageView>(R.id.ivSelected)
        // shape_placeholder is passed as the placeholder drawable while the icon loads.
        ImageLoader2.loadImage(mContext, item?.icon, ivPayMethod, R.drawable.shape_placeholder)
        if (helper.bindingAdapterPosition == clickPosition) {
            ivSelected.show()
        } else {
            ivSelected.hide()
        }
    }

}
