/*
 * Forwards ad events for a LookAdGetCoinDialog to its presenter, calling lookAd with the "coins"
 * key when an ad starts or begins.
 */
package daybox

import ads.AdEventData
import app.core.AppUtils
import com.cb.peachu.sign.LookAdGetCoinDialog

/**
 * LookAdGetCoinDialog 的广告回调。
 *
 * 重写了三个回调:
 * - onStart(): 非 RewardedVideo → presenter.lookAd("coins")
 * - onStop(): no-op
 * - onBegin(): presenter.lookAd("coins")
 */
class CoinAdListener(
    private val coinDialog: LookAdGetCoinDialog
) : AppUtils() {

    override fun onStart(event: AdEventData) {
        // A "RewardedVideo" start is skipped, so for that type only onBegin calls lookAd; other
        // types reach lookAd from both onStart and onBegin if both fire.
        if (event.adType != "RewardedVideo") {
            coinDialog.presenter.lookAd("coins")
        }
    }

    override fun onStop(event: AdEventData) {
        // no-op
    }

    override fun onBegin(event: AdEventData) {
        coinDialog.presenter.lookAd("coins")
    }
}
