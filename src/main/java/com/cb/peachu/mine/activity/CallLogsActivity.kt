/*
 * Lists the user's call records in pages, with pull-to-refresh and load-more. The page field is
 * shared state: onRefresh resets it to 1, onLoadMore increments it, and getCallLogs sends its
 * current value with each request. The static companion methods applyCallLogsData and
 * handleOnNetError hand a response or a failure to the private handlers. Those handlers replace
 * the list on page 1 and append on later pages, or roll the page back on failure. A multiple-state
 * view serves as both the empty display and the error display.
 */
package com.cb.peachu.mine.activity

import listener.RefreshLoadMoreListener
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import app.callback3.RequestBuilder2
import app.toast.ToastHelper
import app.ui.callbacks.DispatchCallback
import app.ui.callbacks.ModeClickListener
import app.list.ActivityContract
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.adapter.CallLogsAdapter
import com.cb.peachu.mine.databinding.ActivityCallLogsBinding
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.CallRecord
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.repository.UserRepository
import scheduler.ActivityScheduler
import api.RefreshLayout

class CallLogsActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>(), RefreshLoadMoreListener {
    /**
     * A 1-based page number, read when getCallLogs builds the request, so callers must change it
     * before calling.
     */
    private var page = 1
    /**
     * Only compared in setNetErrorOrEmptyView, where any value other than ERROR gives the empty
     * display.
     */
    private val ERROR = 100
    private val EMPTY = 101
    lateinit var viewBinding: ActivityCallLogsBinding
    private lateinit var callLogsAdapter: CallLogsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_call_logs
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityCallLogsBinding.bind(view)
    }

    override fun initData() {
        // Starts the first load through the refresh layout, whose listener (set in initView) is
        // this activity.
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.mine_call_log)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        callLogsAdapter = CallLogsAdapter(this)
        viewBinding.recyclerView.setAdapter(callLogsAdapter)
        viewBinding.multipleView.setOnClickListener(ModeClickListener(this, 20))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request. setOnNetError undoes this if the load fails, so a retry
        // asks for the same page.
        page++
        getCallLogs()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCallLogs()
    }


    private fun getCallLogs() {
        UserRepository.apiService
            .fetchProfit(
                RequestBuilder2(18).put(page, "page").build()
            )
            .compose(ActivityScheduler(this, 0))
            .subscribe(DispatchCallback(this, 19))
    }

    /**
     * Page 1 replaces the list and finishes the refresh. Later pages append and finish load-more,
     * or mark that there is no more data when the page is empty. A null response changes nothing.
     */
    private fun setCallogsData(callLogRecyclerView: CallRecordData?) {
        if (callLogRecyclerView == null) {
            return
        }
        val itemList: List<CallRecord>? = callLogRecyclerView.records
        if (page == 1) {
            // An empty or null record list on page 1 still clears the old rows and shows the empty
            // state instead.
            if (itemList != null && itemList.size > 0) {
                callLogsAdapter.clear()
                callLogsAdapter.addAll(itemList)
            } else {
                callLogsAdapter.clear()
                setNetErrorOrEmptyView(EMPTY)
            }
            viewBinding.refreshLayout.finishRefresh()
        } else {
            if (itemList != null && itemList.size > 0) {
                viewBinding.refreshLayout.finishLoadMore()
                callLogsAdapter.addAll(itemList)
            } else {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Sets the text, image and empty mode together for the chosen state, then makes the view
     * visible.
     */
    private fun setNetErrorOrEmptyView(event: Int) {
        if (event == ERROR) {
            viewBinding.multipleView.setNoticeText(R.string.refresh_error)
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
            viewBinding.multipleView.setEmptyMode(false)
        } else {
            viewBinding.multipleView.setNoticeText(R.string.text_no_data)
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
            viewBinding.multipleView.setEmptyMode(true)
        }
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    /**
     * A failed first page clears the list and shows the error state. A failed later page only
     * steps the page back, for example from 3 to 2, so the next load-more asks for page 3 again.
     * Both cases show a network-error toast.
     */
    private fun setOnNetError() {
        if (page == 1) {
            viewBinding.refreshLayout.finishRefresh()
            callLogsAdapter.clear()
            setNetErrorOrEmptyView(ERROR)
        } else {
            page--
            viewBinding.refreshLayout.finishLoadMore()
        }
        ToastHelper.getInstance().showToast(R.string.net_error)
    }

    /**
     * Static entry points that take the activity explicitly and reach its private members.
     */
    companion object {

        @JvmStatic
        fun getViewBinding(activity: CallLogsActivity) : ActivityCallLogsBinding{
            return activity.viewBinding
        }


        @JvmStatic
        fun handleOnNetError(activity: CallLogsActivity) {
            activity.setOnNetError()
        }

        @JvmStatic
        fun applyCallLogsData(activity: CallLogsActivity, data: CallRecordData?) {
            activity.setCallogsData(data)
        }
    }
}
