/*
 * Binds Banner entries to the Banner carousel. Each page inflates item_home_banner and loads the
 * banner's img into rivBanner with Glide. A tap passes the banner's type and jumpConfig to
 * JumpHelper under the "banner" tag. The companion's onBannerClick makes the same jump call from
 * outside the holder.
 */
package com.cb.peachu.home.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ImageLoader2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ItemHomeBannerBinding
import com.net.httpworker.entity.yx.Banner
import com.youth.banner.adapter.BannerAdapter

class BannerHomeAdapter(data: List<Banner?>) :
    BannerAdapter<Banner?, BannerHomeAdapter.BannerHolder?>(data) {

    /**
     * Binds ItemHomeBannerBinding once when the holder is created, so onBindView reaches rivBanner
     * through it instead of looking the view up again.
     */
    inner class BannerHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeBannerBinding = ItemHomeBannerBinding.bind(view)
    }

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BannerHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_home_banner, parent, false)
        return BannerHolder(view)
    }

    override fun onBindView(
        holder: BannerHolder?,
        data: Banner?,
        position: Int,
        size: Int
    ) {
        val content = holder?.view?.context
        val img = data?.img
        val rivBanner = holder?.binding?.rivBanner
        ImageLoader2.requestOptions = null
        // Loading starts only when both the holder's context and rivBanner exist. Any exception
        // thrown while building the Glide request is printed and not rethrown, so one bad banner
        // does not stop the bind.
        if (content != null && rivBanner != null) {
            try {
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(content).load(img).into(rivBanner)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(content).load(img)
                    builder.apply(ImageLoader2.requestOptions!!).into(rivBanner)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder?.binding?.rivBanner?.setOnClickListener {
            // type is force-unwrapped, so a banner whose type is null throws a
            // NullPointerException when tapped, not when bound.
            app.router.JumpHelper.jump(
                holder.view.context,
                "banner", data?.type!!,
                data?.jumpConfig
            )
        }
    }

    companion object {
        fun onBannerClick(data: Banner?, holder: BannerHolder?, v: View?) =
            app.router.JumpHelper.jump(holder!!.view.context, "banner", data?.type!!, data.jumpConfig)
    }
}
