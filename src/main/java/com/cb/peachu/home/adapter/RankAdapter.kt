/*
 * Binds one ranking row per RankData to item_rank in a vlayout linear section, and rankType picks
 * between two display modes. When rankType is 1, the avatar loads through Glide without blur, the
 * country area becomes an "add" action, the level badge is hidden and anchor_income is shown.
 * Otherwise the avatar is blurred, the country flag and code appear, and total_price is shown. Row
 * numbers start at 4 because the first three entries belong to RankHeaderAdapter. The companion
 * click handlers act only when rankType is 1.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.peachu.home.R
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData
import app.router.RouteNavigator
import app.callback.ImageLoader2
import app.callback.StringHelper

class RankAdapter(context: Context, val rankType: Int) :
    BaseVLayoutAdapter<RankData>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return com.alibaba.android.vlayout.layout.LinearLayoutHelper()
    }

    /**
     * Clamps level to 0..10, with null becoming 0, and looks up the drawable ic_level_N by name.
     * For example, 15 maps to ic_level_10 and -2 maps to ic_level_0. The ic_level_0 fallback is
     * used only when the lookup throws.
     */
    private fun getLevelImageRes(level: Int?): Int {
        val levelValue = if (level == null) 0 else {
            if (level >= 10) 10 else {
                if (level > 0) level else 0
            }
        }
        return try {
            mContext.getResources().getIdentifier(
                "ic_level_" + levelValue,
                "drawable",
                mContext.getPackageName()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img) as RoundedImageView?
        val rankNumTv = holder?.getView<TextView>(R.id.rank_num_tv) as TextView?
        val nameTv = holder?.getView<TextView>(R.id.name_tv) as TextView?
        val levelImg = holder?.getView<ImageView>(R.id.level_img) as ImageView?
        val coinNumTv = holder?.getView<TextView>(R.id.coin_num_tv) as TextView?
        val countryImg = holder?.getView<RoundedImageView>(R.id.country_img) as RoundedImageView?
        val countryTv = holder?.getView<TextView>(R.id.country_tv) as TextView?
        val countryLayout = holder?.getView(R.id.ll_country) as LinearLayout?

        val item = mList[position]

        if (rankType == 1) {
            // Load the avatar directly with Glide, without a request listener
            val context = mContext
            val avatar = item.avatar
            // requestListener is shared state on ImageLoader2, so setting it here also changes
            // what every other ImageLoader2 user sees.
            ImageLoader2.requestListener = null
            if (context != null && avatarImg != null) {
                try {
                    // Errors from Glide, such as an unusable context, are printed and swallowed,
                    // so the rest of the row still binds.
                    Glide.with(context).load(avatar).into(avatarImg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Turns off oval cropping so the add icon is not cut to a circle.
            countryImg?.setOval(false)
            countryImg?.setImageResource(R.drawable.ic_ranking_add)
            countryTv?.text = mContext.getString(R.string.str_add)
        } else {
            // Applies a blur with radius 50 and sampling 3 before display.
            ImageLoader2.loadImage(mContext, item.avatar, avatarImg, RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(50, 3)))
            ImageLoader2.loadCountryImage(mContext, item.country_img, countryImg)
            countryTv?.text = item.country_code
        }

        // List rows start after the top three shown in the header
        val rankNum = position + 4
        // Ranks below 10 go through StringHelper.intToString with "0". Ranks of 10 and above use
        // plain digits, so position 6 gives rank 10 and the text "10".
        val rankStr = if (rankNum > 9) {
            rankNum.toString()
        } else {
            StringHelper.intToString(rankNum, "0")
        }
        rankNumTv?.text = rankStr

        nameTv?.text = item.nickname

        levelImg?.setImageResource(getLevelImageRes(item.user_levels))

        // Hide level for rank type 1
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE

        // Uses the same field choice as the header slots, so both sections show one kind of
        // amount.
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price

        // Avatar opens the profile, the country area adds a friend (rank type 1 only)
        avatarImg?.setOnClickListener { onProfileClick(this, item, rankStr, it) }
        // The listener is attached in both modes, but onAddFriendClick does nothing unless
        // rankType is 1.
        countryLayout?.setOnClickListener { onAddFriendClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onProfileClick(adapter: RankAdapter, data: RankData, rank: String, view: View) {
            if (adapter.rankType == 1) {
                val userIdStr = data.user_id
                // Requires a non-empty, digits-only user_id before navigating; anything else
                // leaves the click with no effect.
                if (!userIdStr.isNullOrEmpty()) {
                    if (TextUtils.isDigitsOnly(userIdStr)) {
                        RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)
                        val dataMap = LinkedHashMap<String, String>()
                        dataMap.put("anchor_id", userIdStr)
                        // Logs the rank as the displayed text, for example "07" or "12", not as a
                        // number.
                        dataMap.put("rank", rank)
                        AnalyticsTracker.trackEvent("view_rang_anchor_profile", dataMap)
                    }
                }
            }
        }

        @JvmStatic
        fun onAddFriendClick(adapter: RankAdapter, data: RankData, view: View) {
            if (adapter.rankType == 1) {
                val userIdStr = data.user_id
                if (!userIdStr.isNullOrEmpty()) {
                    if (TextUtils.isDigitsOnly(userIdStr)) {
                        // The add-friend tap opens the same anchor page as the avatar tap; only
                        // the analytics event differs.
                        RouteNavigator.openAnchorActivity(userIdStr.toInt(), "rank", false)
                        adapter.trackAddFriendsEvent(userIdStr.toString())
                    }
                }
            }
        }
    }

    /**
     * Sends a one-entry map holding the anchor id under "anchor_id".
     */
    private fun trackAddFriendsEvent(anchorId: String) {
        val dataMap = StringHelper.singletonMap("anchor_id", anchorId)
        AnalyticsTracker.trackEvent("rank_page_add_friends", dataMap)
    }
}
