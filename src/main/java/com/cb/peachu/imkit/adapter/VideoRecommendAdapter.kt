/*
 * Binds BlurMsgVideoEntity items into item_video_recommend rows built as VideoRecommendHolder,
 * showing the anchor's avatar and name along with like, play and comment counts. The row's call
 * button and the static onCallClick both fire onCallAction. updateLikeCount changes one item's
 * like state and then asks for a partial rebind.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.callback.ImageLoader2

import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.holder.VideoRecommendHolder
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.BlurMsgVideoEntity

class VideoRecommendAdapter(context: Context) : BaseRVAdapter<BlurMsgVideoEntity>(context) {

    /**
     * Set by whoever owns the adapter; while it is null, call clicks do nothing.
     */
    var onCallAction: (() -> Unit)? = null
    var onLikeAction: ((pos: Int, videoId: Int) -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_video_recommend
    }


    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val bean = mList[position]
        holder?.run {
            val avatar = getView<RoundedImageView>(R.id.rivAnchorAvatar)
            val name = getView<TextView>(R.id.tvAnchorName)
            val like = getView<TextView>(R.id.tvLike)
            val playNum = getView<TextView>(R.id.tvPlayNum)
            val comment = getView<TextView>(R.id.tvComment)
            val videoCall = getView<ImageView>(R.id.ivVideoCall)

            ImageLoader2.loadWithPlaceholder(mContext,bean.anchorAvatar,avatar,R.drawable.shape_placeholder)
            name.text = bean.anchorName
            like.text = "${bean.likeNum}"
            playNum.text = "${bean.playNum}"
            comment.text = "${bean.commentNum}"
            videoCall.setOnClickListener {
                onCallAction?.invoke()
            }
        }

        (holder as VideoRecommendHolder).onBind(position,bean)
    }

    /**
     * Stores the new count and flips isLiked, so it expects one call per like or unlike: likeNum
     * 10 with isLiked false, called with 11, becomes 11 and true. Payload 0 asks for a partial
     * rebind of that row.
     */
    fun updateLikeCount(pos: Int, count: Int) {
        val bean = mList[pos]
        bean.likeNum = count
        bean.isLiked = !bean.isLiked
        notifyItemChanged(pos,0)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SuperViewHolder {
        val v = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), viewGroup, false)
        // Every holder is created as a VideoRecommendHolder, which the cast at the end of
        // onBindItemView relies on.
        val viewHolder = VideoRecommendHolder(v)
        return viewHolder
    }

    companion object {
        @JvmStatic fun onCallClick(adapter: VideoRecommendAdapter, view: android.view.View?) { adapter.onCallAction?.invoke() }
    }
}
