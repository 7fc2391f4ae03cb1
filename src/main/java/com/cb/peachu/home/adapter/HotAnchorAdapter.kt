/*
 * Binds a RecyclerView list of anchor cards that can also hold one recommend-banner row, which is
 * any item whose id is 999. getItemViewType picks the row type, getLayoutId maps it to a layout,
 * and onBindItemView sends it to bindFeedData or bindRecommendBanner. The banner row shows
 * whatever recommendList setHomeBanner stored, and the countryCode from setCountryCode is sent
 * with click analytics. So both setters should run before rows bind. A video-call tap fills the
 * shared payEventValue and then starts a call. A card click opens the anchor page and reports
 * click_anchor.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.home.R
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.clickThrottled as clickWithTrigger
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.entity.yx.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import app.callback.ImageLoader2
import options.ImageRequestOptions
import app.router.RouterHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import app.session.ViewUtils

class HotAnchorAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {
    /**
     * Stays empty until setCountryCode is called, and is sent as country_tag in click_anchor; a
     * null code is stored as empty.
     */
    private var countryCode = ""
    /**
     * Read only when the banner row binds, so a later setHomeBanner shows up only after that row
     * binds again.
     */
    private var recommendList: List<Banner>? = null
    /**
     * View types: 1 for the banner row, 2 for an anchor card.
     */
    private val FEED_BANNER = 1
    private val FEED_DATA = 2
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // Only the id decides the type: id 999 gets the banner layout and every other id gets an
        // anchor card.
        return if (item.id == 999) {
            FEED_BANNER
        } else {
            FEED_DATA
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == FEED_BANNER) {
            R.layout.item_feed_recommend_banner
        } else R.layout.item_hot_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // Recomputes the type from the position, so binding follows the same id-999 rule that
        // chose the layout.
        val type = getItemViewType(position)
        if (type == FEED_DATA) {
            bindFeedData(holder, position)
        } else if (type == FEED_BANNER) {
            bindRecommendBanner(holder)
        }
    }

    private fun bindFeedData(holder: SuperViewHolder?, position: Int) {
        val anchorBean = mList[position]
        val ivHead = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivVideoCall = holder?.getView<ImageView>(R.id.iv_video_call)
        val ivOnlineStatus = holder?.getView<ImageView>(R.id.iv_online_status)
        val ivLevel = holder?.getView<ImageView>(R.id.iv_level)
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val ivCountry = holder?.getView<ImageView>(R.id.iv_country)
        // The avatar is requested at 400x500, with img_head shown until it loads.
        val requestOptions = ImageRequestOptions().override(400, 500).placeholder(R.drawable.img_head)
        ImageLoader2.loadWithOptions(mContext, anchorBean.avatar, ivHead, requestOptions)
        ImageLoader2.loadWithPlaceholder(mContext, anchorBean.country_icon, ivCountry, R.drawable.shape_placeholder)
        ivLevel?.setImageResource(getLevelImageRes(anchorBean.levels))
        tvName?.text = anchorBean.nickname
        // Online codes 1, 2 and 3 map to the offline, busy and online icons; other values leave
        // the icon unchanged.
        when (anchorBean.online) {
            1 -> ivOnlineStatus?.setImageResource(R.drawable.ic_offline)
            2 -> ivOnlineStatus?.setImageResource(R.drawable.ic_busy)
            3 -> ivOnlineStatus?.setImageResource(R.drawable.ic_online)
        }
        // An is_free value of 1 selects the free-call icon, and any other value selects the normal
        // call button.
        when (anchorBean.is_free) {
            1 -> ivVideoCall?.setImageResource(R.drawable.icon_video_call_free)
            else -> ivVideoCall?.setImageResource(R.drawable.btn_discover_videocall)
        }
        // The pay source is written before the call starts, so the call sees this anchor and
        // position, tagged double_list_page with the id as text.
        ivVideoCall?.clickWithTrigger(1000L) {
            setPaySource(anchorBean, position)
            CallingServiceProvider.call("double_list_page", anchorBean.id.toString())
        }
    }

    fun setCountryCode(code: String?) {
        this.countryCode = code ?: ""
    }

    fun setHomeBanner(recommendList: List<Banner>?) {
        this.recommendList = recommendList
    }

    /**
     * Opens the anchor page with this position and source, then reports click_anchor. position_id
     * is one-based, so the first row sends 1.
     */
    override fun onItemViewClick(position: Int, bean: AnchorBean) {
        val anchorId = bean.id
        val postcard = RouterHelper.getInstance().build("/home/anchor/activity")
        postcard.withInt("anchorId", anchorId).withString("source", "profile_index")
            .withBoolean("isFromChatting", true).withInt("listPosition", position).navigation()
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["anchor_id"] = bean.id
        properties["position_id"] = position + 1
        properties["anchor_level"] = bean.levels
        properties["anchor_country"] = bean.location.country
        properties["cover"] = bean.avatar.orEmpty()
        properties["scene"] = "anchor_list"
        properties["country_tag"] = countryCode
        properties["anchor_type"] = bean.anchor_fake
        AnalyticsTracker.onEvent("click_anchor", properties)
    }

    /**
     * Every bind of the banner row attaches the indicator, sets a fresh image adapter over the
     * current recommendList and starts the banner.
     */
    private fun bindRecommendBanner(holder: SuperViewHolder?) {
        val banner = holder?.getView<com.youth.banner.Banner<Banner, BannerImageAdapter<Banner>>>(R.id.banner_recommend_view)
        val circleIndicator = holder?.getView<CircleIndicator>(R.id.circle_indicator)
        val mBanner = banner?.setIndicator(circleIndicator, false)
        mBanner?.setAdapter(object : BannerImageAdapter<Banner>(recommendList) {
            override fun onBindView(holder: BannerImageHolder, data: Banner, position: Int, size: Int) {
                // Images use FIT_XY, then are center-cropped and rounded by 6 dp converted to
                // pixels.
                holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader2.loadWithOptions(
                    mContext,
                    data.img,
                    holder.imageView,
                    ImageRequestOptions().transform(
                        CombinedTransformation(CenterCropTransformation(), RoundedCornersTransformation(ViewUtils.dpToPx(mContext, 6f)))
                    )
                )
                // A tap calls JumpHelper with the banner's type and jumpConfig, then logs
                // banner_click. If jumpConfig is null, url and popCode are sent as the text null.
                holder.imageView.setOnClickListener { v -> onBannerClick(data, this@HotAnchorAdapter, v) }
            }

            //banner item点击
            private fun onBannerClick(bean: Banner, adapter: HotAnchorAdapter, v: View?) {
                val jumpConfig = bean.jumpConfig
                app.router.JumpHelper.jump(adapter.mContext, "banner", bean.type, jumpConfig)
                val properties: MutableMap<String, Any> = mutableMapOf()
                properties["type"] = "${bean.type}"
                properties["url"] = "${jumpConfig?.url}"
                properties["popCode"] = "${jumpConfig?.popCode}"
                AnalyticsTracker.onEvent("banner_click", properties)
            }
        })?.start()
    }

    /**
     * Clamps the level into 0..10 and looks up the drawable by name: 15 gives ic_level_10, 3 gives
     * ic_level_3, and 0, negative or null give ic_level_0. If the lookup throws, ic_level_0 is
     * returned.
     */
    private fun getLevelImageRes(level: Int?): Int {
        val l = level?.let {
            if (it >= 10)
                10
            else if (it > 0)
                level
            else
                0
        } ?: 0
        return try {
            val resources = mContext.resources
            val identifier = resources.getIdentifier("ic_level_$l", "drawable", mContext.packageName)
            identifier
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    /**
     * Writes the call source, anchor id, country, level, cover and list position into the shared
     * payEventValue before CallingServiceProvider.call runs.
     */
    private fun setPaySource(bean: AnchorBean, position: Int) {
        val payEvent = payEventValue
        payEvent.order_source = "anchor_list_call_a"
        payEvent.anchor_id = "${bean.id}"
        payEvent.anchor_type = "${bean.sub_item}"
        payEvent.anchor_country = bean.location.country
        payEvent.anchor_type = bean.anchor_fake.toString()
        payEvent.anchor_level = "${bean.levels}"
        payEvent.cover = bean.avatar
        payEvent.position_id = position
        payEventValue = payEvent
    }

    companion object {
        /** Recommended-banner tap: opens the banner target and reports banner_click. */
        fun onBannerClick(bean: Banner?, adapter: HotAnchorAdapter?, v: View?) {
            // Both arguments go through !!, so a null bean or adapter throws NullPointerException.
            val jumpConfig = bean!!.jumpConfig
            app.router.JumpHelper.jump(adapter!!.mContext, "banner", bean.type, jumpConfig)
            AnalyticsTracker.onEvent("banner_click", mutableMapOf<String, Any>("type" to bean.type, "url" to "${jumpConfig?.url}", "popCode" to "${jumpConfig?.popCode}"))
        }
    }
}
