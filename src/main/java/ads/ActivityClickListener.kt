package ads

import app.core.AppUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

/** Interstitial show listener: show and close reach [listener] as onStart and onStop, video start and end as onBegin and onEnd. */
class ActivityClickListener(private val helper: AdPlacementHelper, private val listener: AppUtils) : ATInterstitialAutoEventListener() {
    private fun record(info: ATAdInfo?) = AdPlacementHelper.toAdRecord(helper, info)
    override fun onInterstitialAdClicked(info: ATAdInfo?) {}
    override fun onInterstitialAdShow(info: ATAdInfo?) = listener.onStart(record(info))
    override fun onInterstitialAdClose(info: ATAdInfo?) = listener.onStop(record(info))
    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}
    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) = listener.onEnd(record(info))
    override fun onInterstitialAdVideoError(error: AdError?) {}
}
