/*
 * Plays an anchor's videos in a vertical pager, one video per page, and unlocks locked entries by
 * ordering a card. initData reads the video list and anchor id from the intent, logs the page view
 * and requests the profile. initView wires the pager so that selecting a page either plays a free
 * entry or asks the presenter to order it. Of the CardChargeView overrides, onCardEnough unlocks
 * and plays the current entry, onCardNotEnough pauses and rebinds its start button, and the show
 * methods open store, ad or offer dialogs. The shared player manager class is Exo while this
 * screen lives and Ijk after it.
 */
package com.cb.peachu.imkit.ui

import app.account.GuideShownStore
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.VideoRecommendAdapter
import com.cb.peachu.imkit.databinding.ActivityVideoRecommendBinding
import com.cb.peachu.imkit.holder.VideoRecommendHolder
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.facebook.internal.B_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgVideoEntity
import app.toast.ToastHelper
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import player.PlayerConfig
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import app.view.CardChargeView

class VideoRecommendActivity : BaseActivity<VideoRecommendPresenter, CardChargeView>(),
    CardChargeView, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    /**
     * Set in initViewBinding; initView's whole setup block is skipped if it is still null at that
     * point.
     */
    private var binding: ActivityVideoRecommendBinding? = null

    /**
     * Overwritten from the "anchorId" intent extra in initData, then reused for card orders, the
     * report dialog, the call action and the leave event.
     */
    private var anchorId: String? = ""
    /**
     * Built on first use, so the pager, initData and the companion helpers all share one adapter
     * and its mList.
     */
    private val adapter by lazy {
        VideoRecommendAdapter(this)
    }

    @Suppress("DEPRECATION")
    override fun initView(savedInstanceState: Bundle?) {
        // Switches the shared player config to Exo for this screen; onDestroy sets it back to
        // IjkPlayerManager.
        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        B_2.h = ExoPlayerCacheManager::class.java
        binding?.run {
            ivBack.setOnClickListener {
                finish()
            }
            refreshLayout.setOnLoadMoreListener(this@VideoRecommendActivity)
            tvHistoryRecommend.setOnClickListener {
                startActivity(Intent(this@VideoRecommendActivity, HistoryRecordActivity::class.java))
            }
            // The key is marked before the guide appears, so the guide and its animation show only
            // once, even if the screen closes at once.
            if (!GuideShownStore.instance.isShown("video_recommend_show")) {
                GuideShownStore.instance.markShown("video_recommend_show")
                llNewGuide.visible()
                lottieView.playAnimation()
            }
            llNewGuide.setOnClickListener {
                llNewGuide.gone()
                lottieView.cancelAnimation()
            }
            ivMore.setOnClickListener {
                UGCServiceProvider.showPreReportDia(this@VideoRecommendActivity,4,anchorId.toString())
            }

            // Pages scroll vertically, and one page on each side is kept off screen, so the
            // neighbouring holders stay bound.
            viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            viewPager2.setAdapter(adapter)
            viewPager2.setOffscreenPageLimit(1)
            // Each selection reads the entry at that position. A free one goes through startPlay;
            // a locked one asks the presenter to order a card with the entry id and type "video".
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val videoRecommendEntity = adapter.mList[position]
                    if (videoRecommendEntity.isFree) {
                        startPlay()
                    } else {
                        presenter?.cardOder(
                            anchorId,
                            videoRecommendEntity.id,
                            "video"
                        )
                    }
                }
            })
            // Posted so it runs after the pager lays out; before that no view holder exists and
            // playPosition would find nothing to start.
            viewPager2.post { playPosition(0) }

            // The call action reads anchorId when tapped, not at setup, and calls with source
            // "video_content_page".
            adapter.onCallAction = {
                CallingServiceProvider.call("video_content_page",anchorId)
            }
        }
        presenter?.anchorData?.observe(this) { it.profile?.like }
    }

    /**
     * Reaches the holder through the ViewPager2's internal RecyclerView, its first child. If the
     * position has no bound VideoRecommendHolder, nothing plays.
     */
    private fun playPosition(item: Int) {
        val recyclerView = binding?.viewPager2?.getChildAt(0) as RecyclerView
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(item)
        if (viewHolder != null && viewHolder is VideoRecommendHolder) {
            viewHolder.player.startPlayLogic()
        }
    }

    private fun makeData(): List<String> {
        val list = ArrayList<String>()
        list.add("https://vt1.doubanio.com/202102020903/722442386dcd5076fd70c4ac2bf093bb/view/movie/M/402710160.mp4")
        list.add("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8")
        list.add("https://vt1.doubanio.com/202102011621/94e560ba4d88c562e0768f6339822d99/view/movie/M/402690624.mp4")
        list.add("https://vt1.doubanio.com/202101120940/a3e7ae32c21341710eaceba2d2e56039/view/movie/M/402680931.mp4")
        list.add("https://vt1.doubanio.com/202101120938/d05ce0af6cefa6b88dd699e1f8150f2f/view/movie/M/402690672.mp4")
        list.add("https://vt1.doubanio.com/202102051113/07846ae6e7dd67089ff46a4d070b5f5d/view/movie/M/402690752.mp4")
        return list
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_recommend
    }

    /**
     * The "urlList" extra is cast to an ArrayList of BlurMsgVideoEntity. The anchor id must be a
     * decimal string, since toInt() converts it for the profile request; for example "1024"
     * becomes 1024.
     */
    override fun initData() {
        val listEntities: ArrayList<BlurMsgVideoEntity>? =
            intent.getSerializableExtra("urlList") as ArrayList<BlurMsgVideoEntity>?
        this.anchorId = intent.getStringExtra("anchorId")
        // With no anchor id extra, neither the page-view event nor the profile request happens,
        // but the list is still added.
        anchorId?.let {
            val map = mutableMapOf("anchor_id" to it)
            AnalyticsTracker.trackEvent("video_content_page",map)
            presenter?.getUserProfile(it.toInt())
        }

        adapter.addAll(listEntities)
    }

    /**
     * Acts only when the manager holds a non-negative play position from a VideoRecommendHolder.
     * For example, with position 2 playing, current item 3 starts page 3, while current item 2
     * does nothing.
     */
    private fun startPlay() {
        val currentIndex = binding?.viewPager2?.currentItem!!
        val playPosition = GSYVideoManager.instance().playPosition
        if (playPosition >= 0 && GSYVideoManager.instance().playTag == "VideoRecommendHolder") {
            if (currentIndex != playPosition) {
                playPosition(currentIndex)
            }
        }
    }

    /**
     * Marks the current entry free, so selecting this page again skips the card order, then runs
     * startPlay.
     */
    override fun onCardEnough(videoList: ArrayList<BlurMsgVideoEntity>?) {
        val currentIndex = binding?.viewPager2?.currentItem!!
        adapter.mList[currentIndex].isFree = true
        startPlay()
    }

    /**
     * Pauses the manager, then rebinds the current page's start button only when another page
     * holds the play position, so taps pause, order a card or play. If the current page is the
     * play position, its button is left unchanged.
     */
    override fun onCardNotEnough() {
        GSYVideoManager.onPause()
        val currentIndex = binding?.viewPager2?.currentItem!!
        val playPosition = GSYVideoManager.instance().playPosition
        if (playPosition >= 0 && GSYVideoManager.instance().playTag == "VideoRecommendHolder") {
            if (currentIndex != playPosition) {
                val recyclerView = binding?.viewPager2?.getChildAt(0) as RecyclerView
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(currentIndex)
                if (viewHolder != null && viewHolder is VideoRecommendHolder) {
                    val player = viewHolder.player
                    player.getStartButton().setOnClickListener {
                        // state 2: currently playing
                        if (player.currentState == 2) {
                            player.onVideoPause()
                        } else {
                            // The entry is looked up at tap time. If the list no longer has that
                            // index, the exception is printed and the tap does nothing.
                            try {
                                val videoRecommendEntity = adapter.mList[currentIndex]
                                if (!videoRecommendEntity.isFree) {
                                    presenter?.cardOder(
                                        anchorId,
                                        videoRecommendEntity.id,
                                        "video"
                                    )
                                } else {
                                    player.startPlayLogic()
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * There is no paging here: every load-more shows the toast and ends loading at once, so the
     * footer stops.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        ToastHelper.getInstance().showToast(0, "No more videos, please wait for update")
        refreshLayout.finishLoadMore()
    }

    /**
     * Closing this dialog finishes the activity (VideoRecommendExitCallback).
     */
    override fun showCardCharge() {
        // Differs from showAdCard only in the boolean (false here, true there) and in callback
        // type 0 versus 1.
        StoreServiceProvider.showInsufficientBalanceDialog(
            this,
            false, VideoRecommendExitCallback(this, 0)
        )
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(
            this,
            true, VideoRecommendExitCallback(this, 1)
        )
    }

    /**
     * Offer dialogs use VideoRecommendDialogCallback types 0 (new user), 1 (diamond) and 2 (VIP),
     * one type per dialog on this screen.
     */
    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(
            this,
            16, VideoRecommendDialogCallback(this, 0)
        )
    }

    /**
     * Payment dialogs use VideoRecommendPaymentCallback types 0 (coin), 1 (VIP) and 2
     * (first-charge VIP).
     */
    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(
            this,
            16, VideoRecommendPaymentCallback(this, 0)
        )
    }

    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(
            this,
            16, VideoRecommendPaymentCallback(this, 1)
        )
    }

    fun showEmpty() {
        ToastHelper.getInstance().showToastRes(R.string.no_content)
    }

    override fun showVipLimit() {

    }

    override fun viewAdCoinDialog() {
        // 广告
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    override fun viewAdVipDialog() {
        // 广告
        SignServiceProvider.showViewAdVipDialog(this)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(
            this,
            16, VideoRecommendPaymentCallback(this, 2)
        )
    }

    /**
     * Closing the diamond offer finishes the activity, like every store dialog on this screen.
     */
    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(
            this,
            16, VideoRecommendDialogCallback(this, 1)
        )
    }

    /**
     * Closing the VIP offer finishes the activity too.
     */
    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(
            this,
            16, VideoRecommendDialogCallback(this, 2)
        )
    }

    /**
     * Pauses through the shared manager, so whichever video is playing stops when this screen goes
     * to the background.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        // Restores the Ijk manager class for other screens and releases every player. It then logs
        // the leave event with anchor id 0 when the id is null, plus pageExistTime from the base
        // activity.
        super.onDestroy()
        PlayerConfig.playerManagerClass = IjkPlayerManager::class.java
        GSYVideoManager.releaseAllVideos()
        AnalyticsTracker.trackEvent("left_video_content_page", mapOf("anchor_id" to (anchorId ?: 0), "stay_duration" to pageExistTime))
    }

    override fun onRemoteInfo(anchorData: AnchorData?) {
    }

    override fun updateLikeCount(
        pos: Int,
        count: Int
    ) {
    }

    override fun createPresenter(): VideoRecommendPresenter? {
        return initPresenter(VideoRecommendPresenter::class.java)
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // Binds to the inflated layout; a null view leaves binding null.
        this.binding = view?.let { ActivityVideoRecommendBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init()
    }


    companion object {
        /** Start button of a locked page: pauses while playing, else orders the card for a locked entry or plays a free one. */
        fun onPlayButtonClick(player: com.video.videoplayer.SampleCoverVideo, activity: VideoRecommendActivity, currentIndex: Int, view: View) {
            // State 2 is playing, as in onCardNotEnough; the early return yields the Unit from
            // onVideoPause.
            if (player.currentState == 2) return player.onVideoPause()
            try {
                val entity = activity.adapter.mList[currentIndex]
                if (!entity.isFree) activity.presenter?.cardOder(activity.anchorId, entity.id, "video") else player.startPlayLogic()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        /**
         * Same as the initial post in initView but not deferred. The activity must not be null,
         * and the page must already be laid out for anything to play.
         */
        fun playFirstItem(activity: VideoRecommendActivity?) = activity!!.playPosition(0)
        /**
         * Same effect as tapping the guide overlay in initView.
         */
        @JvmStatic fun onGuideClick(binding: ActivityVideoRecommendBinding, view: View?) { binding.llNewGuide.gone(); binding.lottieView.cancelAnimation() }
    }
}
