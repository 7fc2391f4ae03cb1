/*
 * Shows discover cards for AnchorBean items. Each card shows avatar, name, country icon, online
 * badge, location, call price and a like control. Taps start a video call, open the anchor profile
 * screen or send a like request. Views are created as DiscoverHolder so the bind step can also
 * pass each item to that holder. A bind with payloads refreshes only the badge and like state,
 * while a full bind reruns onBindItemView. likingIdList records anchors whose like request was
 * sent, and an id already in it blocks a repeat request.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.ProfileLikeApi
import app.callback.ImageLoader2
import app.callback3.RequestBuilder2
import app.rx.ThreadSwitchTransformer
import com.airbnb.lottie.LottieAnimationView
import com.cb.peachu.home.R
import com.cb.peachu.home.holder.DiscoverHolder
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.clickThrottled
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.repository.ApiRepository
import app.router.RouterHelper

open class CardStackAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Ids are stored as strings built from anchorBean.id. The companion's getLikingIdList returns
     * this same list object.
     */
    private var likingIdList: MutableList<String> = mutableListOf()

    override fun getLayoutId(viewType: Int): Int = R.layout.item_discover_list

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar) // 用户头像
        val llVideoCall = holder.getView<View>(R.id.ll_video_call) // 视频通话按钮
        val ivOnlineStatus = holder.getView<ImageView>(R.id.iv_online_status) // 是否在线的小图标
        val tvLocation = holder.getView<TextView>(R.id.tv_location) // 位置城市
        val tvPrice = holder.getView<TextView>(R.id.tv_price) // 通话价格
        val tvName = holder.getView<TextView>(R.id.tv_name) // 用户名称
        val lottieLikeView = holder.getView<LottieAnimationView>(R.id.lottieLikeView) // 点赞
        val ivCountry = holder.getView<ImageView>(R.id.iv_country) // 国家图标
        val btnVideoCall = holder.getView<LottieAnimationView>(R.id.iv_call_lottieview) // 拨打按钮动画
        val tvFreeText = holder.getView<TextView>(R.id.tv_free_text) // 拨打按钮文字

        // The cast on the next line relies on onCreateViewHolder always creating a DiscoverHolder;
        // any other holder type would throw ClassCastException.
        val anchorBean = mList[position]
        (holder as DiscoverHolder).onBind(position, anchorBean)
        tvName.text = anchorBean.nickname
        ImageLoader2.loadImage(mContext, anchorBean.avatar, ivAvatar, R.drawable.icon_refresh_placeholder)
        ImageLoader2.loadImage(mContext, anchorBean.country_icon, ivCountry, R.drawable.shape_placeholder)
        if (anchorBean.isLike_state) {
            lottieLikeView.setAnimation("aixin.json")
            lottieLikeView.playAnimation()
        } else {
            lottieLikeView.setImageResource(R.drawable.icon_anchor_unlike)
        }
        // online values 1, 2 and 3 select icon_offline, icon_online_busy and icon_online; any
        // other value sets no background here.
        when (anchorBean.online) {
            1 -> {
                ivOnlineStatus.setBackgroundResource(R.drawable.icon_offline)
            }
            2 -> {
                ivOnlineStatus.setBackgroundResource(R.drawable.icon_online_busy)
            }
            3 -> {
                ivOnlineStatus.setBackgroundResource(R.drawable.icon_online)
            }
        }

        // Only is_free equal to 1 gets the free_call animation and the free_call label; every
        // other value, such as 0, uses normal_call and the call label.
        if (anchorBean.is_free != 1) {
            btnVideoCall.setAnimation("normal_call.json")
            btnVideoCall.playAnimation()
            tvFreeText.setText(R.string.call)
        } else {
            btnVideoCall.setAnimation("free_call.json")
            btnVideoCall.playAnimation()
            tvFreeText.setText(R.string.free_call)
        }
        // Location text falls back in order: city, then country_name, then the india string, which
        // is also used when location itself is null.
        anchorBean.location?.let { locationBean ->
            if (!TextUtils.isEmpty(locationBean.city)) {
                tvLocation.setText(locationBean.city)
            } else if (!TextUtils.isEmpty(locationBean.country_name)) {
                tvLocation.setText(locationBean.country_name)
            } else tvLocation.setText(R.string.india)
        } ?: kotlin.run {
            tvLocation.setText(R.string.india)
        }
        // The price is turned into a string and inserted into the call_price format resource.
        tvPrice.setText(mContext.getString(R.string.call_price, "${anchorBean.price}"))
        // Call taps go through clickThrottled with 1000L, and the handler starts the call through
        // callAnchorClick.
        llVideoCall.clickThrottled(1000L) { view -> callAnchorClick(anchorBean, view) }
        ivAvatar.setOnClickListener {
            val id = anchorBean.id
            // Opens the anchor profile route with this anchor's id. For taps from this list,
            // source is profile_discover, isFromChatting is false and listPosition is -1.
            RouterHelper.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", id)
                .withString("source", "profile_discover")
                .withBoolean("isFromChatting", false)
                .withInt("listPosition", -1)
                .navigation()
        }
        lottieLikeView.setOnClickListener {
            doBeLikeAnchor(position, anchorBean)
        }
    }

    /**
     * A non-empty payload list refreshes only the online badge and the like control from mList,
     * leaving text and images as they are. The payload contents are not inspected, so any payload
     * takes this partial path.
     */
    override fun onBindViewHolder(holder: SuperViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val anchorBean = mList[position]
            val ivOnlineStatus = holder.getView<ImageView>(R.id.iv_online_status) // 是否在线
            val lottieLikeView = holder.getView<LottieAnimationView>(R.id.lottieLikeView) // 点赞
            when (anchorBean.online) {
                1 -> {
                    ivOnlineStatus.setBackgroundResource(R.drawable.icon_offline)
                }
                2 -> {
                    ivOnlineStatus.setBackgroundResource(R.drawable.icon_online_busy)
                }
                3 -> {
                    ivOnlineStatus.setBackgroundResource(R.drawable.icon_online)
                }
            }

            if (anchorBean.isLike_state) {
                lottieLikeView.setAnimation("aixin.json")
                lottieLikeView.playAnimation()
            } else {
                lottieLikeView.setImageResource(R.drawable.icon_anchor_unlike)
            }
        } else {
            onBindItemView(holder, position)
        }
    }

    private fun callAnchorClick(anchorBean: AnchorBean, view: View) {
        // Passes the anchor id as a string, with the vcall_discover source, to the calling
        // service.
        CallingServiceProvider.call("vcall_discover", anchorBean.id.toString())
    }

    private fun doBeLikeAnchor(
        position: Int,
        anchorBean: AnchorBean
    ) {
        val id = anchorBean.id
        // A repeat tap on an anchor whose id is already recorded returns here, so no second
        // request starts for that id unless the id is removed from the list.
        if (likingIdList.contains("$id")) return
        likingIdList.add("$id")
        // The callback receives the adapter, the id, the bean and the row position of this
        // request.
        val observer = LikeRequestCallback(this, id, anchorBean, position)
        // 请求参数：值在前，键在后
        val requestParams = RequestBuilder2(18)
        // Following the order noted above, the anchor id is put under be_like and "discover" under
        // source_page.
        requestParams.put(id, "be_like")
        requestParams.put("discover", "source_page")
        (ApiRepository.api.value as ProfileLikeApi).beLike(requestParams.build())
            .compose(ThreadSwitchTransformer(1))
            .subscribe(observer)
    }

    /**
     * Always returns a DiscoverHolder, which the cast in onBindItemView depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
        val layoutId = getLayoutId(viewType)
        val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
        return DiscoverHolder(view)
    }

    companion object {
        /**
         * Returns the field itself, not a copy, so changes made through it change the duplicate
         * check in doBeLikeAnchor.
         */
        @JvmStatic fun getLikingIdList(adapter: CardStackAdapter) = adapter.likingIdList
        fun onLikeAnchorClick(adapter: CardStackAdapter, position: Int, anchorBean: AnchorBean, view: View) = adapter.doBeLikeAnchor(position, anchorBean)
    }
}
