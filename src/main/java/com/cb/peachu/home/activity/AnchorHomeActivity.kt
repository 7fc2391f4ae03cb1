/*
 * Shows one anchor's profile page: header video players, avatar, album strip, labels, like state,
 * a rating and comments card, and buttons for chat, video call, report and back. The route
 * arguments are injected in initView, which also wires the views and listeners. initData then asks
 * the presenter for the profile and comments and registers LiveData observers. Those observers
 * refill the bindings and set mAnchor, which the analytics, chat, preview and pay-source code
 * later read. Pressing back may show one interstitial ad before the page closes. A block event on
 * EventBus for this anchor closes the page.
 */
package com.cb.peachu.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.advert.AdvertRegistry
import com.cb.base.BaseActivity
import com.cb.home.AnchorHomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.AdapterConstants
import com.cb.peachu.home.adapter.AnchorImgAdapter
import com.cb.peachu.home.adapter.AnchorImgDecoration
import com.cb.peachu.home.adapter.CommentContentAdapter
import com.cb.peachu.home.adapter.CommentListAdapter
import com.cb.peachu.home.databinding.ActivityAnchorInfoBinding
import com.cb.peachu.home.databinding.AnchorCommentLayoutBinding
import com.cb.peachu.home.databinding.AnchorHeaderLayoutBinding
import com.cb.peachu.home.databinding.AnchorInfoLayoutBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.hide
import com.library.common.ext.setupRecyclerView
import com.library.common.ext.visible as show
import com.library.common.ext.clickThrottled as throttleClick
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.net.httpworker.repository.ReportRepo
import com.net.httpworker.repository.UserRepository
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.social.peachu.PeauchApp
import app.account.MultiCallback
import ads.AdPlacementHelper
import app.click.AdEventReporter
import app.list.ActivityContract
import app.session.ViewUtils
import event.EventMessage
import app.callback.ImageLoader2
import app.router.RouterHelper
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.account.PreferenceStore
import result.ResultCallback2
import app.rx.ThreadSwitchTransformer
import scheduler.ActivityScheduler
import app.toast.ToastHelper
import app.router2.RouterUtils
import util.AgeCalculator
import player.PlayerConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

/**
 * Opened through this router path; callers pass anchorId, source, isFromChatting and listPosition
 * as route arguments.
 */
@Route(path = "/home/anchor/activity")
class AnchorHomeActivity : BaseActivity<AnchorHomePresenter, ActivityContract>(), View.OnClickListener {


    /**
     * Filled by the AutowiredService call in initView; stays 0 if the caller passes no id, and
     * every profile, comment, like and report request uses it.
     */
    @Autowired
    @JvmField
    var anchorId = 0

    @Autowired
    @JvmField
    var source: String? = null

    @Autowired
    @JvmField
    var isFromChatting = false

    /**
     * -1 means no list position was given; it is sent as position_id in the analytics, chat
     * routing and pay-source data.
     */
    @Autowired
    @JvmField
    var listPosition = -1

    /**
     * Feeds rvContent, a two-column grid, with the mark_count entries of the comment response.
     */
    private val commentContentAdapter: CommentContentAdapter by lazy {
        CommentContentAdapter()
    }
    /**
     * Holds the full comment list and shows it folded or expanded according to the presenter's
     * fold value.
     */
    private val commentListAdapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }
    /**
     * Set only when a profile response carries a non-null anchor; until then the analytics maps
     * fall back to empty strings.
     */
    private var mAnchor: AnchorData? = null
    private var mAnchorName: String? = ""
    private var anchorImgAdapter: AnchorImgAdapter? = null
    private var anchorImgHelper: AdapterConstants? = null
    private var count = 0
    private var isVoice = true
    private var disposable: Disposable? = null
    /**
     * Horizontal label padding and end margin, 10dp converted to pixels on first use, which needs
     * a Context, hence lazy.
     */
    private val hor: Int by lazy {
        ViewUtils.dpToPx(this, 10f)
    }
    /**
     * Vertical label padding and top margin, 6dp in pixels.
     */
    private val ver: Int by lazy {
        ViewUtils.dpToPx(this, 6f)
    }
    /**
     * Text color for every label TextView built by genTextView.
     */
    private val color: Int by lazy {
        Color.parseColor("#8033E5")
    }

    /**
     * The four bindings are set once in initViewBinding and read through safe calls, so a missing
     * binding turns UI updates into no-ops.
     */
    private var viewBinding: ActivityAnchorInfoBinding? = null
    private var headerBinding: AnchorHeaderLayoutBinding? = null
    private var infoBinding: AnchorInfoLayoutBinding? = null
    private var commentBinding: AnchorCommentLayoutBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_anchor_info
    }

    /**
     * All four bindings bind the same root view, so the views of the header, info and comment
     * layouts must exist under the activity layout's root. A null view leaves all four null.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityAnchorInfoBinding.bind(it) }
        headerBinding = viewBinding?.root?.let { AnchorHeaderLayoutBinding.bind(it) }
        infoBinding = viewBinding?.root?.let { AnchorInfoLayoutBinding.bind(it) }
        commentBinding = viewBinding?.root?.let { AnchorCommentLayoutBinding.bind(it) }
    }

    override fun createPresenter(): AnchorHomePresenter? {
        return initPresenter(AnchorHomePresenter::class.java)
    }

    /**
     * Resumes both header players, then logs a page view. At this point mAnchor may still be null,
     * for example on the first resume before the profile arrives, and the anchor fields go out
     * empty.
     */
    override fun onResume() {
        super.onResume()
        headerBinding?.videoPlayer?.onVideoResume()
        headerBinding?.videoPlayerMain?.onVideoResume()
        val params = mutableMapOf<String, Any>().apply {
            put("source", source ?: "")
            put("anchor_id", anchorId.toString())
            put("anchor_level", mAnchor?.anchor?.levels ?: "")
            put("anchor_country", mAnchor?.anchor?.location?.country ?: "")
            put("cover", mAnchor?.anchor?.avatar ?: "")
            put("position_id", listPosition)
            put("anchor_type", mAnchor?.anchor?.anchor_fake ?: "") // int 服务器主播类型(1-普通主播,2-无牌主播)
        }
        AnalyticsTracker.track("anchor_profile_page", params)
    }

    /**
     * Pauses both players and logs the exit with stay_duration and the anchor id.
     */
    override fun onPause() {
        super.onPause()
        headerBinding?.videoPlayer?.onVideoPause()
        headerBinding?.videoPlayerMain?.onVideoPause()
        val params = mutableMapOf<String, Any>().apply {
            put("stay_duration", stayDuration)
            put("anchor_id", anchorId.toString())
        }
        AnalyticsTracker.track("left_anchor_profile_page", params)
    }

    /**
     * Observers are added after initData has started the requests; LiveData hands a newly active
     * observer its latest value, so a response that arrives first is still shown.
     */
    private fun createObserver() {
        presenter?.apply {
            anchorData.observe(this@AnchorHomeActivity, ::refreshAnchorUI)
            // Each like result posts event 9017 with the anchor id, whether it is now liked
            // (checkLike == 1) and the like count (0 when missing), then redraws the like UI.
            likeData.observe(this@AnchorHomeActivity) { data ->
                this@AnchorHomeActivity.count++
                EventBus.getDefault().post(
                    EventMessage(
                        9017,
                        arrayOf<Any>(
                            this@AnchorHomeActivity.anchorId,
                            data?.checkLike == 1,
                            data?.profile?.like ?: 0
                        )
                    )
                )
                refreshLikeImageAndCount(data)
            }
            anchorCommentData.observe(this@AnchorHomeActivity, ::refreshCommentData)
            fold.observe(this@AnchorHomeActivity, ::doFoldSetting)
            isLikedLiveData.observe(this@AnchorHomeActivity, ::didLiked)
        }
    }

    /**
     * Shows a centered custom toast, 300px above center, only when the value is 1; null or any
     * other value does nothing. Any exception while building the toast is printed and swallowed.
     */
    private fun didLiked(isLiked: Int?) {
        isLiked?.let {
            if (it == 1) {
                // The instance is fetched before prepare, toastView and messageView are used
                // below.
                ToastHelper.getInstance()
                val message = getString(R.string.str_like_her)
                try {
                    val toast = Toast.makeText(PeauchApp.instance, message, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, -300)
                    ToastHelper.prepare(toast)
                    toast.view = ToastHelper.toastView
                    ToastHelper.messageView.text = message
                    toast.duration = Toast.LENGTH_SHORT
                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills the rating score text and bar from mark_score, the count text from list_total, the
     * grid from mark_count and the list from mark_list. A null response leaves the card unchanged.
     */
    private fun refreshCommentData(data: AnchorCommentEntity?) {
        data?.let {
            commentBinding?.apply {
                tvRatingScore.text = String.format(getString(R.string.str_score), it.mark_score)
                ratingBar.rating = it.mark_score.toFloat()
                tvRatingCount.text = String.format(getString(R.string.str_rating_count), it.list_total)
                commentContentAdapter.setNewData(it.mark_count)
                commentListAdapter.foldOrExpand(it.mark_list)
            }
        }
    }

    /**
     * checkLike == 1 plays the lottie animation and shows the liked icon. Any other value stops
     * the animation, rewinds it to frame 0 and shows the unliked icon, so repeated toggles start
     * the animation from the beginning.
     */
    private fun refreshLikeImageAndCount(data: AnchorData?) {
        data?.let {
            if (data.checkLike == 1) {
                headerBinding?.lottieView?.playAnimation()
                viewBinding?.ivLike?.setImageResource(R.drawable.btn_profile_liked)
            } else {
                headerBinding?.lottieView?.cancelAnimation()
                headerBinding?.lottieView?.frame = 0
                viewBinding?.ivLike?.setImageResource(R.drawable.btn_profile_like)
            }
            // A sticky event 9016 is posted on every like refresh, so subscribers registered later
            // still receive the last one.
            EventBus.getDefault().postSticky(EventMessage(9016))
            // A null profile makes the like count text read "null", because toString is called on
            // the nullable value.
            headerBinding?.tvLikeCount?.text = data.profile?.like.toString()
            infoBinding?.tvFansCount?.apply {
                val likeText = getString(R.string.str_fans_count)
                text = String.format(likeText, data.profile?.like)
            }
        }
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    private fun refreshAnchorUI(anchorData: AnchorData?) {
        if (anchorData == null)
            return
        viewBinding?.nestedScrollView?.visibility = View.VISIBLE
        isVoice = anchorData.config.isVoice
        infoBinding?.apply {
            tvAnchorId.text = String.format(getString(R.string.str_anchor_id), anchorData.anchor?.id)
            tvFansCount.text = String.format(getString(R.string.str_fans_count), anchorData.profile?.like)
        }
        // The anchor block fills the name, age, country flag, description, height/weight, level,
        // id, online state, free badge, album and avatar. mAnchor is saved here, so a response
        // without an anchor leaves mAnchor unchanged.
        anchorData.anchor?.let { anchor ->
            mAnchor = anchorData
            mAnchorName = anchor.nickname
            headerBinding?.tvAnchorName?.text = anchor.nickname
            headerBinding?.tvAge?.text = AgeCalculator.calculateAge(anchor.birthday)
            ImageLoader2.load(this, anchor.country_icon, headerBinding?.ivCountry, R.drawable.shape_placeholder)
            infoBinding?.tvAnchorProfile?.apply {
                text = if (anchor.introduction.isNullOrEmpty()) anchor.offical_desc else anchor.introduction
            }
            // The description falls back from introduction to offical_desc and then to the
            // built-in str_girl_desc text.
            infoBinding?.tvAnchorProfile?.apply {
                text = if (anchor.introduction.isNullOrEmpty()) {
                    if (anchor.offical_desc.isNullOrEmpty()) getString(R.string.str_girl_desc) else anchor.offical_desc
                } else anchor.introduction
            }
            headerBinding?.tvHeightWeight?.apply {
                text = if (!TextUtils.isEmpty(anchor.height)) "%s/%s".format(anchor.height, anchor.weight)//示例：170cm/50kg
                else "%s/%s".format("170cm", "50kg")//替换默认值
            }
            // The level drawable is found by name, for example levels 3 gives "ic_level_3";
            // getIdentifier returns 0 when no drawable has that name.
            val identifier = resources.getIdentifier("ic_level_" + anchor.levels, "drawable", packageName)
            headerBinding?.ivLevel?.setImageResource(identifier)
            headerBinding?.stvUserId?.apply {
                text = String.format(getString(R.string.str_anchor_id), anchor.id)
            }
            // online 1 shows the offline label, 2 the busy label, and any other value, null
            // included, the online label.
            when (anchor.online) {
                1 -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_offline1)
                2 -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_busy1)
                else -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_online1)
            }
            viewBinding?.anchorBottomLayout?.visibility = View.VISIBLE
            // For free anchors the badge is shown and shaken: a 5px horizontal move run through
            // CycleInterpolator(5) repeats five back-and-forth swings within 1000 ms.
            if (anchor.is_free==1) {
                viewBinding?.tvFreeView?.visibility = View.VISIBLE
                val animation: Animation = TranslateAnimation(0f, 5f, 0f, 0f)
                animation.interpolator = CycleInterpolator(5f)
                animation.duration = 1000
                viewBinding?.tvFreeView?.startAnimation(animation)
                headerBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_video_call_free)
            }
            // When albumVideo is not null, images is that same list, so the album entries below
            // are appended to the anchor bean's own list.
            val images = anchor.albumVideo ?: arrayListOf()
            anchorData.albums?.forEach {
                val tmp = AlbumVideoBean()
                tmp.img = it.resource
                tmp.isLock = it.lock
                images.add(tmp)
            }
            // With no videos or albums the strip still gets one item, the avatar, so it never
            // shows empty. Each refresh adds to the adapter rather than replacing its contents.
            if (images.isNotEmpty()) {
                anchorImgAdapter?.addAll(images)
            } else {
                AlbumVideoBean().apply {
                    img = anchor.avatar
                }.let {
                    anchorImgAdapter?.add(it)
                }
            }
            ImageLoader2.load(this, anchor.avatar, headerBinding?.ivAnchorAvatar, R.drawable.img_profile_head)
        }
        anchorData.profile?.let {
            // The double bang throws if headerBinding was never bound; the other header writes use
            // safe calls.
            headerBinding!!.tvLikeCount.text = it.like.toString()
            // nextInt(19) returns 0 to 18, so the shown rate lies between 80% and 98% and is
            // picked again on every profile refresh.
            val score = 80 + Random().nextInt(19)
            headerBinding?.tvConnectionRate?.text = String.format("%s%%", score)
        }
        // Each label's sub list is flattened into one stream and each entry gets its own TextView;
        // views are added to the flow layout on the main thread. The result is null when labels is
        // null.
        var disposable: Disposable? = anchorData.labels?.let { // 标签
            Observable.fromIterable(it)
                .subscribeOn(Schedulers.io())
                .flatMap { labels ->
                    Observable.fromIterable(labels.sub)
                }
                .flatMap { sub ->
                    Observable.just(genTextView(sub))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { textView -> infoBinding?.labelFlowView?.addView(textView) }
        }
        // Kept so onDestroy can dispose the label stream; a later refresh replaces the reference.
        this.disposable = disposable

    }

    /**
     * isShowAd is cleared first, so the next back action closes the page instead of asking for
     * another ad. With no ready ad, the page finishes at once.
     */
    private fun showAd() {
        presenter?.isShowAd = false
        // The ad_call event records the chosen placement, empty when none was returned, and
        // whether it was ready at call time.
        val placement = AdPlacementHelper.randomPlacementId(1)
        val isAdReady = AdPlacementHelper.isAdReady(placement)
        mutableMapOf<String, Any>().apply {
            put("placement_id", placement ?: "")
            put("adFormat", "Interstitial")
            put("placement", "close_anchor_profile_page")
            put("ad_if_ready", isAdReady)
        }.let {
            AnalyticsTracker.track("ad_call", it)
        }
        if (AdPlacementHelper.isAdReady(placement)) {
            AdvertRegistry.getAdvert().showAd(
                placement,
                this@AnchorHomeActivity,
                AdEventReporter(this@AnchorHomeActivity, 2)
            )
        } else {
            finish()
        }
    }

    /**
     * The report waits profile_stay_time seconds from remote config (5 if unset), for example 5 *
     * 1000L = 5000 ms. Because it runs in lifecycleScope, leaving before then cancels it and
     * nothing is sent.
     */
    private fun reportAction() {
        lifecycleScope.launch {
            delay(RouterUtils.getRemoteConfig().values.getInt("profile_stay_time", 5) * 1000L)
            val body = RequestBuilder2(18)
            body.put("visit_profile_long", "action")
            body.put(anchorId.toLong(), "anchor_id")
            // A failed report only prints its stack trace; success is ignored.
            ReportRepo.commonService.actionReport(body.build())
                .compose(ThreadSwitchTransformer(0))
                .subscribe({ }, { it.printStackTrace() })
        }
    }

    /**
     * userRole 4 hides the comment card; every other role shows it. The two lists and the fold
     * click targets are set up either way.
     */
    private fun initCommentLayout() {
        if (MultiCallback.getInstance().userRole == 4) {
            commentBinding?.commentCardView?.hide()
        } else {
            commentBinding?.commentCardView?.show()
        }
        commentBinding?.apply {
            rvContent.setupRecyclerView(
                layoutManager = GridLayoutManager(this@AnchorHomeActivity, 2),
                adapter = commentContentAdapter,
                isVerticalScrollBarEnabled = false
            )
            rvCommentList.setupRecyclerView(
                layoutManager = LinearLayoutManager(this@AnchorHomeActivity, LinearLayoutManager.VERTICAL, false),
                adapter = commentListAdapter,
                isVerticalScrollBarEnabled = false
            )
            // Both the top fold icon and the all-comments row route through onClick to
            // expandOrFold.
            ivTopUnfold.setOnClickListener(this@AnchorHomeActivity)
            llAllComments.setOnClickListener(this@AnchorHomeActivity)
        }
    }

    /**
     * isFold must not be null, or the double bang throws. true shows the unfold icons and the
     * all-comments text; false shows the fold icons and the fold-up text.
     */
    private fun doFoldSetting(isFold: Boolean?) {
        commentBinding?.apply {
            ivFoldIcon.setImageResource(if (isFold!!) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
            ivTopUnfold.setImageResource(if (isFold) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
            tvFoldDesc.text = getString(if (isFold) R.string.str_all_comments else R.string.str_fold_up)
        }
    }

    /**
     * Passes the whole album list, the anchor data and the tapped index to the preview screen; the
     * cast needs the adapter's list to be an ArrayList.
     */
    private fun launchImgPreviewActivity(position: Int) {
        val intent = Intent(PeauchApp.instance, ImgPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("album", anchorImgAdapter?.list as ArrayList<AlbumVideoBean>?)
        intent.putExtra("anchor", mAnchor)
        intent.putExtra("index", position)
        startActivity(intent)
    }

    /**
     * Records anchor_profile_call as the order source, together with the anchor fields, before
     * starting the call so payments made during it carry that source.
     */
    private fun goVideoActivity() {
        setPaySource("anchor_profile_call", mAnchor?.anchor)
        CallingServiceProvider.call("anchor_profile_page", anchorId.toString())
    }

    /**
     * Opens the IM chat with this anchor, then logs click_msg and sends a
     * personalhomepage_msg_click event tagged with the route source.
     */
    private fun goChatActivity() {
        val id: String = anchorId.toString()
        // 跳转im对话页
        RouterHelper.build("/im/chat/activity")
            .withString("peerId", id)
            .withString("source", "anchor_profile")
            .withInt("listPosition", listPosition)
            .navigation()
        mutableMapOf<String, Any>().apply {
            put("source_page", "anchor_profile_page")
            put("anchor_id", anchorId)
            put("anchor_level", mAnchor?.anchor?.levels ?: "")
            put("anchor_country", mAnchor?.anchor?.location?.country ?: "")
            put("cover", mAnchor?.anchor?.avatar ?: "")
            put("anchor_type", mAnchor?.anchor?.anchor_fake ?: "") // int 服务器主播类型(1-普通主播,2-无牌主播)
            put("position_id", listPosition)
        }.apply { AnalyticsTracker.track("click_msg", this) }
        RouterUtils.signAndSend(ForwardingCallback(2).apply {
            putValue("personalhomepage_msg_click", "event")
            putValue(this@AnchorHomeActivity.source, "source")
        })
    }

    /**
     * Same ad-or-finish choice as onBackPressed; with a null presenter nothing happens.
     */
    private fun onBackClick(v: View?) {
        presenter?.apply {
            if (isShowAd) {
                showAd()
            } else {
                finish()
            }
        }
    }

    /**
     * Opens the report dialog for this anchor with type 1.
     */
    private fun onReportClick(v: View?) {
        UGCServiceProvider.showPreReportDia(this, 1, anchorId.toString())
    }

    /**
     * Every tap is recorded before the lock check. A locked item first runs an info query of type
     * 3 and hands the preview launch to the ResultCallback2 listener; an unlocked item opens the
     * preview directly.
     */
    internal fun onImageClick(position: Int, item: AlbumVideoBean) {
        doReportImgVideoed()
        RouterUtils.trackBeLikeEvent(anchorId, "profile") // 都要记录行为
        if (item.isLock) {
            // Passing an empty value leaves the stored order_source as it was and only refreshes
            // the anchor fields.
            setPaySource("", mAnchor?.anchor)
            val listener = ResultCallback2(this, 3) { launchImgPreviewActivity(position) }
            val query = RequestBuilder2(18)
            query.put(3, "query_type") //查询类型
            query.put(null, "extra_info")
            UserRepository.api().queryInfo(query.build())
                .compose(ActivityScheduler(null, 0))
                .subscribe(listener)
        } else {
            launchImgPreviewActivity(position)
        }
    }

    private fun onChatClick(view: View?) {
        goChatActivity()
    }

    private fun onLikeClick(view: View?) {
        presenter?.like(anchorId) // 点赞
    }

    /**
     * Keeps a "#"-separated record of anchor id joined to user id; for example anchor 12 and user
     * 345 store "12345#". The event is tracked only when that entry is not yet recorded.
     */
    private fun doReportImgVideoed() {
        val anchorIds = MultiCallback.getInstance().preferenceStore
            .getString("videoed_anchor_ids", "")
        if (!anchorIds.split("#").contains(anchorId.toString() + MultiCallback.getInstance().userId)) {
            val account = MultiCallback.getInstance()
            val entry = "${anchorId}${MultiCallback.getInstance().userId}#"
            val store = account.preferenceStore
            store.putString("videoed_anchor_ids", store.getString("videoed_anchor_ids", "") + entry)
            RouterUtils.trackBeLikeEvent(anchorId, "profile") // 都要记录行为
        }
    }

    /**
     * Only the two fold controls are routed here; other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTopUnfold, R.id.llAllComments -> expandOrFold()
        }
    }

    /**
     * Flips the fold value, which the fold observer turns into new icons and text, then re-folds
     * the full comment list with the new state. Both steps throw if fold holds null.
     */
    private fun expandOrFold() {
        presenter?.fold?.let {
            it.value = (!presenter?.fold?.value!!)
        }
        commentListAdapter.foldOrExpand(commentListAdapter.getFullDataList(), presenter?.fold?.value!!)
    }


    /**
     * Both requests start before the observers are attached; see createObserver for why that order
     * still shows the results.
     */
    override fun initData() {
        presenter?.getUserProfile(anchorId)
        presenter?.getAnchorComments(anchorId)
        createObserver()
    }

    /**
     * Route arguments are injected first, because everything below reads anchorId or source. The
     * page and bottom bar stay invisible until a profile response arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true // 需要EventBus
        val autowiredService = RouterHelper.build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).keyboardEnable(true).init()
        // Sets the player kernel before either header player is used.
        PlayerConfig.playerManagerClass = com.shuyu.gsyvideoplayer.player.IjkPlayerManager::class.java //视频播放内核
        RouterUtils.signAndSend(ForwardingCallback(2).apply {
            putValue("personalhomepage_show", "event")
            putValue(this@AnchorHomeActivity.source, "source")
        })
        // Starts the delayed stay-time report described in reportAction.
        reportAction()
        viewBinding?.nestedScrollView?.visibility = View.INVISIBLE
        viewBinding?.anchorBottomLayout?.visibility = View.INVISIBLE
        infoBinding?.labelFlowView?.isNestedScrollingEnabled = false
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        infoBinding?.rcAnchorImg?.layoutManager = manager
        infoBinding?.rcAnchorImg?.addItemDecoration(AnchorImgDecoration(ViewUtils.dpToPx(this@AnchorHomeActivity, 6f)))
        anchorImgAdapter = AnchorImgAdapter(this@AnchorHomeActivity)
        infoBinding?.rcAnchorImg?.adapter = anchorImgAdapter
        val helper = AdapterConstants()
        GSYVideoOptionBuilder()
        anchorImgHelper = helper
        // On one's own profile, where anchorId as a string equals the user id, the message button
        // is hidden.
        if ("" + anchorId == MultiCallback.getInstance().userId) {
            viewBinding?.btnStartMessage?.visibility = View.INVISIBLE
        }
        viewBinding?.ivBack?.setOnClickListener { onBackClick(it) }
        viewBinding?.ivReport?.setOnClickListener { onReportClick(it) }
        anchorImgAdapter?.setOnItemClickListener { position, item -> onImageClick(position, item as AlbumVideoBean) }
        viewBinding?.btnStartMessage?.setOnClickListener { onChatClick(it) }
        // Both call entry points are throttled to one click per 1000 ms, so double taps don't
        // start two calls.
        viewBinding?.lottieViewHome?.throttleClick(1000L) { goVideoActivity() }
        headerBinding?.ivVideoCall?.throttleClick(1000L) { goVideoActivity() }
        viewBinding?.ivLike?.setOnClickListener { onLikeClick(it) }

        initCommentLayout()
    }

    /**
     * Runs on the main thread. Event 9015 carries a Block at payload[0]; the page closes when that
     * block is active and its uid matches this anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(zEvent: EventMessage?) {
        if (null == zEvent) return
        if (zEvent.code == 9015) {
            val block = zEvent.payload[0] as Block
            if (block.block && block.uid == anchorId.toString()) {
                finish()
            }
        }
    }

    /**
     * Stops the label stream so it no longer adds views to a destroyed page, and releases both
     * header players.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        headerBinding?.videoPlayer?.release()
        headerBinding?.videoPlayerMain?.release()
    }

    /**
     * With no presenter the default back handling runs. Otherwise the first back may show an ad
     * via showAd, and later backs go through normally.
     */
    override fun onBackPressed() {
        if (presenter == null) {
            super.onBackPressed()
            return
        }
        presenter?.apply {
            if (isShowAd) {
                showAd()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Builds one single-line, centered, 13sp label with end ellipsis; spacing comes from hor and
     * ver, and the background is the label shape.
     */
    @SuppressLint("RtlHardcoded")
    private fun genTextView(sub: LabelSub): TextView {
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.topMargin = ver
        param.marginEnd = hor
        return TextView(this).apply {
            setBackgroundResource(R.drawable.shape_personal_label)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setLines(1)
            textSize = 13f
            setPadding(hor, ver, hor, ver)
            text = sub.name
            setTextColor(this@AnchorHomeActivity.color)
            layoutParams = param
        }
    }

    /**
     * Reads the shared pay event value, overwrites order_source only when a non-empty source is
     * given, copies the anchor's fields when an anchor is given, and stores the value back.
     */
    private fun setPaySource(payEventValue: String?, anchor: AnchorBean?) {
        getPayEventValue().run {
            if (!TextUtils.isEmpty(payEventValue)) {
                order_source = payEventValue
            }
            anchor?.let {
                anchor_id = ("" + it.id)
                anchor_type = ("" + it.sub_item)
                anchor_country = it.location.country
                anchor_level = ("" + it.levels)
                cover = it.avatar
                position_id = listPosition
            }
            setPayEventValue(this)
        }
    }

    /**
     * Each helper applies the given function to the value; the two flatMap variants also return
     * its result.
     */
    companion object {
        @JvmStatic fun acceptItem(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun flatMapLabels(value: Any?, function: (Any?) -> Any?): Any? = function.invoke(value)
        @JvmStatic fun flatMapSource(value: Any?, function: (Any?) -> Any?): Any? = function.invoke(value)
    }
}
