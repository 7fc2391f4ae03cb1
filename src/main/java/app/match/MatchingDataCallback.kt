/*
 * Applies MatchingPresenter's network replies to its state, picking the target field by kind. A
 * reply that arrived but reports failure goes only to the presenter's error-code parser. A null
 * reply passes through, so each kind falls back to its defaults.
 */
package app.match

import app.request.executor.ResponseObserver
import com.cb.match.MatchingPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.DayBoxConfig

/** MatchingPresenter's replies: 0 card order, 1 pay-dialog ad flag, 2 day-box config, 3 match history. */
class MatchingDataCallback(private val presenter: MatchingPresenter, private val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        if (response != null && !response.isSuccess) {
            presenter.parseErrorCode(response.errorCode)
            return
        }
        when (kind) {
            1 -> (response?.data as AdsViewData?)?.let { presenter.isPayDialogShowAd.value = it.isView }
            2 -> {
                // Any countdown still running from an earlier config is disposed before the new
                // values are set.
                val config = response?.data as DayBoxConfig?
                presenter.dayBoxCountDown?.dispose()
                // A missing next_seconds becomes 0: the box can be opened now and no countdown runs.
                presenter.leftSeconds = config?.next_seconds ?: 0
                // Without a config the total defaults to 18 hours, that is 18 * 3600 = 64800
                // seconds.
                presenter.totalSeconds = config?.total_seconds ?: (18L * 3600)
                presenter.turntableConfig = config?.sign_turntable_config
                // A countdown starts only when seconds remain: next_seconds 120 starts one, while
                // 0 or a missing value does not.
                if (presenter.leftSeconds != 0L) presenter.launchCountDown()
            }
            // A missing reply or list posts an empty list, never null.
            3 -> presenter.matchHistoryData.value = (response?.data as AnchorListData?)?.list ?: emptyList()
        }
    }
}
