/*
 * Shows the liked-user list as a two-column grid with pull-to-refresh and load-more paging.
 * Refresh gestures, the retry button and a sticky EventBus message with code 9016 all set page and
 * start the ListStatePresenter. The presenter pulls the request from getRequest and reports back
 * through onDataLoadSuccess, onEmptyView, onNetError and onRequestFinish. Each successful response
 * also passes its total to the hosting MessageFragment.
 */
package com.cb.peachu.imkit.ui

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.LikeAdapter
import com.cb.peachu.imkit.databinding.FragmentLikeBinding
import com.app.report.AnalyticsTracker
import com.library.common.ext.gone as hideView
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.repository.UserRepository
import event.EventMessage
import io.reactivex.Observable
import app.list.RequestSource
import app.list.RequestView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.callback3.RequestBuilder2
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 *  喜欢页面
 */
class LikeFragment : BaseFragment2<ListStatePresenter<LikeVisitorData>, RequestView>(), OnRefreshLoadMoreListener, RequestSource, RequestView {
    private lateinit var viewBinding: FragmentLikeBinding
    /**
     * Page number that getRequest sends; it is read when the request is built, so it must be set
     * before presenter start().
     */
    private var page = 1
    /**
     * Last page that actually returned data; it only advances in onDataLoadSuccess, so a failed
     * load-more does not skip a page.
     */
    private var loadedPage = 1
    private val likeAdapter by lazy { LikeAdapter(requireActivity()) }

    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_like
    }

    override fun initViewBinding(view: View?) {
        view?.let {
            viewBinding = FragmentLikeBinding.bind(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.isNeedEventBus = true
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val gridLayoutManager = GridLayoutManager(requireContext(),2)
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = likeAdapter
        // The retry button goes through autoRefresh, which calls onRefresh, so it reloads from
        // page 1.
        viewBinding.multipleView.setListener { viewBinding.refreshLayout.autoRefresh() }
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackEvent(
            "im_list_page",
            mutableMapOf("list_name" to "like")
        )
    }
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.trackEvent("left_im_list_page",
            mapOf(
                "stay_duration" to stayDuration,
                "list_name" to "like"
            )
        )
    }

    private fun setLikeListData(data: LikeVisitorData) {
        val likeListData = data.likelist
        updateParentLikeUserNum(data.total)

        // Page 1 replaces the whole list, even when the result is empty; later pages only append.
        // The notice view is hidden only when page 1 has items.
        if (page == 1) {
            likeAdapter.clear()
            if (!likeListData.isNullOrEmpty()) {
                likeAdapter.addAll(likeListData)
                viewBinding.multipleView.hideView()
            }
        } else {
            if (!likeListData.isNullOrEmpty()) {
                likeAdapter.addAll(likeListData)
            }
        }
    }

    /**
     * Does nothing when the parent is not a MessageFragment.
     */
    private fun updateParentLikeUserNum(num:Int){
        val p = parentFragment
        if (p is MessageFragment) {
            p.updateLikeUserNum(num)
        }
    }

    override fun onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        viewBinding.multipleView.setRefreshVisible(true)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    /**
     * Unlike the empty state, the refresh button stays hidden here.
     */
    override fun onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        viewBinding.multipleView.setRefreshVisible(false)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.setRequest(this)
        presenter?.start()
    }

    /**
     * Example: with loadedPage 3 this requests page 4; if that fails, loadedPage stays 3 and the
     * next load-more asks for page 4 again. This relies on the request set by an earlier refresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Set before start() so the request asks for the page after the last loaded one.
        page = loadedPage + 1
        presenter?.start()
    }

    /**
     * Both spinners are finished whichever gesture started the request.
     */
    override fun onRequestFinish() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    override fun getDataCount(): Int {
        return likeAdapter.itemCount
    }

    override fun onDataLoadSuccess(data: Any?) {
        data as LikeVisitorData?
        if (data != null) {
            // Null data leaves loadedPage and the list unchanged.
            loadedPage = page
            setLikeListData(data)
        }
    }

    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        return ViewModelProvider(this).get(ListStatePresenter::class.java) as ListStatePresenter<LikeVisitorData>
    }

    /**
     * Sends the current page value as the "page" parameter.
     */
    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> {
        val params = RequestBuilder2(18)
        params.add(page, "page")
        return UserRepository.getUserService().getLike(params.build())
    }

    /**
     * Being sticky, a 9016 message posted before this fragment registers is still delivered on
     * registration, which reloads page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveRefreshEvent(zEvent: EventMessage) {

        if(zEvent.code== 9016){
            page =1
            presenter?.setRequest(this)
            presenter?.start()

        }

    }
    /**
     * viewBinding is lateinit, so calling this before initViewBinding throws.
     */
    companion object { fun autoRefreshView(fragment: LikeFragment) { fragment.viewBinding.refreshLayout.autoRefresh() } }
}
