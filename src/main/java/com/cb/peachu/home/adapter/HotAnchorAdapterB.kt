/*
 * Binds single-layout anchor cards that carry like, message, video-call and profile actions. A
 * like tap is only forwarded to the AdapterCallback given to setOnItemViewBtnClick. The result
 * comes back through updateLikeStatus, which changes the bean and notifies with that bean as
 * payload. onBindViewHolder then redraws just the like icon and count for payload binds, and does
 * a full onBindItemView otherwise. A video call writes the pay source into payEventValue before
 * calling, and message and profile taps navigate through the router.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue
import app.callback.ImageLoader2
import app.router.RouteNavigator as RouterNavigator
import app.router.RouterHelper

class HotAnchorAdapterB(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    /**
     * Stays null until setOnItemViewBtnClick is called, and until then like taps do nothing.
     */
    private var listener: AdapterCallback? = null

    public override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_anchor_b
    }

    public override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val userAvatar = holder?.getView<ImageView>(R.id.user_avatar_img)
        val tv_name = holder?.getView<TextView>(R.id.name_tv)
        val countryImg = holder?.getView<RoundedImageView>(R.id.country_img)
        val countyNameTv = holder?.getView<TextView>(R.id.county_name_tv)

        val onlineImg = holder?.getView<ImageView>(R.id.online_img)
        val deliverGiftImg = holder?.getView<ImageView>(R.id.like_btn)
        val likeNumTv = holder?.getView<TextView>(R.id.like_num_tv)
        val messageBtn = holder?.getView<ImageView>(R.id.message_btn)
        val videoCallBtn = holder?.getView<ImageView>(R.id.video_call_btn)

        val obj = mList[position]

        ImageLoader2.loadWithPlaceholder(mContext, obj.avatar, userAvatar, R.drawable.img_head)
        tv_name?.text = obj.nickname
        ImageLoader2.loadImage(mContext, obj.country_icon, countryImg)
        // Falls back to a fixed country name when location or its country_name is null.
        countyNameTv?.text = obj.location?.country_name ?: "India"
        likeNumTv?.text = "${obj.like_num}"

        if (obj.isLike_state) {
            deliverGiftImg?.setImageResource(R.drawable.ic_like_red)
        } else {
            deliverGiftImg?.setImageResource(R.drawable.ic_like_def_white)
        }

        // Unknown online codes show the offline icon, so every full bind sets an icon.
        when (obj.online) {
            1 -> onlineImg?.setImageResource(R.drawable.ic_offline)
            2 -> onlineImg?.setImageResource(R.drawable.ic_busy)
            3 -> onlineImg?.setImageResource(R.drawable.ic_online)
            else -> onlineImg?.setImageResource(R.drawable.ic_offline)
        }

        when (obj.is_free) {
            1 -> videoCallBtn?.setImageResource(R.drawable.icon_video_call_free)
            else -> videoCallBtn?.setImageResource(R.drawable.btn_discover_videocall)
        }

        // Listeners are set again on each full bind, each capturing this row's bean and position.
        deliverGiftImg?.setOnClickListener { onLikeClick(this, obj, it) }
        messageBtn?.setOnClickListener { onMessageClick(obj, position, it) }
        videoCallBtn?.clickWithTrigger(1000L) {
            setPaySource(obj)
            CallingServiceProvider.call("single_list_page", obj.id.toString())
        }

        holder?.itemView?.setOnClickListener { onProfileClick(obj, it) }

    }

    private fun onLikeClick(adapter: HotAnchorAdapterB, bean: AnchorBean, view: View?) {
        // Sends the bean's current like state and count as they are before any change.
        adapter.listener?.onItemViewBtnClick(bean.id.toString(), bean.isLike_state, bean.like_num)
    }

    /**
     * id is the adapter position and is logged as position_id text, while the chat screen is given
     * listPosition -1.
     */
    private fun onMessageClick(bean: AnchorBean, id: Int, view: View) {
        val anchorId = bean.id.toString()
        val postcard = RouterHelper.getInstance().build("/im/chat/activity")
        postcard.withString("peerId", anchorId)
            .withString("source", "anchor_list_b")
            .withInt("listPosition", -1)
            .navigation()
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["source_page"] = "single_list_page"
        properties["anchor_id"] = bean.id.toString()
        properties["anchor_level"] = bean.levels.toString()
        properties["anchor_country"] = bean.location?.country ?: ""
        properties["cover"] = bean.avatar.orEmpty()
        properties["position_id"] = "$id"
        AnalyticsTracker.onEvent("click_msg", properties)
    }

    /**
     * Matches userId against each bean's id text, ignoring case. Every matching row is updated and
     * notified with its bean as payload, and a null userId matches no row.
     */
    fun updateLikeStatus(userId: String?, like: Boolean, likeNum: Int) {
        var i = -1
        for (anchorBean in mList) {
            i++
            if (userId.equals("${anchorBean.id}", true)) {
                anchorBean.isLike_state = like
                anchorBean.like_num = likeNum
                notifyItemChanged(i, anchorBean)
            }
        }
    }

    /**
     * A payload bind casts the first payload to AnchorBean, so any other payload type throws. It
     * redraws only the like views and keeps the images and listeners from the last full bind.
     */
    override fun onBindViewHolder(holder: SuperViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindItemView(holder, position)
        } else {
            val data = payloads[0] as AnchorBean
            val deliverGiftImg = holder.getView<ImageView>(R.id.like_btn)
            val likeNumTv = holder.getView<TextView>(R.id.like_num_tv)
            likeNumTv?.text = "${data.like_num}"
            if (data.isLike_state) {
                deliverGiftImg?.setImageResource(R.drawable.ic_like_red)
            } else {
                deliverGiftImg?.setImageResource(R.drawable.ic_like_def_white)
            }
        }
    }


    private fun onProfileClick(bean: AnchorBean, view: View) {
        RouterNavigator.openAnchorActivity(bean.id, "profile_index", false)
    }

    // 通话来源
    private fun setPaySource(bean: AnchorBean) {
        val payEvent = payEventValue
        payEvent.order_source = "anchor_list_call_b"
        payEvent.anchor_id = "${bean.id}"
        payEvent.anchor_type = "${bean.sub_item}"
        payEventValue = payEvent
    }

    fun setOnItemViewBtnClick(listener: AdapterCallback?) {
        this.listener = listener
    }

    /**
     * Forwards to the private onLikeClick, and a null adapter or bean throws through !!.
     */
    companion object { fun onLikeClick(adapter: HotAnchorAdapterB?, bean: AnchorBean?, view: View?) = adapter!!.onLikeClick(adapter, bean!!, view) }
}
