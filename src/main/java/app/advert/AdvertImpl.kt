/*
 * Receives store callbacks and interstitial auto-load results, passing each auto-load outcome to
 * AnalyticsUtils.logInfo under the tag AdvertImpl.
 */
package app.advert

import app.callback.AnalyticsUtils

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class AdvertImpl(val variant: Int) : IStoreCallback, ATInterstitialAutoLoadListener {

    override fun closeDialog() {}

    override fun goCharge(product: Product) {
        when (this.variant) {
            1 -> {
            }

            2 -> {
            }

            else -> {
            }
        }
    }

    /**
     * A failure produces two log entries: the placement id, then the full error info.
     */
    override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
        AnalyticsUtils.logInfo("onInterstitialAutoLoadFail:", placementId, "AdvertImpl")
        // When error is null, the safe call logs null instead of throwing.
        AnalyticsUtils.logInfo("onInterstitialAutoLoadFail:", error?.getFullErrorInfo(), "AdvertImpl")
    }

    /**
     * A successful load logs only the received string.
     */
    override fun onInterstitialAutoLoaded(str: String?) {
        AnalyticsUtils.logInfo("onInterstitialAutoLoaded:", str, "AdvertImpl")
    }

    private fun resetState() {}

    private fun clearState() {}

    private fun discardState() {}
}
