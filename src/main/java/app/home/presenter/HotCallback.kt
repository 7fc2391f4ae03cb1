/*
 * Forwards hot-screen responses to the presenter's view as `HotView`, with the branch picked by
 * `mode`. Mode 1 also rewrites the presenter's day-box countdown state and restarts its countdown
 * when time remains. Modes 0 and 2 forward data without checking `isSuccess`. On failure only mode
 * 2 and higher modes report nulls to the view.
 */
package app.home.presenter

import app.core.AppUtils
import app.request.executor.ResponseObserver
import com.cb.home.HotPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.yx.BannerResponse

/**
 * Modes above 2 read only the first label's sub; an empty labels list gives
 * a null sub.
 */
class HotCallback(val presenter: HotPresenter,val mode: Int) :ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        when(mode) {

            // Both lists come from the same `BannerResponse`; null data passes two nulls.
            0 -> {
                (presenter.view as HotView?)?.onBannerListLoaded(
                        (response?.data as BannerResponse?)?.list,
                        (response?.data as BannerResponse?)?.recommendUserList
                )
            }
            1 -> {
                if(response?.isSuccess == true){
                    // The running countdown is disposed before its fields are replaced, so a prior
                    // countdown does not keep going beside the new one started below.
                    presenter.dayBoxCountDown?.dispose()
                    presenter.leftSeconds = (response.data as DayBoxConfig?)?.next_seconds?:0
                    // A missing `total_seconds` defaults to 18*60*60 = 64,800 seconds.
                    presenter.totalSeconds = (response.data as DayBoxConfig?)?.total_seconds
                        ?: (18L*60*60)
                    presenter.turntableConfig =
                        (response.data as DayBoxConfig?)?.sign_turntable_config
                    // A missing `next_seconds` becomes 0, so the box is reported as ready with the
                    // "Receive" label.
                    if(presenter.leftSeconds == 0L){
                        (presenter.view as HotView?)?.onDayBoxConfig(true,"Receive")
                    }else{
                        // Seconds are converted to milliseconds for the formatter; for example,
                        // 3,725 s becomes 3,725,000 ms. `launchCountDown` then runs from the new
                        // `leftSeconds`.
                        val timeStr = AppUtils.formatHoursMinutesSeconds(presenter.leftSeconds!!*1000)
                        (presenter.view as HotView?)?.onDayBoxConfig(false,timeStr)
                        presenter.launchCountDown()
                    }
                }

            }

            2 -> {
                (presenter.view as HotView?)?.onLanguageList((response?.data as CountryData?)?.languages,(response?.data as CountryData?)?.new_languages)
            }
            else -> {
                (presenter.view as HotView?)?.onLabelList((response?.data as HomeLabelData?)?.labels?.getOrNull(0)?.sub)
            }
        }


    }

    /**
     * Modes 0 and 1 leave the view unchanged on failure.
     */
    override fun onFailure(e: Throwable?) {
        when(mode) {
            0->{

            }
            1 -> {

            }

            2 -> {
                (presenter.view as HotView?)?.onLanguageList(null, null)
            }
            else -> {
                (presenter.view as HotView?)?.onLabelList(null)
            }
        }
    }
}
