/*
 * Shows the user's play history as a paged vertical list fed by VideoHistoryPresenter. The page
 * field holds the number of the last page requested: refresh sets it back to 1, and load more
 * raises it before asking for that page. onHistoryList reads page when the response arrives,
 * replacing the list for page 1 and appending for any other page. showEmpty stops both refresh
 * indicators and shows the no-content view.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.RefreshLayout
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoHistoryPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.HistoryRecordAdapter
import com.cb.peachu.imkit.databinding.ActivityHistoryRecordBinding
import com.app.report.AnalyticsTracker
import com.library.common.ext.gone
import com.library.common.ext.setup
import com.library.common.ext.visible
import com.net.httpworker.entity.PlayHistoryEntity
import listener.RefreshLoadMoreListener
import app.view.PlayHistoryView
import java.util.LinkedHashMap

//播放历史页面
class HistoryRecordActivity : BaseActivity<VideoHistoryPresenter, PlayHistoryView>(),
    PlayHistoryView, RefreshLoadMoreListener {

    private var binding: ActivityHistoryRecordBinding? = null
    /**
     * Example: after two load-mores page is 3, and a refresh sets it to 1 so the next response
     * replaces the rows.
     */
    private var page = 1
    /**
     * Lazy, so the adapter is created the first time initView passes it to setup.
     */
    private val adapter by lazy { HistoryRecordAdapter() }

    override fun getLayoutResId(): Int = R.layout.activity_history_record

    override fun initViewBinding(rootView: View?) {
        super.initViewBinding(rootView)
        binding = rootView?.let {
            ActivityHistoryRecordBinding.bind(it)
        }
    }

    override fun initData() {
        Log.e("TAG", "getHistoryRecords: 0000")
        // The first load asks the presenter for page 1 directly, not through the refresh layout.
        getPresenter()?.getHistoryRecords(page)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(getString(R.string.str_history_record))
        AnalyticsTracker.thinkingAnalytics?.track("video_content_record_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("video_content_record_page", null)
        binding?.apply {
            // This activity handles both refresh and load more, through onRefresh and onLoadMore
            // below.
            refreshLayout.setOnRefreshLoadMoreListener(this@HistoryRecordActivity)
            multipleView.setListener {
                refreshLayout.autoRefresh()
            }
            rvRecordList.setup(
                manager = LinearLayoutManager(this@HistoryRecordActivity, RecyclerView.VERTICAL, false),
                adapter = adapter,
                true
            )
        }
    }

    override fun createPresenter(): VideoHistoryPresenter? {
        return initPresenter(VideoHistoryPresenter::class.java)
    }

    /**
     * On leaving, logs the time the page existed as stay_duration.
     */
    override fun onDestroy() {
        super.onDestroy()
        val param = LinkedHashMap<String, Any>()
        param["stay_duration"] = pageExistTime
        AnalyticsTracker.trackEvent("left_video_content_record_page", param)
    }

    override fun onHistoryList(dataInfo: PlayHistoryEntity?) {
        // A response can answer either a refresh or a load more, so both indicators are stopped.
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        // When the list is null the rows stay unchanged and the empty view keeps its visibility;
        // only the indicators are stopped.
        dataInfo?.list?.let {
            binding?.multipleView?.gone()
            if (page == 1) {
                adapter.setNewData(it)
            } else {
                adapter.addData(it)
            }
        }
    }

    override fun updateLikeCount(id: Int, pos: Int, likeCount: Int) {
        adapter.updateLikeCount(id, pos, likeCount)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getPresenter()?.getHistoryRecords(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getPresenter()?.getHistoryRecords(page)
    }

    override fun showEmpty() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        binding?.multipleView?.visible()
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
    }
    /**
     * Starts a refresh on the given binding's refresh layout.
     */
    companion object { fun autoRefreshLayout(binding: ActivityHistoryRecordBinding) { binding.refreshLayout.autoRefresh() } }
}
