/*
 * Shows a paged two-column grid of anchors filtered by country, with a banner carousel, a
 * horizontal country strip, a filter popup, a rank button and a daily box button. The fragment
 * drives a HotPresenter: onRefresh and onLoadMore send requests, and the answers come back through
 * HotView callbacks such as onAnchorList, onAnchorNetError, onLanguageList, onBannerListLoaded and
 * onDayBoxConfig. The page counter and country_code are the shared state: a refresh resets page to
 * 1, a load-more raises it, a failed request lowers it again, and setAnchorListData uses page to
 * decide between replacing and appending items. onLanguageList picks the starting country and
 * creates the filter popup, so the filter button does nothing until it has run. Analytics events
 * are sent on resume, on pause, when scrolling stops and when anchor cards are exposed.
 */
package com.cb.peachu.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.report.AnalyticsTracker
import com.cb.advert.AdvertRegistry
import com.cb.home.HotPresenter
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.baseres.tracker.ExposureTracker
import com.cb.peachu.home.R
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.adapter.BannerHomeAdapter
import com.cb.peachu.home.adapter.CountryAdapter
import com.cb.peachu.home.adapter.HotAnchorAdapter
import com.cb.peachu.home.databinding.FragmentHotABinding
import com.cb.peachu.home.dialog.LanguageFilterPopupA
import com.cb.router.provider.SignServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.ActivityTracker
import com.library.common.ext.clearBroadcast
import com.library.common.ext.clickThrottled
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.yx.Banner
import com.net.httpworker.repository.UserRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ads.AdPlacementHelper
import app.account.GuideShownStore
import app.account.MultiCallback
import app.callback3.RequestBuilder2
import app.click.AdEventReporter as RewardCallback
import app.home.presenter.HotView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventMessage
import scheduler.ActivityScheduler
import result.ResultCallback2
import app.account.PreferenceStore

/**
 * 热门主播列表
 */
class HotFragment :
    BaseFragment2<HotPresenter, HotView>(),
    OnRefreshLoadMoreListener, HotView {

    /**
     * Set in initViewBinding and null before that, which is why every view access here goes
     * through a safe call.
     */
    @JvmField var viewBinding: FragmentHotABinding? = null
    private val bannerAdapter: BannerHomeAdapter by lazy { BannerHomeAdapter(arrayListOf()) }
    internal var adapter: HotAnchorAdapter? = null
    internal var countryAdapter: CountryAdapter? = null
    /**
     * Holds "ALL" until onLanguageList replaces it; onRefresh, onLoadMore, exposure events and the
     * enter and leave events all read it.
     */
    internal var country_code: String? = "ALL"
    /**
     * Created only in onLanguageList, and only when a context exists; until then the filter button
     * click is ignored.
     */
    internal var popup: LanguageFilterPopupA? = null
    /**
     * Number of the last requested page; the value 1 makes setAnchorListData replace the adapter
     * content instead of appending to it.
     */
    private var page = 1
    private var isUserControl = false //是否由用户手指引起滑动
    /**
     * Stored by onBannerListLoaded and read only when page 1 is loaded, so a list that arrives
     * later affects the next page-1 load, not the items already shown.
     */
    private var recommendBannerList: List<Banner>? = null

    /**
     * Anchor ids seen when scrolling stops; the list keeps duplicates and is flushed to analytics
     * in batches of at least 10.
     */
    private var showData: MutableList<String> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_a
    }

    /**
     * Each new countryCodeLiveData value, which onLanguageList sets, triggers a page-1 request for
     * that code.
     */
    override fun initData() {
        presenter?.countryCodeLiveData?.observe(this, Observer {
            presenter?.getAnchorList(1, it, false, 0)
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Moves the coordinator layout below the status bar by using the status bar height as its
        // top margin; the cast expects RelativeLayout params.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val lp = viewBinding?.coordinatorLayout?.layoutParams as RelativeLayout.LayoutParams?
        lp?.topMargin = statusBarHeight
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this);
        adapter = HotAnchorAdapter(context)
        val gridLayoutManager = GridLayoutManager(context, 2)
        viewBinding?.recyclerView?.layoutManager = gridLayoutManager
        viewBinding?.recyclerView?.adapter = adapter
        // Retry from the empty view starts a pull-to-refresh and hides the notice view at once,
        // without waiting for the result.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding?.countryRecyclerview?.layoutManager = manager
        countryAdapter = CountryAdapter(context)
        viewBinding?.countryRecyclerview?.adapter = countryAdapter
        viewBinding?.rankBtn?.setOnClickListener {
            startActivity(Intent(it.context, RankActivity::class.java))
            AnalyticsTracker.thinkingAnalytics?.track("click_rang", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_rang", null)
        }
        viewBinding?.dayBoxBtn?.clickThrottled(500L) {
            AnalyticsTracker.thinkingAnalytics?.track("click_daily_box", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_daily_box", null)
            showDayBoxDialog(true)
        }
        viewBinding?.dayBoxStatusTv?.clickThrottled(500L) {
            AnalyticsTracker.thinkingAnalytics?.track("click_daily_box", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_daily_box", null)
            showDayBoxDialog(true)
        }
        // Opens the popup with the current code marked; the callback wraps this fragment so a
        // choice can be applied back to it.
        viewBinding?.ivFilter?.setOnClickListener {
            if (popup != null) {
                popup?.showLangagePopup(country_code, it, HotCountryCallback(this))
            }
        }

        viewBinding?.banner?.adapter = bannerAdapter
        viewBinding?.banner?.addBannerLifecycleObserver(this)


        // Controls the back-to-top button and cuts short the slow tail of a fling.
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than settling clears the flag, so the idle branch below sees it
                // as false after a drag or a fling ends.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    //RecyclerView的滑动状态
                    this@HotFragment.isUserControl = false
                }
                // When the list stops, the back-to-top button shows only if the list can still
                // scroll up, so it is hidden at the top; visible ids are then counted for
                // analytics.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!this@HotFragment.isUserControl) {
                        val canScrollVertically = recyclerView.canScrollVertically(-1)
                        if (canScrollVertically) {
                            viewBinding?.ivToTop?.visibility = View.VISIBLE
                        } else {
                            viewBinding?.ivToTop?.visibility = View.GONE
                        }
                    }
                    countShowData(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING && !isUserControl) {
                    // The bounds keep dy between -2 and 2: a fling frame with dy 2 stops the
                    // scroll, while a frame with dy 3 lets it go on.
                    if (dy < 3 && dy > -3) {
                        //停止滑动
                        recyclerView.stopScroll()
                    }
                }
            }
        })
        // Scrolls to the top and starts a refresh at the same time, so the list reloads from page
        // 1.
        viewBinding?.ivToTop?.setOnClickListener {
            viewBinding?.recyclerView?.smoothScrollToPosition(0)
            viewBinding?.refreshLayout?.autoRefresh()
        }
        // A tap does not switch country right away: it first sends a query with query_type 4 and
        // the tapped code, and country_code, the anchor adapter and the list change only in
        // onResult.
        countryAdapter?.setOnItemClickListener { _, any -> val bean = any as CountryBean?
            if (bean != null) {
                context?.let { context ->
                    val code = bean.code
                    val onResult: () -> Unit = {
                        country_code = bean.code
                        adapter?.setCountryCode(country_code)
                        viewBinding?.refreshLayout?.let {
                            // autoRefreshAnimationOnly shows the refresh header without firing the
                            // listener, so onRefresh is called directly to fetch page 1.
                            it.autoRefreshAnimationOnly()
                            onRefresh(it)
                        }
                        countryAdapter?.notifyDataSetChanged()
                    }
                    // Request with the tapped country code; the list reloads in the result callback
                    val listener = ResultCallback2(context, 4, onResult)
                    val params = RequestBuilder2(18)
                    params.add(4, "query_type")
                    params.add(code, "extra_info")
                    UserRepository.apiService.queryInfo(params.build())
                        .compose(ActivityScheduler(null, 0))
                        .subscribe(listener)
                }
            }
        }
    }

    /**
     * Collects the anchors now visible, adds their ids to showData and sends one
     * anchor_list_page_show event once the total reaches 10, e.g. 6 ids at one stop and 6 at the
     * next send all 12 together.
     */
    private fun countShowData(recyclerView: RecyclerView) {
        val shown = adapter?.list?.let { AnalyticsTracker.visibleAnchors(recyclerView, it) }
        var showList = shown?.map { it.id.toString() }?.toMutableList()

        if (!showList.isNullOrEmpty()) {
            showData.addAll(showList)
        }
        if (showData.size >= 10) {
            val map = mutableMapOf<String, Any?>()
            map["anchor_id_show"] = showData
            AnalyticsTracker.trackEvent("anchor_list_page_show", map)
            showData.clear()
        }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotABinding.bind(it) }
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }

    /**
     * Clears the notice view and fetches page 1 of anchors for country_code together with the
     * banners, so either answer may arrive first.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.getAnchorList(page, country_code, true, 0)
        presenter?.getBannerList()
    }

    /**
     * The page is raised before the request; onAnchorNetError lowers it again, so a retry after a
     * failure asks for the same page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getAnchorList(page, country_code, true, 0)
    }

    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        if (newList == null) return null

        var resultList: List<AnchorBean>? = null
        if (adapter?.list != null) {
            val newHashSet: MutableSet<AnchorBean> = HashSet(newList)
            val oldHashSet: MutableSet<AnchorBean> = HashSet(adapter?.list)
            newHashSet.removeAll(oldHashSet)
            resultList = ArrayList(newHashSet)
        } else {
            resultList = newList
        }
        return resultList
    }

    /**
     * Unlike onNetError, this shows the no-data text and icon and makes the retry button visible.
     */
    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setRefreshVisible(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    /**
     * Shows the error text and icon with the retry button hidden; like onEmptyView it clears the
     * adapter first.
     */
    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.setRefreshVisible(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    private fun setAnchorListData(list: MutableList<AnchorBean>?) {
        // A null or empty result clears the adapter on page 1 and leaves it untouched on later
        // pages; onAnchorList decides the empty view by item count.
        if (null == list || list.isEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        // On page 1 the adapter is cleared before the new items go in; later pages are appended as
        // they arrive.
        if (page == 1) {
            adapter?.clear()
            if (list.size > 0) {
                // When recommendation banners exist and at least 2 anchors came back, a
                // placeholder AnchorBean with id 999 goes in at index 1, e.g. [a, b, c] becomes
                // [a, 999, b, c]; this changes the caller's list itself.
                if (
                    !recommendBannerList.isNullOrEmpty() &&
                    list.size >= 2
                ) {
                    list.add(1, AnchorBean().apply {
                        id = 999
                    })
                }
                adapter?.addAll(list)
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
            // Exposure tracking starts again on each page-1 load, while appended pages reuse the
            // tracker already attached.
            trackExpose()
        } else {
            adapter?.addAll(list)
        }
    }

    /**
     * Attaches an ExposureTracker that looks up items by index in the adapter list and, for each
     * card it reports, sends anchor_card_exposure with the position, anchor fields and current
     * country_code, or an empty string when that is null.
     */
    private fun trackExpose() {
        viewBinding?.recyclerView?.let { recyclerView ->
            ExposureTracker(
                recyclerView,
                { index: Int -> adapter?.mList!![index] },
                { any: Any?, pos: Int, _: View -> val item = any as AnchorBean
                    AnalyticsTracker.trackEvent("anchor_card_exposure", mutableMapOf(
                        "position_id" to pos,
                        "anchor_id" to item.id,
                        "anchor_level" to item.levels,
                        "anchor_country" to item.location.country,
                        "cover" to item.avatar,
                        "scene" to "anchor_list",
                        "anchor_type" to item.anchor_fake,
                        "country_tag" to (country_code ?: ""),
                    ))
                    Log.d("ExposureTracker","setAnchorListData: 曝光:position_id:$pos, anchor_id:${item.id},anchor_level:${item.levels} anchor_country:${item.location.country},cover:${item.avatar},country_tag:${country_code},anchor_fake:${item.anchor_fake}")
                }
            )
        }
    }

    /**
     * Both refresh and load-more indicators are stopped whichever one started, then the data is
     * applied; the empty view is decided by the adapter's item count, so an empty page 3 keeps the
     * earlier items, while an empty page 1 clears them and shows onEmptyView.
     */
    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        viewBinding?.refreshLayout?.finishRefresh();
        viewBinding?.refreshLayout?.finishLoadMore();
        setAnchorListData(list)

            // noUserTv is shown only for a recommended list, and it is set on every result,
            // including an empty one.
            if (isRecommond) {
                viewBinding?.noUserTv?.visibility = View.VISIBLE
            } else {
                viewBinding?.noUserTv?.visibility = View.GONE
            }
        if (null != adapter) {
            if (adapter!!.itemCount <= 0) {
                onEmptyView()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                //每次加载完数据都要显示（判断一遍）回到顶部按钮
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On failure the error view appears only when nothing is shown; otherwise the existing items
     * stay and only the indicators stop.
     */
    override fun onAnchorNetError() {
        // Undoes the raise from onLoadMore; page never drops below 1.
        if (page > 1) page--
        viewBinding?.refreshLayout?.finishRefresh();
        viewBinding?.refreshLayout?.finishLoadMore();
        if (null != adapter) {
            if (adapter!!.itemCount <= 0) {
                onNetError()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                //每次加载完数据都要显示（判断一遍）回到顶部按钮
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onLabelList(labels: MutableList<LabelSub>?) {}

    /**
     * Only newLanguages is used, and only when it is non-empty: it fills the country strip, picks
     * the starting country, publishes it to the presenter and builds a new filter popup.
     */
    override fun onLanguageList(languages: MutableList<CountryBean>?, newLanguages: MutableList<CountryBean>?) {
        newLanguages?.let {
            if (it.isNotEmpty()) {
                countryAdapter?.addAll(it)
                countryAdapter?.selectUserCountry()
                val code = MultiCallback.getInstance().preferenceStore.getString("user_country_code", "")
                val userCountryCodeNeedSetList = it.filter { bean -> bean.code == code }
                // The stored user_country_code is used only if it appears in the list, else the
                // first entry is used; e.g. a stored code missing from [US, IN] gives US.
                country_code = if (userCountryCodeNeedSetList.isEmpty()) {
                    it[0].code
                } else {
                    code
                }
                adapter?.setCountryCode(country_code)
                // Setting the LiveData fires the observer in initData, which loads page 1 for this
                // code.
                presenter?.countryCodeLiveData?.value = country_code
                popup = context?.let { LanguageFilterPopupA() }
                popup?.setData(newLanguages)
            }
        }
    }

    /**
     * Each return to the fragment logs entry for the current country and reloads the banners.
     */
    override fun onResume() {
        super.onResume()
        trackEnterEvent(country_code)
        presenter?.getBannerList()
    }

    override fun onPause() {
        super.onPause()
        trackLeaveEvent(country_code)
        val map = mutableMapOf<String, Any?>()
        map["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_anchor_list_page", map)
    }

    /**
     * Internal so CountrySelectTask can log entry after a country change; a null code is sent as
     * an empty list_name.
     */
    internal fun trackEnterEvent(code: String?) {
        val map = mutableMapOf<String, Any?>()
        map["list_name"] = code ?: ""

        AnalyticsTracker.trackEvent("anchor_list_page", map )
    }

    private fun trackLeaveEvent(code: String?) {
        val map = mutableMapOf<String, Any?>()
        map["stay_duration"] = stayDuration
        map["list_name"] = code ?: ""
        AnalyticsTracker.trackEvent("left_anchor_list_page", map)
    }

    private fun showAd() {
        val placementId = AdPlacementHelper.getPlacementId(0)
        val activity = ActivityTracker.instance.currentActivity()
        val isReady = AdPlacementHelper.isAdReady(placementId)
        val map = mutableMapOf<String, Any?>()
        map["placement_id"] = placementId ?: ""
        map["adFormat"] = "RewardedVideo"
        map["placement"] = "daily_box_receive"
        map["ad_if_ready"] = isReady
        AnalyticsTracker.trackEvent("ad_call", map)
        if (isReady && activity != null) {
            AdvertRegistry.getInstance().showRewardedAd(placementId, activity, RewardCallback(this, 3))
        } else {
            showDayBoxDialog(true)
        }
    }

    /**
     * Closes the day box dialog and the filter popup so neither outlives the view, and detaches
     * the binding root from the window decor view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SignServiceProvider.dismissDayBoxDialog()
        val decorView = activity?.window?.decorView as ViewGroup?
        decorView?.removeView(viewBinding?.root)

        popup?.dismissDialog()
    }

    /**
     * As a sticky subscriber it also receives the last BroadcastDataList posted before
     * registration; events without a gift are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        val gift = event?.gift ?: return
        // The previous broadcast is cleared before the click listener and the new gift are set.
        viewBinding?.broadcastView?.let { clearBroadcast(it) }
        viewBinding?.broadcastView?.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["source_page"] = "anchor_list_page"
            AnalyticsTracker.trackEvent("click_broadcast", map)
            run {
                SuperLikeDialog().showDialog(requireActivity(), null)
            }
        }
        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, gift) { }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        event ?: return
        // Code 9001 only refreshes the list; 9015 also closes the filter popup first; other codes
        // are ignored.
        when (event.code) {
            9001 -> viewBinding?.refreshLayout?.autoRefresh()
            9015 -> {
                popup?.dismissDialog()
                viewBinding?.refreshLayout?.autoRefresh()
            }
        }
    }

    /**
     * The recommend list goes to both the adapter and recommendBannerList, so the next page-1 load
     * can insert its placeholder.
     */
    override fun onBannerListLoaded(bannerList: List<Banner>?, recommendList: List<Banner>?) {
        recommendBannerList = recommendList
        adapter?.setHomeBanner(recommendList)
        // A null or empty main banner list hides the carousel instead of showing it empty.
        if (!bannerList.isNullOrEmpty()) {
            viewBinding?.banner?.visibility = View.VISIBLE
            bannerAdapter.setDatas(bannerList)
            bannerAdapter.notifyDataSetChanged()
        } else {
            viewBinding?.banner?.visibility = View.GONE
        }
    }

    /**
     * An open box shows the receive label and plays the animation; otherwise the countdown text is
     * shown and the animation is reset to its first frame.
     */
    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        viewBinding?.dayBoxStatusTv?.text = if (openBox) getString(R.string.receive) else time
        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.dayBoxBtn?.pauseAnimation()
            viewBinding?.dayBoxBtn?.frame = viewBinding?.dayBoxBtn?.minFrame?.toInt() ?: 0
        }
        val guideShownStore = GuideShownStore.instance
        val sharedPreferences = guideShownStore.preference.sharedPreferences
        // The dialog pops up on its own only once: when the day_box_show flag is missing or the
        // preferences are null, and the role is not 4; the flag is saved before showing it.
        if ((sharedPreferences == null || !sharedPreferences.getBoolean("day_box_show", false)) &&
            MultiCallback.getInstance().userRole != 4) {
            //弹出每日宝箱弹窗
            guideShownStore.preference.put("day_box_show", true)
            showDayBoxDialog(false)
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
    }

    /**
     * Role 4 hides the rank and daily box controls; any other role shows them again.
     */
    override fun onMyRole(role: Int) {
        val isAuditUser = role == 4
        if (isAuditUser) {
            viewBinding?.rankBtn?.visibility = View.GONE
            viewBinding?.dayBoxBtn?.visibility = View.GONE
            viewBinding?.dayBoxStatusTv?.visibility = View.GONE
        } else {
            viewBinding?.rankBtn?.visibility = View.VISIBLE
            viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
            viewBinding?.dayBoxStatusTv?.visibility = View.VISIBLE
        }
    }

    /**
     * Without leftSeconds from the presenter, this asks for a fresh config and returns, and no
     * dialog appears until it is called again.
     */
    fun showDayBoxDialog(isClick: Boolean) {
        val leftTime = presenter?.leftSeconds
        val totalTime = presenter?.totalSeconds
        if (leftTime == null) {
            presenter?.refreshDayBoxConfig()
            return
        }

        context ?: return
        // The third argument marks the box as ready: 0 seconds left gives true, while 120 gives
        // false.
        SignServiceProvider.showTreasureBoxDialog(
            context,
            isClick,
            leftTime <= 0,
            leftTime,
            totalTime,
            presenter?.turntableConfig,
            HotCountryCallback(this)
        )
    }

}
