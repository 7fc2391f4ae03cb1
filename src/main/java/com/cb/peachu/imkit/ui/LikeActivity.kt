/*
 * Shows the users the person has liked in a two-column grid. The activity is both the request
 * source and the view for a ListStatePresenter taken from ViewModelProvider: start() builds its
 * request from getRequest, and results and states come back through onDataLoadSuccess, onNetError,
 * onEmptyView and onRequestFinish. page is the page being asked for, and loadedPage is the last
 * page whose data arrived. Load more asks for loadedPage + 1, while refresh and each onResume
 * start again from page 1.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import api.RefreshLayout
import com.cb.base.BaseActivity
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.LikeAdapter
import com.cb.peachu.imkit.databinding.ActivityLikeBinding
import com.app.report.AnalyticsTracker
import com.library.common.http.BaseResponse
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.repository.UserRepository
import io.reactivex.Observable
import app.list.RequestSource
import app.list.RequestView
import listener.RefreshLoadMoreListener
import app.callback3.RequestBuilder2

/**
 * 喜欢
 */
open class LikeActivity : BaseActivity<ListStatePresenter<LikeVisitorData>, RequestView>(),
    RefreshLoadMoreListener, RequestSource, RequestView {

    private lateinit var likeAdapter: LikeAdapter
    /**
     * Assigned in initViewBinding; rootView!! throws if no root view is passed.
     */
    internal lateinit var viewBinding: ActivityLikeBinding
    private var page = 1
    private var loadedPage = 1

    override fun getLayoutResId(): Int = R.layout.activity_like

    override fun initViewBinding(rootView: View?) {
        viewBinding = ActivityLikeBinding.bind(rootView!!)
    }

    override fun initData() {
        // The source must be set before start(), since the request is built from it.
        getPresenter()!!.setRequest(this)
        getPresenter()!!.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.text_like)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val grid = 2
        val layoutManager = GridLayoutManager(this, grid)
        viewBinding.recyclerView.layoutManager = layoutManager
        likeAdapter = LikeAdapter(this)
        viewBinding.recyclerView.adapter = likeAdapter
        viewBinding.multipleView.setListener {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun createPresenter(): ListStatePresenter<LikeVisitorData>? {
        // The ViewModel is looked up by its raw class, so the LikeVisitorData type argument is an
        // unchecked cast that is not verified at runtime.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<LikeVisitorData>
    }

    override fun getDataCount(): Int {
        return likeAdapter.itemCount
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> {
        // page is read each time a request is built, so onRefresh and onLoadMore set it before
        // calling start().
        val builder = RequestBuilder2(18)
        builder.add(page, "page")
        return UserRepository.apiService
            .getLike(builder.build())
    }

    /**
     * Refreshes every time the activity comes to the front, on top of the start() call in
     * initData.
     */
    override fun onResume() {
        super.onResume()
        // 自动刷新
        viewBinding.refreshLayout.autoRefresh()
        AnalyticsTracker.thinkingAnalytics?.track("i_like_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("i_like_page", null)
    }

    override fun onDataLoadSuccess(data: Any?) {
        // Casts in place so data is treated as LikeVisitorData? below; a non-null value of any
        // other type throws ClassCastException.
        data as LikeVisitorData?
        setLikeListData(data)
    }

    private fun setLikeListData(data: LikeVisitorData?) {
        if (data == null) return
        // Example: page 1 is loaded and load more sets page to 2. If page 2 arrives, loadedPage
        // becomes 2; if it never does, loadedPage stays 1 and the next load more asks for page 2
        // again.
        loadedPage = page
        val likelist = data.likelist
        if (page == 1) {
            // Page 1 replaces the rows. An empty first page leaves the grid empty and the empty
            // view's visibility untouched.
            likeAdapter.clear()
            if (likelist != null && likelist.size > 0) {
                likeAdapter.addAll(likelist)
                viewBinding.multipleView.setVisibility(View.GONE)
            }
        } else {
            // Later pages only append; an empty page changes nothing.
            if (likelist != null && likelist.size > 0) {
                likeAdapter.addAll(likelist)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // 刷新逻辑
        getPresenter()!!.start()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Builds on the last page that arrived, not the last one requested.
        page = loadedPage + 1
        // 加载更多逻辑
        getPresenter()!!.start()
    }

    override fun onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        // The network-error state hides the refresh button, while the empty state below shows it.
        viewBinding.multipleView.setRefreshVisible(false)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    override fun onEmptyView() {

        viewBinding.multipleView.setNoticeText(R.string.no_content)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        viewBinding.multipleView.setRefreshVisible(true)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    /**
     * Called for either kind of request, so both indicators are stopped.
     */
    override fun onRequestFinish() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }
}
