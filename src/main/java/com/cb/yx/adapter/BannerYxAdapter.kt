/*
 * Binds a list of Banner items into a banner carousel. onCreateHolder inflates item_yx_banner and
 * wraps it in a BannerHolder whose view binding exposes rivBanner. onBindView loads each banner's
 * img into that view with Glide and attaches a click listener. A click goes through the companion
 * onBannerClick, which passes the banner's type and jumpConfig to JumpHelper.jump with the
 * "yx_banner" source. ImageLoader2.requestOptions is shared static state, and this adapter clears
 * it on every bind.
 */
package com.cb.yx.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.yx.R
import com.cb.yx.databinding.ItemYxBannerBinding
import com.net.httpworker.entity.yx.Banner
import com.youth.banner.adapter.BannerAdapter
import app.callback.ImageLoader2

class BannerYxAdapter(data: List<Banner>) : BannerAdapter<Banner,
        BannerYxAdapter.BannerHolder>(data) {

    companion object {
        fun onBannerClick(banner: Banner?, holder: BannerHolder, view: View?) {
            val config = banner?.jumpConfig
            val context = holder.view.context
            // The non-null assertion throws when the banner or its type is null, so clicking an
            // item that was bound with null data fails here.
            app.router.JumpHelper.jump(context, "yx_banner", banner?.type!!, config)
        }

    }

    inner class BannerHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemYxBannerBinding.bind(view)
    }

    override fun onBindView(holder: BannerHolder?, data: Banner?, position: Int, size: Int) {
        val context = holder?.view?.context
        val img = data?.img
        val rivBanner = holder?.binding?.rivBanner
        ImageLoader2.requestOptions = null
        if (context != null && rivBanner != null) {
            try {
                // requestOptions was cleared just above, so this check takes the plain Glide load
                // with default options.
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(context).load(img).into(rivBanner)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(img)
                    builder.apply(ImageLoader2.requestOptions!!).into(rivBanner)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (holder != null) {
            holder.binding.rivBanner.setOnClickListener { onBannerClick(data, holder, it) }
        }

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_yx_banner, parent,
            false)
        return BannerHolder(view)
    }


}
