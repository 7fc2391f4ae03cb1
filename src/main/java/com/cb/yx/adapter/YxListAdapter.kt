/*
 * Binds YxBean items from BaseRVAdapter's mList into item_yx_list rows. Each row's iv_cover is
 * resized to a square, filled with the bean's cover through Glide, and given a click listener. A
 * click goes through the companion onItemClick. It opens /yx/web/activity with the bean's yxUrl
 * and a "yx_list" source in a Bundle, then reports a click_yx analytics event carrying the id,
 * name and url.
 */
package com.cb.yx.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.app.report.AnalyticsTracker
import com.cb.yx.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.yx.YxBean
import app.router.RouterHelper
import app.callback.ImageLoader2

class YxListAdapter(private val context: Context) : BaseRVAdapter<YxBean>(context) {
    companion object {
        fun onItemClick(bean: YxBean, v: View?) {
            val bundle = Bundle().apply {
                putString("source", "yx_list")
                putString("url", bean.yxUrl)
            }
            RouterHelper.getInstance()
            RouterHelper.build("/yx/web/activity").with(bundle).navigation()
            AnalyticsTracker.trackEvent("click_yx", mapOf(
                "yx_id" to bean.id,
                "yx_name" to bean.name,
                "url" to bean.yxUrl
            ))
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_yx_list
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val bean = mList[position]
        val ivCover = holder?.getView<ImageView>(R.id.iv_cover)
        ivCover?.layoutParams?.apply {
            width = size
            height = size
        }
        val cover = bean.cover
        // Resetting the shared options right before the check means the plain Glide load below is
        // the branch taken.
        ImageLoader2.requestOptions = null
        if (ivCover != null) {
            try {
                if (ImageLoader2.requestOptions == null) {
                    Glide.with(context).load(cover).into(ivCover)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(cover)
                    builder.apply(ImageLoader2.requestOptions!!).into(ivCover)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ivCover?.setOnClickListener { onItemClick(bean, it) }
    }

    /**
     * Computed once, on first bind, from the display width and used for both sides of the cover;
     * on a 1080-pixel-wide screen it is 1080 / 2 - 16 = 524 pixels.
     */
    private val size: Int by lazy {
        val metrics = context.resources.displayMetrics
        metrics.widthPixels / 2 - 16
    }
}
