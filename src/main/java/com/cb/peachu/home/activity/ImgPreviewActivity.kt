/*
 * Full-screen album preview for one anchor. It reads the album, unlock flag, anchor data and
 * starting index from the launching intent. It then fills a banner pager with a matching indicator
 * and binds the anchor's profile, like, message, call and report controls. Paid unlocking runs as
 * a chain: the unlock tip fetches the account, pareUserAccountData compares diamonds with the
 * album price, and then either orders the album or opens the charge dialog. Requests are answered
 * through ImgPreviewCallback objects created with tag 0 for the account fetch, 1 for ordering and
 * 2 for liking. On close, the like state is pushed to AnchorHomePresenter if it changed while the
 * page was open.
 */
package com.cb.peachu.home.activity

import com.library.common.structure.BaseNoUIPresenter
import app.list.ActivityContract
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cb.base.BaseActivity
import com.cb.home.AnchorHomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.ImgPreviewAdapter
import com.cb.peachu.home.adapter.IndicatorPageChangeListener
import com.cb.peachu.home.adapter.TabIndicatorAdapter
import com.cb.peachu.home.databinding.ActivityPreviewImgBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.clickThrottled as throttleClick
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import app.router2.RouterUtils as AppCore
import event.EventMessage
import app.render.LoadingDialogUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.router.RouterHelper as AppRouter
import app.callback.ImageLoader2 as ImageLoader
import text.AppInfo
import tracking.TrackParams

class ImgPreviewActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    private var index = 0
    /**
     * Filled from remote config only while the album is locked, so it stays 0 when the album
     * arrives unlocked.
     */
    private var albumPrice = 0
    private var mBalanceDiamonds = 0
    internal var anchorData: AnchorData? = null
    internal var isUnlock = false
    private var anchorId = 0
    private var album: MutableList<AlbumVideoBean>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_preview_img
    }

    internal lateinit var viewBinding: ActivityPreviewImgBinding

    /**
     * position is zero-based. While locked, the unlock tip stays hidden for positions 0 and 1 and
     * shows from 2 on. With five images, position 0 shows 1/5. album must be non-null here.
     */
    internal fun setUnlockView(position: Int) {
        if (!isUnlock) {
            albumPrice = AppCore.getRemoteConfig().values.getInt("lock_album_price", 10)
            viewBinding.tvUnlock.text = getString(R.string.unlock_photos_tip, "" + albumPrice)
            if (position < 2) {
                viewBinding.tvUnlock.visibility = View.GONE
            } else {
                viewBinding.tvUnlock.visibility = View.VISIBLE
            }
        } else {
            viewBinding.tvUnlock.visibility = View.GONE
        }
        viewBinding.tvIndicator.text = String.format("%s/%s", position + 1, album!!.size)
    }

    internal var previewAdapter: ImgPreviewAdapter? = null

    /**
     * The shown count starts from profile.like as loaded and adjusts for the difference between
     * isLike (the state when the page opened) and the current checkLike. For example, loaded at 10
     * and liked at opening but now unliked shows 9; not liked at opening but now liked shows 11.
     */
    internal fun refreshLikeImageAndCount(anchorData: AnchorData?) {
        if (anchorData == null) return
        if (anchorData.checkLike == 1) {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_red)
        } else {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_def_white)
        }
        anchorData.profile ?: return

        // 点赞后，在服务器还没更新数据时，手动替换点赞数量
        if (isLike && anchorData.checkLike == 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile!!.like)
        }
        if (isLike && anchorData.checkLike != 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile!!.like - 1)
        }
        if (!isLike && anchorData.checkLike == 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile!!.like + 1)
        }
        if (!isLike && anchorData.checkLike != 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile!!.like)
        }
    }

    private fun unlockAlbums() {
        LoadingDialogUtils.show(this@ImgPreviewActivity)
        UserRepository.orderAlbum(
            this@ImgPreviewActivity,
            anchorId,
            ImgPreviewCallback(this, 1)
        )
    }

    /**
     * isDoLike blocks repeated taps until resetLikeFlag clears it.
     */
    private fun likeAnchor() {
        if (this.isDoLike) {
            return
        }
        this.isDoLike = true
        UserModel().addLike("" + anchorId, "anchor_profile_page",
            ImgPreviewCallback(this, 2))
    }

    /**
     * A null account does nothing. With a price of 10, a balance of 10 diamonds orders the album,
     * while 9 opens the charge dialog.
     */
    internal fun pareUserAccountData(data: AccountData?) {
        if (data != null) {
            mBalanceDiamonds = data.diamonds
            if (mBalanceDiamonds >= albumPrice) {
                unlockAlbums()
            } else {
                StoreServiceProvider.showCoinChargeDialog(this, 8, null)
            }
        }
    }

    /**
     * The 8989 result is set only after markShouldSetResult. The like sync compares the current
     * checkLike with isLike from opening and publishes it only when they differ. anchorData must
     * be non-null here.
     */
    private fun closePage() {
        if (shouldSetResult) {
            setResult(8989, Intent())
        }
        previewAdapter?.stopVideo()
        // 同步当前详情页点赞状态
        if (isLike && anchorData!!.checkLike != 1 || !isLike && anchorData!!.checkLike == 1) {
            AnchorHomePresenter.likeLiveData.value = anchorData!!.checkLike
        }
        finish()
    }

    /**
     * refreshLikeImageAndCount returns without change when anchorData is still null.
     */
    override fun initData() {
        viewBinding.btnBack.setOnClickListener { closePage() }
        viewBinding.tvUnlock.setOnClickListener {
            getUserAccount()
            val params = TrackParams(2)
            params.put("personalhomepage_albumdetails_diamondpurchase", "event")
            AppCore.send(params)
        }
        refreshLikeImageAndCount(anchorData)
    }

    /**
     * isUnlock defaults to true when the extra is missing. With no album, an empty album or no
     * anchor, the method returns before anything is bound, leaving anchorId at 0 and
     * previewAdapter null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true

        this.album = getIntent().getParcelableArrayListExtra("album")
        isUnlock = getIntent().getBooleanExtra("albums_unlock", true)
        anchorData = getIntent().getParcelableExtra("anchor")
        index = getIntent().getIntExtra("index", 0)
        val position = getIntent().getIntExtra("position", 0)

        if (album == null || album!!.size == 0 || anchorData == null || anchorData!!.anchor == null) {
            return
        }

        anchorId = anchorData!!.anchor!!.id
        // isLike records the like state at opening and is not reassigned afterwards.
        // refreshLikeImageAndCount and closePage measure changes against it.
        isLike = anchorData!!.checkLike == 1

        setUnlockView(position)

        // 相册
        val previewAdapter = ImgPreviewAdapter(album)
        previewAdapter.setIsUnlock(isUnlock)
        this.previewAdapter = previewAdapter
        var banner = viewBinding.banner.addBannerLifecycleObserver(this);
        banner.adapter = previewAdapter;
        banner.addOnPageChangeListener(TrackParams(this, 21));
        banner.setCurrentItem(index, false);
        viewBinding.banner.viewPager2

        val mangerNavigator = CommonNavigator(this)
        mangerNavigator.isAdjustMode = true
        mangerNavigator.adapter = TabIndicatorAdapter(album!!.size)
        viewBinding.magicIndicator.navigator = mangerNavigator
        // The indicator has one entry per album image and follows the banner's inner ViewPager2
        // through IndicatorPageChangeListener.
        viewBinding.banner.viewPager2.registerOnPageChangeCallback(IndicatorPageChangeListener(viewBinding.magicIndicator))

        // user
        if (anchorData != null && anchorData!!.anchor != null) {
            val anchor = anchorData!!.anchor!!
            viewBinding.tvContent1.text = anchor.nickname
            viewBinding.tvContent2.text = anchor.introduction?.takeIf { it.isNotEmpty() } ?: getString(R.string.str_girl_desc)
            ImageLoader.load(
                this,
                anchor.avatar,
                viewBinding.ivAvatar,
                R.drawable.icon_default_avatar
            )
            viewBinding.lottieLike.setOnClickListener { likeAnchor() }
            viewBinding.ivMessage.setOnClickListener {
                val params = TrackParams(2)
                params.put("personalhomepage_msg_click", "event")
                params.put("preview", "source")
                AppCore.send(params)
                val peerId = "" + anchorId
                AppRouter.build("/im/chat/activity").withString("peerId", peerId).withString("source", "img_preview").withInt("listPosition", -1).navigation()
            }
            viewBinding.btnCall.throttleClick(1000L) {
                CallingServiceProvider.call("anchor_profile_page", "" + anchorId)
            }
            viewBinding.btnMore.setOnClickListener {
                UGCServiceProvider.showPreReportDia(this@ImgPreviewActivity, 1, "" + anchorId)
            }
        }

    }

    internal var shouldSetResult = false
    override fun initViewBinding(view: View) {
        viewBinding = ActivityPreviewImgBinding.bind(view)
    }

    override fun onBackPressed() {
        closePage()
    }

    private var isLike = false
    /**
     * Video stops whenever the page leaves the foreground, and the exit is tracked with the anchor
     * id and stay duration.
     */
    override fun onPause() {
        super.onPause()
        previewAdapter?.stopVideo()
        val map = HashMap<String, Any>()
        map["anchor_id"] = "" + anchorId
        map["stay_duration"] = stayDuration
        AnalyticsTracker.track("left_album_page", map)
    }

    /**
     * Code 9001 refetches the account, restarting the unlock chain. Code 9015 carries a Block in
     * args[0] and closes the page when that block applies to this anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(eventMessage: EventMessage?) {
        eventMessage ?: return
        if (eventMessage.code == 9001) {
            getUserAccount()
        }
        if (eventMessage.code == 9015) {
            val block = eventMessage.args[0] as Block
            if (block.block && block.uid.equals("" + anchorId)) {
                finish()
            }
        }
    }

    private fun getUserAccount() {
        LoadingDialogUtils.show(this@ImgPreviewActivity)
        UserRepository.fetchSettings(this@ImgPreviewActivity, ImgPreviewCallback(this, 0))
    }

    /**
     * Set by likeAnchor and cleared only through resetLikeFlag.
     */
    internal var isDoLike = false

    override fun onResume() {
        super.onResume()
        val map = HashMap<String, Any>()
        map["anchor_id"] = "" + anchorId
        AnalyticsTracker.track("album_page", map)
    }

    public override fun setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init()
    }

    /** Static forms that ImgPreviewCallback (Java) calls. */
    companion object {
        @JvmStatic fun resetLikeFlag(a: ImgPreviewActivity) { a.isDoLike = false }
        @JvmStatic fun handleAccountData(a: ImgPreviewActivity, data: AccountData?) = a.pareUserAccountData(data)
        @JvmStatic fun markShouldSetResult(a: ImgPreviewActivity) { a.shouldSetResult = true }
        @JvmStatic fun markUnlocked(a: ImgPreviewActivity) { a.isUnlock = true }
        @JvmStatic fun getViewBinding(a: ImgPreviewActivity) = a.viewBinding
        /**
         * getPreviewAdapter and getAnchorData assert non-null, so they require initView to have
         * finished binding.
         */
        @JvmStatic fun getPreviewAdapter(a: ImgPreviewActivity) = a.previewAdapter!!
        @JvmStatic fun getAnchorData(a: ImgPreviewActivity) = a.anchorData!!
        @JvmStatic fun refreshLike(a: ImgPreviewActivity, d: AnchorData?) = a.refreshLikeImageAndCount(d)
    }
}
