/*
 * Holds one view and binds it once to BannerVipMenuPopBinding, so callers reach its child views
 * through viewBinding.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.imkit.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: BannerVipMenuPopBinding = BannerVipMenuPopBinding.bind(view)

}
