/*
 * Binds history records into rows of item_history_record, each showing an anchor's avatar,
 * nickname, like count and play count. The go button opens VideoPlayerActivity on the record's
 * extra_url and logs a click_video_content event with the anchor and video ids. The more icon
 * opens the report dialog through UGCServiceProvider, and the comment, share, like and play areas
 * all show an under-construction toast. updateLikeCount changes one stored record and rebinds only
 * its row.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import com.cb.base.VideoPlayerActivity
import com.cb.peachu.imkit.R
import com.app.report.AnalyticsTracker
import com.cb.router.provider.UGCServiceProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.HistoryRecord
import app.callback.ImageLoader2
import app.toast.ToastHelper

class HistoryRecordAdapter :
    BaseQuickAdapter<HistoryRecord, BaseViewHolder>(R.layout.item_history_record) {
    var onLikeAction: ((Int?,Int?,Int?) -> Unit)? = null
    /**
     * pos indexes mData directly and must be in range; each call flips the stored liked flag,
     * while count replaces the shown total.
     */
    fun updateLikeCount(anchorId: Int, pos: Int,count:Int) {
        val historyRecord = mData[pos]
        historyRecord.like_count =count
        historyRecord.isLiked = !historyRecord.isLiked
        notifyItemChanged(pos)
    }

    override fun convert(helper: BaseViewHolder, item: HistoryRecord) {
        val llCommentLayout =helper.getView<LinearLayoutCompat>(R.id.llCommentLayout)
        val llShareLayout = helper.getView<LinearLayoutCompat>(R.id.llShareLayout)
        val llLikeLayout = helper.getView<LinearLayoutCompat>(R.id.llLikeLayout)
        val llPlayLayout = helper.getView<LinearLayoutCompat>(R.id.llPlayLayout)
        ImageLoader2.loadAvatar(
            mContext,
            item.avatar,
            helper.getView<ImageView>(R.id.rivAnchorAvatar),
            R.drawable.shape_placeholder
        )
        helper.setText(R.id.tvRecordTitle, item.nickname)
        helper.setText(R.id.tvLikeNum, item.like_count.toString())
        helper.setText(R.id.tvPlayNum, item.play_count.toString())
        val tvGo = helper.getView<TextView>(R.id.tvGo)
        tvGo.setOnClickListener { view  ->
            VideoPlayerActivity.startActivity(mContext, item.extra_url)
            // Both ids are converted to strings to fit the String map handed to
            // AnalyticsTracker.track.
            val propertyMap = mutableMapOf<String, String>().apply {
                put("anchor_id", "${item.anchor_id}")
                put("video_id", item.video_id.toString())
            }
            AnalyticsTracker.track("click_video_content", propertyMap)
        }
        helper.getView<ImageView>(R.id.ivMore)
            .setOnClickListener { UGCServiceProvider.showPreReportDia(mContext, 4, "${item.anchor_id}") }
        val list: List<LinearLayoutCompat?> = listOf(llCommentLayout,llShareLayout,llLikeLayout,llPlayLayout)
        // One listener instance is shared by the four placeholder areas; the null-safe call skips
        // any of them that is missing from the layout.
        val dispatcher = View.OnClickListener { view ->
            ToastHelper.getInstance().showToastFor(
                Toast.LENGTH_SHORT, mContext.getString(R.string.str_under_construction)
            )
        }
        list.forEach {
            it?.setOnClickListener(dispatcher)
        }


    }

    companion object {
        /**
         * Static entry that shows the same toast from outside the adapter, using the adapter's
         * context.
         */
        @JvmStatic fun showUnderConstructionToast(adapter: HistoryRecordAdapter, view: View?) = ToastHelper.getInstance().showToastFor(Toast.LENGTH_SHORT, adapter.mContext.getString(R.string.str_under_construction))
    }
}
