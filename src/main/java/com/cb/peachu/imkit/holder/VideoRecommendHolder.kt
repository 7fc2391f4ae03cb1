/*
 * Binds one recommended video item to a list row. It finds the player and the like, play-count,
 * comment and share views once. On every bind it configures the player from a shared option
 * builder and points the action views at an under-construction toast. Playback events go to
 * RecommendVideoCallback, which keeps the item bound at that moment. That callback turns
 * auto-completion and fullscreen entry into a "video_play_end" analytics report built from the
 * player's duration and position.
 */
package com.cb.peachu.imkit.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.app.report.AnalyticsTracker
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.social.peachu.PeauchApp
import com.video.videoplayer.SampleCoverVideo
import app.toast.ToastHelper

class VideoRecommendHolder(view: View) : SuperViewHolder(view) {
    private lateinit var gsyVideoPlayer: SampleCoverVideo
    private lateinit var tvShare: TextView
    private lateinit var tvLike: TextView
    private lateinit var ivLike: ImageView
    private lateinit var tvPlayNum: TextView
    private lateinit var tvComment: TextView
    /**
     * One builder per holder is reused for every bind; each onBind overwrites its settings before
     * build applies them to the player.
     */
    private val gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    init {
        // Runs before any other member uses the views, so the lateinit fields are set; reading
        // them earlier would throw UninitializedPropertyAccessException.
        initView()
    }

    /**
     * Exposes this row's player to code outside the holder.
     */
    val player: SampleCoverVideo
        get() = gsyVideoPlayer

    private fun initView() {
        gsyVideoPlayer = getView(R.id.video_player) as SampleCoverVideo
        tvShare = getView(R.id.tvShare) as TextView
        tvLike = getView(R.id.tvLike) as TextView
        ivLike = getView(R.id.ivLike) as ImageView
        tvPlayNum = getView(R.id.tvPlayNum) as TextView
        tvComment = getView(R.id.tvComment) as TextView
    }

    /**
     * Expects at least two extra arguments, the second a SampleCoverVideo; otherwise the index or
     * the cast throws. Both times use integer division by 1000, so 65432 becomes 65.
     */
    private fun trackEvent(data: BlurMsgVideoEntity, vararg params: Any) {
        val player: GSYVideoView = params.get(1) as SampleCoverVideo

        val paramsMap = hashMapOf<String, Any>(
            "anchor_id" to data.anchorId,
            "video_id" to "${data.id}",
            "video_duration" to player.duration / 1000L,
            "play_duration" to player.currentPositionWhenPlaying / 1000L
        )
        AnalyticsTracker.report("video_play_end", paramsMap)
    }

    fun onBind(position: Int, data: BlurMsgVideoEntity) {
        // A new callback is attached on each bind, so reports carry the item of the latest bind
        // rather than one from a recycled row.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
            .setUrl(data.url)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setPlayTag(TAG)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setPlayPosition(position)
            .setVideoAllCallBack(RecommendVideoCallback(data))
            .build(gsyVideoPlayer)

        // Title, back and fullscreen controls are hidden only after build has applied the options
        // to the player.
        gsyVideoPlayer.titleTextView.visibility = View.GONE

        gsyVideoPlayer.backButton.visibility = View.GONE

        gsyVideoPlayer.fullscreenButton.visibility = View.GONE


        // One listener is shared by all five action views, so none of them has an action of its
        // own yet.
        val listener = View.OnClickListener {
            ToastHelper.getInstance().showToastFor(0, PeauchApp.instance.getString(R.string.str_under_construction))
        }
        listOf(
            ivLike,
            tvLike,
            tvPlayNum,
            tvComment,
            tvShare
        ).forEach { it.setOnClickListener(listener) }
    }


    /**
     * Only onAutoComplete and onEnterFullscreen do work; every other playback event is ignored.
     */
    internal inner class RecommendVideoCallback(data: BlurMsgVideoEntity) : GSYSampleCallBack() {
        private val data: BlurMsgVideoEntity
        override fun onStartPrepared(url: String, vararg objects: Any) {}
        override fun onPrepared(url: String, vararg objects: Any) {}
        override fun onClickStartIcon(url: String, vararg objects: Any) {}
        override fun onClickStartError(url: String, vararg objects: Any) {}
        override fun onClickStop(url: String, vararg objects: Any) {
        }

        override fun onClickStopFullscreen(url: String, vararg objects: Any) {}
        override fun onClickResume(url: String, vararg objects: Any) {}
        override fun onClickResumeFullscreen(url: String, vararg objects: Any) {}
        override fun onClickSeekbar(url: String, vararg objects: Any) {}
        override fun onClickSeekbarFullscreen(url: String, vararg objects: Any) {}
        override fun onAutoComplete(url: String, vararg objects: Any) {
            trackEvent(data, *objects)
        }

        override fun onEnterFullscreen(url: String, vararg objects: Any) {
            trackEvent(data, *objects)
        }

        override fun onQuitFullscreen(url: String, vararg objects: Any) {}
        override fun onQuitSmallWidget(url: String, vararg objects: Any) {}
        override fun onEnterSmallWidget(url: String, vararg objects: Any) {}
        override fun onTouchScreenSeekVolume(url: String, vararg objects: Any) {}
        override fun onTouchScreenSeekPosition(url: String, vararg objects: Any) {}
        override fun onTouchScreenSeekLight(url: String, vararg objects: Any) {}
        override fun onPlayError(url: String, vararg objects: Any) {}
        override fun onClickStartThumb(url: String, vararg objects: Any) {}
        override fun onClickBlank(url: String, vararg objects: Any) {}

        init {
            this.data = data
        }
    }

    companion object {
        const val TAG = "VideoRecommendHolder"
        /**
         * Shows the same toast as the row listener; the View argument is not read.
         */
        fun showUnderConstruction(v: View) = ToastHelper.getInstance().showToastFor(0, PeauchApp.instance.getString(R.string.str_under_construction))
    }
}
