/*
 * Routes ad placement ids to one of two auto-loading ad APIs. An id found in ViewUtils.cachedNames
 * is treated as a rewarded video, and one found in ViewUtils.cachedKeys as an interstitial.
 * Readiness checks and showing both test the names list first, so an id present in both lists is
 * handled as a rewarded video. The show overloads all end in one showAd, which wraps an
 * AdEvenListener or a close lambda in an AppUtils whose onStart and onStop receive AdEventData.
 */
package ads

import android.app.Activity
import app.core.AppUtils
import app.session.ViewUtils
import com.cb.advert.AdEvenListener
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd

class AdPlacementHelper{
    companion object{

        /**
         * The fields start as empty strings and are then overwritten from bean. With a null bean,
         * country, currency, showId, topOnAdFormat and networkPlacementId end up null, and
         * publisherRevenue falls back to 0.0.
         */
        fun toAdRecord(placement: AdPlacementHelper, bean: ATAdInfo?): AdEventData {
            val record = AdEventData().apply {
                country = ""
                currency = ""
                showId=""
                topOnAdFormat=""
                networkFirmId=""
                networkPlacementId=""
            }
            record.country = bean?.country
            record.currency = bean?.currency
            record.publisherRevenue = bean?.publisherRevenue ?: 0.0
            record.topOnAdFormat = bean?.topOnAdFormat
            record.showId = bean?.showId
            record.networkFirmId = bean?.networkFirmId.toString()
            record.networkPlacementId = bean?.networkPlacementId
            return record
        }

        fun getPlacementId(type: Int) = randomPlacementId(type)

        /**
         * Type 0 picks a random id from cachedNames and type 1 from cachedKeys. Any other type
         * gives an empty string, and a null list gives null. Kotlin's random() throws on an empty
         * list.
         */
        fun randomPlacementId(placementId: Int): String? {
            return when (placementId) {
                0 -> ViewUtils.cachedNames?.random()
                1 -> ViewUtils.cachedKeys?.random()
                else -> ""
            }
        }

        /**
         * A null or empty id returns false before either list is consulted. An id found in neither
         * list is also reported as not ready.
         */
        fun isAdReady(placementId: String?): Boolean {
            if (placementId.isNullOrEmpty()) return false

            return when {
                ViewUtils.cachedNames?.contains(placementId) == true -> ATRewardVideoAutoAd.isAdReady(placementId)
                ViewUtils.cachedKeys?.contains(placementId) == true -> ATInterstitialAutoAd.isAdReady(placementId)
                else -> false
            }
        }

    }
    fun randomPlacementId(type: Int) = Companion.randomPlacementId(type)

    fun isAdReady(placementId: String?) = Companion.isAdReady(placementId)

    /** Shows the ad and reports its opening and closing to an AdEvenListener. */
    fun showAd(placementId: String?, activity: Activity, listener: AdEvenListener) = showAd(placementId, activity, object : AppUtils() {
        override fun onStart(event: AdEventData) = listener.onAdOpen(event)
        override fun onStop(event: AdEventData) = listener.onAdClosed()
    })

    fun showInterstitial(placementId: String?, activity: Activity, listener: AppUtils) = showAd(placementId, activity, listener)

    /**
     * A null activity makes this a no-op, so the listener then receives no callback.
     */
    fun showRewardedAd(placementId: String?, activity: Activity?, listener: AppUtils) { if (activity != null) showAd(placementId, activity, listener) }

    /** Shows the interstitial and runs [onClosed] once it is closed. */
    fun showInterstitial(placementId: String?, activity: Activity, onClosed: () -> Unit) = showAd(placementId, activity, object : AppUtils() {
        override fun onStart(event: AdEventData) {}
        override fun onStop(event: AdEventData) = onClosed()
    })

    fun showAd(
        placementId: String?,
        activity: Activity,
        adCloseListener: AppUtils
    ) {
        // A null or empty id, or one in neither list, shows nothing and never calls
        // adCloseListener.
        if (placementId.isNullOrEmpty())
            return
        when {
            ViewUtils.cachedNames?.contains(placementId) == true -> {
                ATRewardVideoAutoAd.show(
                    activity,
                    placementId,
                    BottomSheetDialog(this, adCloseListener)
                )
            }

            ViewUtils.cachedKeys?.contains(placementId) == true -> {
                ATInterstitialAutoAd.show(
                    activity,
                    placementId,
                    ActivityClickListener(this, adCloseListener)
                )
            }
        }

    }
}
