/*
 * Holds the BannerVipTicketBinding of a page view, used by BannerItemAdapterPop to reach its
 * views.
 */
package com.cb.peachu.storeui.adapter

import android.view.View
import com.cb.peachu.storeui.databinding.BannerVipTicketBinding

class ImageTitleHolder3(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    val viewBinding = BannerVipTicketBinding.bind(view)
}
