/*
 * Shows a banner of ads. Each item is an inflated banner_ad_item_layout, and Glide loads its
 * topPic image from the ad's wide_pic. Clicking an item does nothing. updateList can later replace
 * the list that was passed to the constructor.
 */
package com.cb.peachu.imkit.adapter

import app.callback.ImageLoader2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.imkit.R
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerMsgAdAdapter(
    mDatas: List<AdsBean>?,
    context: Context
) : BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {

    val mContext: Context = context

    /**
     * A null or empty list is ignored, so the banner keeps its previous ads. Otherwise the list is
     * replaced and every position from 0 to itemCount is rebound.
     */
    fun updateList(mDatas: List<AdsBean>?) {
        if (mDatas.isNullOrEmpty()) {
            return
        }
        this.mDatas = mDatas
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindView(
        holder: ImageTitleHolder3?,
        data: AdsBean?, position: Int, size: Int
    ) {
        val mContext = this.mContext
        val wide_pic = data?.wide_pic
        val topPic = holder?.viewBinding?.topPic
        // Load without any custom request options
        ImageLoader2.requestOptions = null
        // Loading is skipped when the holder or its binding has no image view.
        if (topPic != null) {
            // An exception thrown while starting the Glide load is printed, and the item keeps
            // whatever image it already showed.
            try {
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(mContext).load(wide_pic).into(topPic)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(wide_pic)
                    builder.apply(ImageLoader2.requestOptions!!).into(topPic)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Consume clicks on the banner without further action
        holder?.viewBinding?.llBanner?.setOnClickListener { }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        // Inflating against the parent without attaching it lets the item's root view take layout
        // params that suit the parent.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.banner_ad_item_layout, parent, false)
        return ImageTitleHolder3(inflate)
    }
    companion object { fun onBannerClicked(v: android.view.View) {} }
}
