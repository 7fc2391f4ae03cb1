/*
 * Shows AnchorBean entries as item_like_visitor rows with an avatar, a country flag, a level
 * badge, a nickname and an online-state icon. Tapping the video-call icon first writes the anchor
 * into the stored pay event through setPaySource, then starts a call tagged "i_like_page". Tapping
 * elsewhere on the row navigates to the anchor page with source "like".
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import app.callback.ImageLoader2

import com.cb.peachu.imkit.R
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.clickThrottled as clickDelay
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue

import options.ImageRequestOptions

import app.router.RouterHelper

import kotlin.math.min

open class LikeAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    @DrawableRes
    private fun getLevelImageRes(level: Int): Int {
        return try {
            val result = mContext.resources.getIdentifier(
                "ic_level_${min(level, 10)}",
                "drawable",
                mContext.packageName
            )
            result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }
    /**
     * Reads the shared pay event, sets this list as the order source along with the anchor id and
     * the sub_item type, and writes the event back. The click handler runs this before the call is
     * started.
     */
    private fun setPaySource(bean: AnchorBean){
        val payEvent = getPayEventValue()
        payEvent.order_source = "Like_list_call"
        payEvent.anchor_id =  bean.id.toString()
        payEvent.anchor_type = bean.sub_item.toString()
        setPayEventValue(payEvent)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_like_visitor
    }

    override fun onBindItemView(
        holder: SuperViewHolder,
        position: Int
    ) {
        val bean = mList[position]
        val ivAvatar = holder.getView<RoundedImageView>(R.id.iv_avatar)
        val ivVideoCall = holder.getView<ImageView>(R.id.iv_video_call)
        val ivOnlineStatus = holder.getView<ImageView>(R.id.iv_online_status)
        val ivLevel = holder.getView<ImageView>(R.id.iv_level)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivCountry = holder.getView<ImageView>(R.id.iv_country)

        // The avatar request is sized to 400 by 500, and img_head is shown while it loads.
        val requestOptions = ImageRequestOptions()
            .override(400, 500)
            .placeholder(R.drawable.img_head)
        ImageLoader2.loadWithOptions(mContext, bean.avatar, ivAvatar, requestOptions)

        ImageLoader2.loadWithPlaceholder(mContext,bean.country_icon,ivCountry,R.drawable.shape_placeholder)
        ivLevel.setImageResource(getLevelImageRes(bean.levels))
        tvName.text = bean.nickname
        // Status 2 shows busy and 3 shows online; every other value shows offline.
        when (bean.online) {
            2 -> ivOnlineStatus.setImageResource(R.drawable.ic_online_busy)
            3 -> ivOnlineStatus.setImageResource(R.drawable.ic_online_online)
            else -> ivOnlineStatus.setImageResource(R.drawable.ic_online_offline)
        }
        ivVideoCall.clickDelay(1000L) {
            setPaySource(bean)
            CallingServiceProvider.call("i_like_page",bean.id.toString())
        }
    }

    override fun onItemViewClick(
        position: Int,
        bean: AnchorBean
    ) {
        // The route's anchorId extra is an Int, so the id is converted first.
        val rid = bean.id.toInt()
        RouterHelper.getInstance()
        RouterHelper.build("/home/anchor/activity")
            .withInt("anchorId", rid)
            .withString("source", "like")
            .withBoolean("isFromChatting",false)
            .withInt("listPosition",-1).navigation()
    }
}
