/*
 * Turns TopOn reward-video callbacks into AppUtils listener calls, each carrying an ad record that
 * AdPlacementHelper.toAdRecord builds from the ad info.
 */
package ads

import app.core.AppUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

/** Reward-video show listener: start, end, reward and close reach [listener] as onStart, onEnd, onBegin and onStop. */
class BottomSheetDialog(private val helper: AdPlacementHelper, private val listener: AppUtils) : ATRewardVideoAutoEventListener() {
    private fun record(info: ATAdInfo?) = AdPlacementHelper.toAdRecord(helper, info)
    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) = listener.onStart(record(info))
    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) = listener.onEnd(record(info))
    /**
     * Failed plays and clicks are ignored, so a failed play causes no listener call from this
     * class.
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {}
    override fun onRewardedVideoAdClosed(info: ATAdInfo?) = listener.onStop(record(info))
    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {}
    /**
     * The reward grant, not the play start, is what reaches the listener as onBegin.
     */
    override fun onReward(info: ATAdInfo?) = listener.onBegin(record(info))
}
