/*
 * Shows a paged, snap-to-item list of anchors loaded through HotPresenter, which reports back
 * through the HotView callbacks such as onAnchorList and onAnchorNetError. Pull-to-refresh resets
 * the shared page counter to 1 and load-more raises it. That counter decides whether results
 * replace the list or are appended after removing anchors already shown, and a failed load steps
 * it back. When scrolling stops, the ids of visible anchors are buffered and reported once ten or
 * more have built up. The fragment also drives the daily box button and dialog, a language filter
 * popup, role-based visibility and EventBus messages that refresh the list or update likes.
 */
package com.cb.peachu.home.fragment

import app.account.GuideShownStore
import app.account.MultiCallback
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cb.home.HotPresenter
import com.cb.peachu.baseres.RotatePagerFooter
import com.cb.peachu.home.R
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.home.databinding.FragmentHotBBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.SignServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseFragment2
import com.library.common.view.smart.MaterialHeader
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.yx.Banner
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.home.presenter.HotView
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.home.popup.LanguageFilterPopup

class BHotFragment : BaseFragment2<HotPresenter, HotView>(), OnRefreshLoadMoreListener,
    HotView {
    /**
     * Set in initViewBinding and null until then; every view access goes through safe calls, so
     * callbacks that arrive before binding change nothing on screen.
     */
    var viewBinding: FragmentHotBBinding? = null
    /**
     * Passed unchanged to every getAnchorList request; nothing in this class assigns it after its
     * empty-string start.
     */
    var country_code: String? = ""
    /**
     * The page being requested or shown: onRefresh sets it to 1, onLoadMore increments it before
     * requesting, and onAnchorNetError decrements it when above 1; setAnchorListData and
     * onAnchorList read it to choose between replacing and appending.
     */
    private var page = 1
    private var adapter: HotAnchorAdapterB? = null
    private var popupwind: LanguageFilterPopup? = null
    private val header by lazy { MaterialHeader(context) }
    private val footer by lazy { RotatePagerFooter(context) }
    /**
     * Ids buffered between reports; the same anchor is added again on each idle scroll that finds
     * it visible, so repeats are possible.
     */
    private val showData: MutableList<String> by lazy {
        ArrayList()
    }

    /**
     * Adds the ids of the anchors currently visible in rv to the buffer, then reports and clears
     * the buffer once it holds at least ten; for example, nine buffered plus two visible gives
     * eleven, and all eleven go out in one event.
     */
    private fun countShowData(rv: RecyclerView) {
        val visibleAnchors = adapter?.getList()?.let { AnalyticsTracker.getVisibleAnchors_bak(rv, it) }
        if (visibleAnchors != null) {
            val arrayList = ArrayList<String>(visibleAnchors.size)
            for (anchorBean in visibleAnchors) {
                arrayList.add(anchorBean.id.toString())
            }
            showData.addAll(arrayList.toList())
        }
        if (showData.size >= 10) {
            AnalyticsTracker.trackShowList(
                "single_list_page_show", mutableMapOf(Pair("anchor_id_show", showData))
            )
            showData.clear()
        }
    }

    /**
     * Keeps only new anchors that are not already in the adapter, comparing through AnchorBean
     * equality and hashing; for current [A, B] and new [B, C, D] it returns C and D, in hash-set
     * order rather than server order, with repeats inside the new page merged. Null input gives
     * null; a null adapter list returns the input unchanged.
     */
    private fun getNoDuplicateList(newAnchorList: List<AnchorBean>?): List<AnchorBean>? {
        if (newAnchorList == null) {
            return null
        }
        val list = adapter?.getList()
        return if (list != null) {
            val set: MutableSet<AnchorBean> = HashSet(newAnchorList)
            set.removeAll(HashSet(list))
            ArrayList(set)
        } else newAnchorList
    }

    /**
     * The callback is left empty, so banner data is dropped here.
     */
    override fun onBannerListLoaded(
        bannerList: List<Banner>?, recommendList: List<Banner>?
    ) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_b
    }

    /**
     * Only the first list feeds the filter popup; newLanguages is ignored.
     */
    override fun onLanguageList(languages: List<CountryBean>?, newLanguages: List<CountryBean>?) {
        initCountryIndicator(languages)
    }


    /**
     * When the box is open, the label shows the receive text and the animation plays; otherwise it
     * shows the time string and the animation is paused and reset to its first frame.
     */
    override fun onDayBoxConfig(openBox: Boolean, time: String?) {

        viewBinding?.dayBoxStatusTv?.text = if (openBox) getString(R.string.receive) else time
        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.dayBoxBtn?.pauseAnimation()
            viewBinding?.dayBoxBtn?.run {
                frame = minFrame.toInt()
            }
        }

        // Show the day box dialog automatically once, except for role 4
        val store = GuideShownStore.getInstance().getStore()
        // A missing preferences object counts as not yet shown, so the dialog still opens.
        if ((store.preferences?.getBoolean("day_box_show", false)?.not() ?: true)
            && MultiCallback.getInstance().userRole != 4
        ) {
            store.putBoolean("day_box_show", true)
            showDayBoxDialog()
        }

    }

    /**
     * Without leftSeconds from the presenter, it asks for fresh config instead of opening; that
     * config returns through onDayBoxConfig, which opens the dialog itself only while the shown
     * flag is unset. A leftSeconds of 0 or less passes true as the ready flag.
     */
    private fun showDayBoxDialog() {
        val leftSeconds = getPresenter()?.leftSeconds
        val totalSeconds = getPresenter()?.totalSeconds
        if (leftSeconds == null) {
            getPresenter()?.refreshDayBoxConfig()
            return
        }
        SignServiceProvider.showDayBoxDialog(
            activity?.window?.decorView as ViewGroup?,
            leftSeconds <= 0, leftSeconds, totalSeconds, arrayListOf("x1"),
            HotDayBoxListener(this)
        )
    }

    /**
     * The first load uses isManual false, so onAnchorList does not auto-scroll after it.
     */
    override fun initData() {
        getPresenter()?.getAnchorList(1, country_code, false, 0)
    }

    /**
     * An empty or null list leaves popupwind null, so taps on the filter views do nothing; the
     * label starts with the first language's name.
     */
    private fun initCountryIndicator(languages: List<CountryBean>?) {
        if (languages.isNullOrEmpty()) return
        popupwind = context?.let { LanguageFilterPopup(it, languages) }
        popupwind?.listener = HotDayBoxListener(this)
        viewBinding?.filterTv?.text = languages[0].name
    }

    override fun onLabelList(labels: List<LabelSub>?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        ImmersionBar.with(this).titleBar(viewBinding?.topLayout).init()
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter = context?.let { HotAnchorAdapterB(it) }
        viewBinding?.recyclerView?.adapter = adapter

        // The list settles one item at a time; onAnchorList relies on this when it scrolls to the
        // first newly loaded item.
        val snap = PagerSnapHelper()
        snap.attachToRecyclerView(viewBinding?.recyclerView)

        // The retry action on the status view starts a refresh, which leads to onRefresh.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }

        viewBinding?.rankBtn?.setOnClickListener {
            startActivity(Intent(it.context, RankActivity::class.java))
            AnalyticsTracker.thinkingAnalytics?.track("click_rang", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_rang", null)
        }

        viewBinding?.filterBtn?.setOnClickListener {
            Log.i("BHotFragment", "popupwind:${popupwind}")
            popupwind?.let { it1 ->
                PopupWindowCompat.showAsDropDown(
                    it1, it, 0, 0, Gravity.NO_GRAVITY
                )
            }
        }
        viewBinding?.filterTv?.setOnClickListener {
            popupwind?.let { it1 ->
                PopupWindowCompat.showAsDropDown(
                    it1, it, 0, 0, Gravity.NO_GRAVITY
                )
            }
        }

        viewBinding?.dayBoxBtn?.setOnClickListener {

            AnalyticsTracker.thinkingAnalytics?.track("click_daily_box", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_daily_box", null)
            showDayBoxDialog()

        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener {


            AnalyticsTracker.thinkingAnalytics?.track("click_daily_box", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_daily_box", null)
            showDayBoxDialog()
        }
        adapter?.setOnItemViewBtnClick(HotDayBoxListener(this))
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so visibility is counted only when
                // scrolling has stopped.
                if (newState == 0) {
                    countShowData(recyclerView)
                }
            }
        })
        viewBinding?.refreshLayout?.setRefreshHeader(header)
        viewBinding?.refreshLayout?.setRefreshFooter(footer)
        viewBinding?.refreshLayout?.setHeaderInsetStart(90f)
        viewBinding?.refreshLayout?.setFooterTriggerRate(0.5f)
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotBBinding.bind(it) }
    }

    /**
     * prePosition is the last index before the new data is added. For example, with 10 items and a
     * manual page 2 it is 9; if five unique anchors arrive the count becomes 15 and the list
     * scrolls to index 10 after 500 ms, but if all are duplicates the count stays 10 and no scroll
     * happens.
     */
    override fun onAnchorList(
        isManual: Boolean, list: List<AnchorBean>?, isRecommond: Boolean
    ) {
        val prePosition = adapter?.getItemCount()?.minus(1) ?: 0
        setAnchorListData(list)
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        showNoDataUi(false)
        // 自动切换到下一个视图
        val nextPosition = prePosition + 1

        if ((adapter != null) && isManual && (prePosition != 0) && (page != 1)) {
            if (nextPosition < adapter!!.itemCount) {
                viewBinding?.recyclerView?.postDelayed({
                    viewBinding?.recyclerView?.smoothScrollToPosition(nextPosition)
                }, 500)
            }
        }
    }

    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setRefreshVisible(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.setRefreshVisible(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    private fun setAnchorListData(anchorList: List<AnchorBean>?) {
        // A null or empty page clears the items on page 1 and leaves them on later pages; the
        // empty view is decided in showNoDataUi.
        if (anchorList == null || anchorList.isEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }
        // The first page replaces the content, jumps to the top and counts the visible items right
        // away rather than waiting for a scroll to stop.
        if (page == 1) {
            adapter?.clear()
            val size = anchorList.size
            if (size > 0) {
                adapter?.addAll(anchorList)
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.recyclerView?.scrollToPosition(0)
            }

            viewBinding?.recyclerView?.let { countShowData(it) }
            return
        }
        // Later pages append only anchors not already shown.
        val noDuplicateList = getNoDuplicateList(anchorList)

        if (noDuplicateList != null && noDuplicateList.isNotEmpty()) {
            adapter?.addAll(noDuplicateList)
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
        adapter?.updateLikeStatus(userId, like, likeNum)
    }

    /**
     * Role 4 hides the rank and daily box controls; INVISIBLE keeps their layout space.
     */
    override fun onMyRole(role: Int) {

        if (role == 4){
            viewBinding?.rankBtn?.visibility=View.INVISIBLE
            viewBinding?.dayBoxBtn?.visibility=View.INVISIBLE
            viewBinding?.dayBoxStatusTv?.visibility=View.INVISIBLE
        }else{
            viewBinding?.rankBtn?.visibility=View.VISIBLE
            viewBinding?.dayBoxBtn?.visibility=View.VISIBLE
            viewBinding?.dayBoxStatusTv?.visibility=View.VISIBLE
        }
    }

    /**
     * Stepping back means the next load-more asks for the same page again; a failed page 3 leaves
     * page at 2, so the next onLoadMore requests 3.
     */
    override fun onAnchorNetError() {
        if (page > 1) page--

        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        showNoDataUi(true)
    }

    /**
     * Returns without change if there is no adapter. Items already in the list keep it visible
     * even after an error; only an empty adapter shows the error view, which hides the refresh
     * button, or the empty view, which shows it.
     */
    private fun showNoDataUi(netError: Boolean) {
        val size = adapter?.itemCount ?: return
        if (size > 0) {
            viewBinding?.multipleView?.visibility = View.GONE
            return
        }
        if (netError) onNetError() else onEmptyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getPresenter()?.getAnchorList(page, country_code, true, 0)
    }

    /**
     * Hides the status view before reloading page 1 with isManual true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        getPresenter()?.getAnchorList(page, country_code, true, 0)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }

    /**
     * Code 9015 triggers a refresh. For 9017, args must hold an Int anchor id, a Boolean follow
     * state and an Int fan count in that order, or the casts throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(eventMessage: EventMessage?) {
        if (eventMessage == null) return
        when (eventMessage.code) {
            9015 -> {
                viewBinding?.refreshLayout?.autoRefresh()
            }
            9017 -> {
                val params = eventMessage.args
                val anchorId = params[0] as Int
                val isFollow = params[1] as Boolean
                val fansNum = params[2] as Int
                adapter?.updateLikeStatus(anchorId.toString(), isFollow, fansNum)
            }
        }

    }

    /**
     * Dismisses the daily box dialog, which is attached to the window's decor view, and removes
     * this fragment's root from that decor view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SignServiceProvider.dismissDayBoxDialog()
        (activity?.window?.decorView as ViewGroup?)?.removeView(viewBinding?.root)

    }
}
