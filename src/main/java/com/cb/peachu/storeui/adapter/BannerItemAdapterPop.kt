/*
 * Fills VIP equity banner pages: onCreateHolder inflates banner_vip_ticket into an
 * ImageTitleHolder3, and onBindView loads each VipEquity icon with Glide into the top picture,
 * then writes its name and description.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.storeui.R
import com.net.httpworker.entity.VipEquity
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPop(
    mDatas: List<VipEquity>?,
    val mContext: Context
) : BannerAdapter<VipEquity, ImageTitleHolder3>(mDatas) {

    override fun onBindView(holder: ImageTitleHolder3?, data: VipEquity?, position: Int, size: Int) {
        val icon = data?.icon
        val topPic = holder?.viewBinding?.topPic
        // Resets the shared ImageLoader2.requestOptions on every bind, so the plain Glide branch
        // below is the one taken and any options set elsewhere are cleared for later callers too.
        ImageLoader2.requestOptions = null
        if (topPic != null) {
            // Exceptions thrown while starting the Glide request are printed and swallowed, so the
            // title and description below are still set.
            try {
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(mContext).load(icon).into(topPic)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(icon)
                    builder.apply(ImageLoader2.requestOptions!!).into(topPic)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder?.viewBinding?.tvTitle?.text = data?.name

        holder?.viewBinding?.tvIntroduction?.text = data?.desc
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.banner_vip_ticket, parent, false)
        return ImageTitleHolder3(inflate)
    }

}
