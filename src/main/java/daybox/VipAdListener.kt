/*
 * Forwards ad events for a LookAdGetVipDialog to its presenter, calling lookAd with the "vip" key
 * when an ad starts or begins.
 */
package daybox

import ads.AdEventData
import app.core.AppUtils
import com.cb.peachu.sign.LookAdGetVipDialog

/**
 * LookAdGetVipDialog 的广告回调。
 *
 * 重写了三个回调:
 * - onStart(): 非 RewardedVideo → presenter.lookAd("vip")
 * - onStop(): no-op
 * - onBegin(): presenter.lookAd("vip")
 */
class VipAdListener(
    private val vipDialog: LookAdGetVipDialog
) : AppUtils() {

    override fun onStart(event: AdEventData) {
        // A "RewardedVideo" start is skipped, so for that type only onBegin calls lookAd; other
        // types reach it from both callbacks if both fire.
        if (event.adType != "RewardedVideo") {
            vipDialog.presenter.lookAd("vip")
        }
    }

    override fun onStop(event: AdEventData) {
        // no-op
    }

    override fun onBegin(event: AdEventData) {
        vipDialog.presenter.lookAd("vip")
    }
}
