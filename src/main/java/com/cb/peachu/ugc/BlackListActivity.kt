/*
 * Shows a paged blacklist screen. The presenter's list LiveData fills the recycler adapter, and a
 * shared status view shows either an empty state or a network error. Pull-to-refresh and load-more
 * hand off to the presenter, and every list emission stops both refresh indicators.
 */
package com.cb.peachu.ugc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.peachu.ugc.databinding.ActivityBlacklistBinding
import com.cb.ugc.BlackListPresenter
import app.list.ActivityContract
import listener.RefreshLoadMoreListener
import api.RefreshLayout

//黑名单
@Route(path = "/black/list/activity")
class BlackListActivity : BaseActivity<BlackListPresenter,ActivityContract>(), RefreshLoadMoreListener {
    private var adapter: BlackListAdapter? = null
    /**
     * Stays null until initViewBinding binds the view, so every access is null-safe and does
     * nothing before then.
     */
    private var viewBinding: ActivityBlacklistBinding? = null
    override fun getLayoutResId() = R.layout.activity_blacklist

    override fun initData() {
        adapter = BlackListAdapter(this, presenter)
        viewBinding?.recyclerView?.adapter = adapter
        presenter?.refresh()
        presenter?.blackListData?.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                // Clearing before adding means the adapter shows exactly the latest emitted list,
                // not an append.
                adapter?.clear()
                adapter?.addAll(list)
            } else {
                // The adapter is not cleared here, so old rows stay behind the empty-state view.
                onEmptyView()
            }
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        })
        presenter?.netErrorLd?.observe(this, Observer {
            // A null emission throws here.
            if (it!!) {
                val list = presenter?.blackListData?.value
                // The error state appears only when nothing is loaded yet, so a failed load-more
                // keeps the existing rows visible.
                if (list == null || list.isEmpty()) {
                    onNetError()
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.blacklist)
        toolBarBackImage.setImageResource(R.drawable.icon_back_black)
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        val manager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = manager
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityBlacklistBinding.bind(it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the status view before refetching; it comes back only if the new result is empty
        // or fails.
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter?.loadMore()
    }

    fun onNetError() {
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        // The refresh button is hidden for errors but shown for the empty state.
        viewBinding?.multipleView?.setRefreshVisible(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setRefreshVisible(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    override fun createPresenter(): BlackListPresenter? {
        return initPresenter(BlackListPresenter::class.java)
    }
}
