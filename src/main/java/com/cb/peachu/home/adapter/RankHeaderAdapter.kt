/*
 * Binds a single header cell whose item is a whole list of RankData, filling three fixed podium
 * slots from its first three entries. setTop1, setTop2 and setTop3 apply the same per-slot logic
 * with slot-specific view ids, and they hand a missing entry to clearSlot. When rankType is 1,
 * each filled slot shows the add-friend icon and the unblurred avatar, hides the level badge and
 * shows anchor_income. Otherwise the avatar is blurred, the add icon is hidden and total_price is
 * shown. The companion click handlers check rankType and a digits-only user_id, then open the
 * anchor page and log analytics, with profile events carrying the fixed podium rank.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.peachu.home.R
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.ViewExtensions
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData
import app.router.RouteNavigator
import app.callback.ImageLoader2
import app.callback.StringHelper

class RankHeaderAdapter(context: Context, val rankType: Int) :
    BaseVLayoutAdapter<List<RankData>>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank_header
    }

    /**
     * Sets up a vlayout section that holds one cell, the podium header.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = com.alibaba.android.vlayout.layout.SingleLayoutHelper()
        return helper
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // The !! throws if the stored list is null. An empty list is accepted and clears all three
        // slots.
        val list = mList[position]!!
        // getOrNull tolerates short lists. With two entries, for example, top3 is null and slot 3
        // is cleared.
        val top1 = list.getOrNull(0)
        val top2 = list.getOrNull(1)
        val top3 = list.getOrNull(2)
        this.setTop1(holder, top1)
        this.setTop2(holder, top2)
        this.setTop3(holder, top3)
    }

    /**
     * Uses the same clamping and by-name lookup as RankAdapter: null or values up to 0 give
     * ic_level_0, and values of 10 or more give ic_level_10.
     */
    private fun getLevelImageRes(level: Int?): Int {
        val levelValue = if (level == null) 0 else if (level >= 10) 10 else if (level > 0) level else 0
        return try {
            mContext.resources.getIdentifier(
                "ic_level_$levelValue",
                "drawable",
                mContext.packageName
            )
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    private fun setTop1(holder: SuperViewHolder?, item: RankData?) {
        // An absent entry empties the slot and returns, so no earlier entry stays on screen.
        if (item == null) {
            clearSlot(holder, R.id.avatar_img_1, R.id.name_tv_1, R.id.coin_num_tv_1, R.id.level_img_1, R.id.iv_add_friend_1)
            return
        }

        // Views are fetched by slot-1 ids, so the layout must define every *_1 id; any that are
        // absent are simply skipped through the safe calls.
        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img_1) as RoundedImageView?
        val nameTv = holder?.getView<TextView>(R.id.name_tv_1) as TextView?
        val coinNumTv = holder?.getView<TextView>(R.id.coin_num_tv_1) as TextView?
        val levelImg = holder?.getView<ImageView>(R.id.level_img_1) as ImageView?
        val addFriendImg = holder?.getView<ImageView>(R.id.iv_add_friend_1) as ImageView?

        nameTv?.text = item.nickname
        // Chooses the amount field by rankType, matching the rows in RankAdapter.
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price

        // Set level image
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))

        // Hide level for rank type 1
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE

        // Load avatar and handle add friend visibility based on rankType
        if (rankType == 1) {
            // Shows the add-friend icon again because clearSlot may have hidden it on an earlier
            // bind.
            addFriendImg?.let { ViewExtensions.show(it) }
            val context = mContext
            val avatar = item.avatar
            // Clears a listener field shared through ImageLoader2 before loading directly with
            // Glide.
            ImageLoader2.requestListener = null
            if (context != null && avatarImg != null) {
                try {
                    // Glide failures are printed and swallowed so the slot's remaining views still
                    // bind.
                    Glide.with(context).load(avatar).into(avatarImg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Hides the add-friend icon and blurs the avatar with radius 50 and sampling 3.
            addFriendImg?.let { ViewExtensions.hide(it) }
            ImageLoader2.loadImage(mContext, item.avatar, avatarImg, RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(50, 3)))
        }

        // Set click listeners
        avatarImg?.setOnClickListener { onTop1ProfileClick(this, item, it) }
        // Listeners are reassigned on each bind, replacing any from a previous item, so taps act
        // on the entry shown now.
        addFriendImg?.setOnClickListener { onTop1AddFriendClick(this, item, it) }
    }

    /**
     * Mirrors setTop1 with slot-2 ids and handlers, so a change to one slot must be copied to the
     * others.
     */
    private fun setTop2(holder: SuperViewHolder?, item: RankData?) {
        if (item == null) {
            clearSlot(holder, R.id.avatar_img_2, R.id.name_tv_2, R.id.coin_num_tv_2, R.id.level_img_2, R.id.iv_add_friend_2)
            return
        }

        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img_2) as RoundedImageView?
        val nameTv = holder?.getView<TextView>(R.id.name_tv_2) as TextView?
        val coinNumTv = holder?.getView<TextView>(R.id.coin_num_tv_2) as TextView?
        val levelImg = holder?.getView<ImageView>(R.id.level_img_2) as ImageView?
        val addFriendImg = holder?.getView<ImageView>(R.id.iv_add_friend_2) as ImageView?

        nameTv?.text = item.nickname
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price

        // Set level image
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))

        // Hide level for rank type 1
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE

        // Load avatar and handle add friend visibility based on rankType
        if (rankType == 1) {
            addFriendImg?.let { ViewExtensions.show(it) }
            val context = mContext
            val avatar = item.avatar
            ImageLoader2.requestListener = null
            if (context != null && avatarImg != null) {
                try {
                    Glide.with(context).load(avatar).into(avatarImg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            addFriendImg?.let { ViewExtensions.hide(it) }
            ImageLoader2.loadImage(mContext, item.avatar, avatarImg, RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(50, 3)))
        }

        // Set click listeners
        avatarImg?.setOnClickListener { onTop2ProfileClick(this, item, it) }
        addFriendImg?.setOnClickListener { onTop2AddFriendClick(this, item, it) }
    }

    /**
     * Mirrors setTop1 with slot-3 ids and handlers.
     */
    private fun setTop3(holder: SuperViewHolder?, item: RankData?) {
        if (item == null) {
            clearSlot(holder, R.id.avatar_img_3, R.id.name_tv_3, R.id.coin_num_tv_3, R.id.level_img_3, R.id.iv_add_friend_3)
            return
        }

        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img_3) as RoundedImageView?
        val nameTv = holder?.getView<TextView>(R.id.name_tv_3) as TextView?
        val coinNumTv = holder?.getView<TextView>(R.id.coin_num_tv_3) as TextView?
        val levelImg = holder?.getView<ImageView>(R.id.level_img_3) as ImageView?
        val addFriendImg = holder?.getView<ImageView>(R.id.iv_add_friend_3) as ImageView?

        nameTv?.text = item.nickname
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price

        // Set level image
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))

        // Hide level for rank type 1
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE

        // Load avatar and handle add friend visibility based on rankType
        if (rankType == 1) {
            addFriendImg?.let { ViewExtensions.show(it) }
            val context = mContext
            val avatar = item.avatar
            ImageLoader2.requestListener = null
            if (context != null && avatarImg != null) {
                try {
                    Glide.with(context).load(avatar).into(avatarImg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            addFriendImg?.let { ViewExtensions.hide(it) }
            ImageLoader2.loadImage(mContext, item.avatar, avatarImg, RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(50, 3)))
        }

        // Set click listeners
        avatarImg?.setOnClickListener { onTop3ProfileClick(this, item, it) }
        addFriendImg?.setOnClickListener { onTop3AddFriendClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        private fun onTop1ProfileClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            // Rejects a null, empty or non-digit user_id before the Int conversion.
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)

            val dataMap = LinkedHashMap<String, Any>()
            dataMap.put("anchor_id", userIdStr)
            // Logs the rank as the Int 1 here, while RankAdapter logs the displayed string. That
            // is why this map holds Any values.
            dataMap.put("rank", 1)
            AnalyticsTracker.trackEvent("view_rang_anchor_profile", dataMap)
        }

        @JvmStatic
        private fun onTop1AddFriendClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)
            // Opens the same anchor page as a profile tap, then logs the add-friend event instead
            // of the profile event.
            adapter.trackAddFriendsEvent(userIdStr)
        }

        @JvmStatic
        private fun onTop2ProfileClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)

            val dataMap = LinkedHashMap<String, Any>()
            dataMap.put("anchor_id", userIdStr)
            // Same flow as onTop1ProfileClick, with rank 2.
            dataMap.put("rank", 2)
            AnalyticsTracker.trackEvent("view_rang_anchor_profile", dataMap)
        }

        @JvmStatic
        private fun onTop2AddFriendClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)
            adapter.trackAddFriendsEvent(userIdStr)
        }

        @JvmStatic
        private fun onTop3ProfileClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)

            val dataMap = LinkedHashMap<String, Any>()
            dataMap.put("anchor_id", userIdStr)
            // Same flow as onTop1ProfileClick, with rank 3.
            dataMap.put("rank", 3)
            AnalyticsTracker.trackEvent("view_rang_anchor_profile", dataMap)
        }

        @JvmStatic
        private fun onTop3AddFriendClick(adapter: RankHeaderAdapter, data: RankData, view: View) {
            if (adapter.rankType != 1) return
            val userIdStr = data.user_id
            if (userIdStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(userIdStr)) return

            RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)
            adapter.trackAddFriendsEvent(userIdStr)
        }
    }

    /**
     * Resets one slot to empty so a recycled header shows nothing stale. Clearing through Glide
     * cancels any pending avatar load, so a late response cannot refill the emptied image.
     * Removing the listeners makes taps on the empty slot do nothing. The level badge and add icon
     * are hidden, and the next non-null bind shows them again.
     */
    private fun clearSlot(holder: SuperViewHolder?, avatarId: Int, nameId: Int, coinId: Int, levelId: Int, addFriendId: Int) {
        val avatarImg = holder?.getView<ImageView>(avatarId) as ImageView?
        avatarImg?.let { Glide.with(it).clear(it) }
        avatarImg?.setImageDrawable(null)
        avatarImg?.setOnClickListener(null)
        (holder?.getView<TextView>(nameId) as TextView?)?.text = ""
        (holder?.getView<TextView>(coinId) as TextView?)?.text = ""
        (holder?.getView<ImageView>(levelId) as ImageView?)?.visibility = View.GONE
        val addFriendImg = holder?.getView<ImageView>(addFriendId) as ImageView?
        addFriendImg?.let { ViewExtensions.hide(it) }
        addFriendImg?.setOnClickListener(null)
    }

    /**
     * Builds a one-entry map holding the anchor id and sends it as the add-friends event.
     */
    private fun trackAddFriendsEvent(anchorId: String) {
        val dataMap = StringHelper.singletonMap("anchor_id", anchorId)
        AnalyticsTracker.trackEvent("rank_page_add_friends", dataMap)
    }
}
