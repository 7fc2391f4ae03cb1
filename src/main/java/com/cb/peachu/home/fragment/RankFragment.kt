/*
 * Shows a ranking list whose first three entries go to a header adapter and the rest to a list
 * adapter, both stacked in one RecyclerView by a vlayout DelegateAdapter. The week and month
 * buttons set timeType and start an auto refresh. The refresh listener calls sendRequest, which
 * picks a presenter request from type (1 for income ranks, 2 for charge ranks) and timeType.
 * Results come back through onWeekRankData and onMonthRankData. Each applies its data only if
 * timeType still matches, so a late week response after switching to month is dropped.
 */
package com.cb.peachu.home.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.home.RankPresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.RankAdapter
import com.cb.peachu.home.adapter.RankHeaderAdapter
import com.cb.peachu.home.databinding.FragmentRankBinding
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.RankData
import app.home.presenter.RankView

class RankFragment : BaseFragment2<RankPresenter, RankView>(), RankView {


    companion object {
        /**
         * These match the timeType values that the click handlers set: 0 for week, 1 for month.
         */
        const val WEEK = 0

        const val MONTH = 1

        /**
         * The refresh layout argument is ignored.
         */
        fun onRefreshRequested(fragment: RankFragment, refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) = fragment.onRefreshRequested()
        @JvmStatic fun onWeekClick(fragment: RankFragment, view: View) = fragment.onWeekClick(view)
        @JvmStatic fun onMonthClick(fragment: RankFragment, view: View) = fragment.onMonthClick(view)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_rank

    private var delegateAdapter: DelegateAdapter? = null
    private var rankHeaderAdapter: RankHeaderAdapter? = null
    private var rankAdapter: RankAdapter? = null

    /**
     * Defaults to 1 but is replaced by rank_type in initView whenever arguments exist.
     */
    private var type: Int = 1
    private var timeType = 0

    private var viewBinding: FragmentRankBinding? = null

    override fun initData() {
        // Relies on the refresh listener set in initView to turn this into a request.
        viewBinding?.refreshLayout?.autoRefresh()
        track()
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key; sendRequest has no branch for 0, so no
            // request is sent.
            type = it.getInt("rank_type")
        }

        // Without a context, both stay null and the list gets no layout manager or adapter.
        val layoutManager: VirtualLayoutManager? = if (context != null) VirtualLayoutManager(requireContext()) else null
        delegateAdapter = if (context != null) DelegateAdapter(layoutManager) else null
        viewBinding?.rankRecyclerView?.layoutManager = layoutManager
        viewBinding?.rankRecyclerView?.adapter = delegateAdapter

        rankHeaderAdapter = context?.let {
            RankHeaderAdapter(
                it, type
            )
        }
        rankAdapter = context?.let {
            RankAdapter(
                it, type
            )
        }

        // The order puts the header (top three) above the remaining rows.
        delegateAdapter?.addAdapters(
            listOf(
                rankHeaderAdapter, rankAdapter
            )
        )

        viewBinding?.multipleView?.setRefreshVisible(true)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.img_ranking_empty)
        viewBinding?.multipleView?.setNoticeText(getString(R.string.no_content))
        // Week is selected at start to match the initial timeType of 0.
        viewBinding?.weekBtn?.isSelected = true
        viewBinding?.monthBtn?.isSelected = false
        viewBinding?.weekBtn?.setOnClickListener(RankFragmentClickListener(this, 0))
        viewBinding?.monthBtn?.setOnClickListener(RankFragmentClickListener(this, 1))
        viewBinding?.refreshLayout?.setOnRefreshListener { onRefreshRequested() }
    }


    /**
     * Marks week selected and month unselected, switches timeType to week, and refreshes so that
     * onRefreshRequested fetches the week ranking.
     */
    private fun onWeekClick(view: View) {
        view.isSelected = true
        viewBinding?.weekBtn?.setTextColor(
            ContextCompat.getColor(
                view.context, R.color.white
            )
        )
        viewBinding?.monthBtn?.isSelected = false
        viewBinding?.monthBtn?.setTextColor(
            ContextCompat.getColor(view.context, R.color.color_30_white)
        )

        timeType = 0

        viewBinding?.refreshLayout?.autoRefresh()

        track()
    }

    private fun onMonthClick(view: View) {
        view.isSelected = true
        viewBinding?.monthBtn?.setTextColor(
            ContextCompat.getColor(
                view.context, R.color.white
            )
        )
        viewBinding?.weekBtn?.isSelected = false
        viewBinding?.weekBtn?.setTextColor(
            ContextCompat.getColor(
                view.context, R.color.color_30_white
            )
        )

        timeType = 1

        viewBinding?.refreshLayout?.autoRefresh()

        track()
    }

    private fun track() {

    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentRankBinding.bind(it) }
    }

    override fun createPresenter(): RankPresenter? {
        return initPresenter(RankPresenter::class.java)
    }

    override fun onWeekRankData(data: MutableList<RankData>?) {

        // For five entries, headData takes the first three and data keeps the last two. removeAll
        // works by equality, so any later entry equal to a head entry is also removed. The
        // caller's list is changed in place.
        val headData = data?.take(3)?.toMutableList()
        if (headData?.isNotEmpty() == true) {
            data?.removeAll(headData)
        }

        if (timeType == 0) {
            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            // For a null or empty result, both adapters stay cleared and the empty-state view is
            // shown.
            if (headData.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.VISIBLE
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                rankHeaderAdapter?.add(headData)
                rankAdapter?.addAll(data)
            }
        }
    }

    /**
     * Mirrors onWeekRankData for the month tab. The list is still split even when the month tab is
     * not selected; only the display is skipped.
     */
    override fun onMonthRankData(data: MutableList<RankData>?) {
        val headData = data?.take(3)?.toMutableList()

        if (headData?.isNotEmpty() == true) {
            data?.removeAll(headData)
        }
        if (timeType == 1) {

            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            if (headData.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.VISIBLE
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                rankHeaderAdapter?.add(headData)
                rankAdapter?.addAll(data)
            }
        }
    }

    private fun onRefreshRequested() {

        sendRequest()
    }

    private fun sendRequest() {

        when (type) {
            1 -> {
                when (timeType) {
                    WEEK -> {
                        presenter?.getWeekIncomeRank()
                    }
                    MONTH -> {
                        presenter?.getMonthIncomeRank()
                    }
                }
            }
            2 -> {
                when (timeType) {
                    WEEK -> {
                        presenter?.getWeekChargeRank()
                    }
                    MONTH -> {
                        presenter?.getMonthChargeRank()
                    }
                }
            }
        }
    }

}
