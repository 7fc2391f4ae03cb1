/*
 * Banner adapter that shows one ad image per AdsBean. It inflates banner_ad_item_layout into an
 * ImageTitleHolder3 and loads the item's wide_pic into that holder's topPic view.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ImageLoader2
import com.cb.peachu.home.R
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerHomeAdAdapter(
    mDatas: List<AdsBean>?,
    val mContext: Context
) : BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageTitleHolder3 {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_item_layout, parent, false)
        return ImageTitleHolder3(view)
    }

    override fun onBindView(
        holder: ImageTitleHolder3?,
        data: AdsBean?,
        position: Int,
        size: Int
    ) {
        // wide_pic is the only ad field bound here, and shape_placeholder is passed as the
        // placeholder drawable.
        ImageLoader2.loadImage(mContext, data?.wide_pic,holder?.viewBinding?.topPic, R.drawable.shape_placeholder)
        holder?.viewBinding?.llBanner?.setOnClickListener {
        }
    }
    companion object { fun onNoOpBannerClick(v: View) {} }
}
