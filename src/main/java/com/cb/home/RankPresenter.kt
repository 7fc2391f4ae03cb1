/*
 * Fetches four leaderboards: monthly and weekly recharge rankings and monthly and weekly income
 * rankings. Each method builds a fresh request, sets only the "month" or "week" string, and calls
 * rechargeList or incomeRanking on the shared AnchorApi. It applies the same ActivityScheduler
 * transform and subscribes a RankCallback whose tag (0 to 3) identifies which list arrived. The
 * methods keep no state, so they can run in any order.
 */
package com.cb.home

import app.api.AnchorApi
import app.callback3.RequestBuilder2
import app.home.presenter.RankCallback
import app.home.presenter.RankView
import scheduler.ActivityScheduler
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.repository.AnchorApiRepository

class RankPresenter : BaseUIPresenter<RankView>() {
    override fun start() {

    }

    override fun onDetach() {
    }

    /**
     * Tag 0 means monthly recharge, the pairing of "month" with rechargeList.
     */
    fun getMonthChargeRank() {
        val observer = RankCallback(this, 0)
        val params = RequestBuilder2(18)
        params.put("month", "time_type")
        (AnchorApiRepository.api.value as AnchorApi).rechargeList(params.build())
            .compose(ActivityScheduler(null, 1)).subscribe(observer)
    }

    fun getMonthIncomeRank() {
        val observer = RankCallback(this, 1)
        val params = RequestBuilder2(18)
        params.put("month", "time_type")
        (AnchorApiRepository.api.value as AnchorApi).incomeRanking(params.build())
            .compose(ActivityScheduler(null, 1)).subscribe(observer)
    }

    /**
     * Same as the monthly recharge request except for the "week" string and tag 2.
     */
    fun getWeekChargeRank() {
        val observer = RankCallback(this, 2)
        val params = RequestBuilder2(18)
        params.put("week", "time_type")
        (AnchorApiRepository.api.value as AnchorApi).rechargeList(params.build())
            .compose(ActivityScheduler(null, 1)).subscribe(observer)
    }

    /**
     * Tag 3 means weekly income. Together with tag 1 for monthly income, the four tags are all
     * distinct.
     */
    fun getWeekIncomeRank() {
        val observer = RankCallback(this, 3)
        val params = RequestBuilder2(18)
        params.put("week", "time_type")
        (AnchorApiRepository.api.value as AnchorApi).incomeRanking(params.build())
            .compose(ActivityScheduler(null, 1)).subscribe(observer)
    }


}
