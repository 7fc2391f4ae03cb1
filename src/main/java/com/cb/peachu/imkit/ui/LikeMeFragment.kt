/*
 * Shows a paged two-column grid of users who liked the current user. A ListStatePresenter pulls
 * each page through getRequest and reports back through onDataLoadSuccess, onEmptyView, onNetError
 * and onRequestFinish. Pull-to-refresh and a sticky event with code 9016 restart at page 1, and
 * load-more asks for the page after loadedPage. Tapping the see-who-likes-me button or an adapter
 * item starts the pay flow through queryInfo and tags the pay source. Profile, pay-dialog and
 * query responses go to LikeMeResponseCallback, with a different int tag for each kind of call.
 */
package com.cb.peachu.imkit.ui

import listener.RefreshLoadMoreListener
import app.adcallback.AdEventReporter
import app.list.RequestSource
import app.list.RequestView
import app.render.LoadingDialogUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.View
import com.app.report.AnalyticsTracker
import com.cb.advert.AdvertRegistry
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.LikeMeAdapter
import com.cb.peachu.imkit.databinding.FragmentLikeMeBinding
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.UserRepository
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventMessage
import request.ParamsBuilder
import scheduler.ActivityScheduler
import api.RefreshLayout

class LikeMeFragment : BaseFragment2<ListStatePresenter<LikeVisitorData>, RequestView>(), RefreshLoadMoreListener, RequestSource, RequestView {
    private val likeMeAdapter by lazy { LikeMeAdapter(requireActivity()) }
    private lateinit var viewBinding: FragmentLikeMeBinding
    /**
     * page is the page being requested next; loadedPage is the last page whose data actually
     * arrived.
     */
    private var page = 1
    private var loadedPage = 1
    @JvmField
    var isVip: Boolean? = null

    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        // ViewModelProvider returns the raw class type, so the cast is unchecked; being a
        // ViewModel, the presenter lives as long as this fragment's ViewModel store.
        return ViewModelProvider(this).get(ListStatePresenter::class.java) as ListStatePresenter<LikeVisitorData>
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_like_me
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> {
        val params = ParamsBuilder(18)
        // Reads page when the request is built, so callers must set page before calling start().
        params.put(page, "page")
        return UserRepository.getApi().getLikeVisitors(params.build())
    }

    override fun initData() {
        viewBinding.tvSeeWhoLikeU.setOnClickListener {
            requestPay()
            setPaySource()
            AnalyticsTracker.thinkingAnalytics?.track("click_like_me", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_like_me", null)
        }
        likeMeAdapter.setListener {
            setPaySource()
            requestPay()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Registered before autoRefresh() below, because autoRefresh reaches onRefresh through
        // this listener.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // the first item spans both columns
                if (position == 0) {
                    return 2
                }
                return 1
            }
        }
        refreshUserData()
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = likeMeAdapter
        viewBinding.multipleView.setListener { viewBinding.refreshLayout.autoRefresh() }
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initViewBinding(view: View?) {
        view?.apply {
            viewBinding = FragmentLikeMeBinding.bind(this)
        }
    }

    override fun onEmptyView() {
        viewBinding.multipleView.apply {
            setNoticeText(R.string.no_content)
            setImageViewResource(R.drawable.icon_no_content)
            setRefreshVisible(true)
            visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with pages 1 and 2 loaded, loadedPage is 2 and 3 is requested; if that request
        // fails, loadedPage stays 2, so the next load-more asks for 3 again.
        page = loadedPage + 1
        getPresenter()?.start()
    }

    override fun onNetError() {
        viewBinding.multipleView.apply {
            setNoticeText(R.string.like_page_lost_connection)
            setImageViewResource(R.drawable.icon_net_error)
            setRefreshVisible(false)
            visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.reportEvent("left_im_list_page", mutableMapOf<String, Any>("stay_duration" to stayDuration, "list_name" to "like_me"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveRefreshEvent(zEvent: EventMessage) {
        // Because the subscription is sticky, an event posted before registration is still
        // delivered; unlike onRefresh, this path does not reload the profile.
        if (zEvent.code == 9016) {
            page = 1
            getPresenter()?.setRequest(this)
            getPresenter()?.start()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshUserData()
        // Rebinds this fragment as the request source before start(), so the presenter builds its
        // request from the reset page.
        getPresenter()?.setRequest(this)
        getPresenter()?.start()
    }

    override fun onRequestFinish() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.reportEvent("im_list_page", mutableMapOf<String, Any>("list_name" to "like_me"))
    }

    fun refreshUserData(){
        UserRepository.apiGetUserProfile(null,
            LikeMeResponseCallback(this, 1)
        )
    }

    override fun onDataLoadSuccess(data: Any?) {
        // Null data leaves the list and the page counters unchanged.
        data as LikeVisitorData?
        data?.apply {
            setLikeListData(this)
        }
    }

    override fun getDataCount(): Int {
        // Reports one fewer than the adapter's item count, so an adapter holding only its first
        // item reports zero.
        return likeMeAdapter.itemCount - 1
    }

    private fun setLikeListData(data: LikeVisitorData) {
        val list = data.likelist
        // The only place loadedPage advances, so it moves only on a successful response.
        loadedPage = page
        likeMeAdapter.setTotalCount(data.total)
        likeMeAdapter.setIsVip(isVip ?: false)
        updateParentLikeUserNum(data.total)
        // Example: total 5 with isVip false shows the button; total 5 with isVip null or true, or
        // total 0, hides it.
        if (data.total > 0 && isVip == false) {
            viewBinding.tvSeeWhoLikeU.visible()
        } else {
            viewBinding.tvSeeWhoLikeU.gone()
        }
        // Page 1 replaces the list. An empty first page clears the list but leaves multipleView as
        // the presenter set it. Later pages only append, and an empty later page changes nothing.
        if (page == 1) {
            likeMeAdapter.clear()
            if (!list.isNullOrEmpty()) {
                likeMeAdapter.addAll(list)
                viewBinding.multipleView.gone()
            }
        } else {
            if (!list.isNullOrEmpty()) {
                likeMeAdapter.addAll(list)
            }
        }
    }

    private fun requestPay(){
        val activity = requireActivity()
        val observer = LikeMeResponseCallback(this, 2)
        UserRepository.getApi().queryInfo(ParamsBuilder(18).build())
                .compose(ActivityScheduler(activity, 0))
                ?.subscribe(observer)
    }

    private fun setPaySource() {
        // Reads, mutates and reassigns payEventValue so that its property setter runs with the new
        // order_source.
        val payEventV = payEventValue
        payEventV.order_source = "click_like_me"
        payEventValue = payEventV
    }

    fun checkShowPayAd(source: String) {
        // The dialog key is built from source; for example, source "x" gives "payDialog_likeMe_x".
        UserRepository.apiGetPayDialog("payDialog_likeMe_$source",
                LikeMeResponseCallback(this, 0)
        )
    }

    fun parseErrorCode(code: String) {
        LoadingDialogUtils.showError(code, LikeMeStoreListener(this), 10)
    }

    private fun updateParentLikeUserNum(num: Int) {
        // The like count reaches the parent only when this fragment is hosted in a
        // MessageFragment.
        if (parentFragment is MessageFragment) {
            (parentFragment as MessageFragment).updateLikeMeNum(num)
        }
    }

    fun showAd() {
        // placementId may be null; it is then reported as an empty string and isAdReady decides
        // whether showAd runs.
        val placementId = AdvertRegistry.advert.randomPlacementId(1)
        val isAdReady = AdvertRegistry.advert.isAdReady(placementId)
        val eventData = mutableMapOf<String, Any>(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "close_packages_pop",
                "ad_if_ready" to isAdReady
        )
        // ad_call is reported whether or not the ad is ready.
        AnalyticsTracker.reportEvent("ad_call", eventData)
        if (isAdReady) {
            AdvertRegistry.advert.showAd(placementId, requireActivity(), AdEventReporter(1))
        }
    }

    companion object {
        /** A non-VIP tap on a liker goes back into the pay flow, as the see-who-likes-me button does. */
        fun resumePayFlow(fragment: LikeMeFragment) { fragment.requestPay(); fragment.setPaySource() }
        /**
         * Needs viewBinding to be set by initViewBinding first; otherwise the lateinit access
         * throws.
         */
        @JvmStatic fun autoRefreshList(fragment: LikeMeFragment) { fragment.viewBinding.refreshLayout.autoRefresh() }
        /**
         * Runs the same steps as the button handler in initData: requestPay, setPaySource, then
         * both click_like_me events.
         */
        @JvmStatic fun onSeeWhoLikeClick(fragment: LikeMeFragment, view: View?) { fragment.requestPay(); fragment.setPaySource(); AnalyticsTracker.thinkingAnalytics?.track("click_like_me", null); AnalyticsTracker.firebaseAnalytics?.logEvent("click_like_me", null) }
    }
}
