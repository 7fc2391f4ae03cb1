/*
 * Holds a BannerVipMenuPop view binding, created once when the holder is built.
 */
package com.cb.peachu.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.home.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = BannerVipMenuPopBinding.bind(view)
}
