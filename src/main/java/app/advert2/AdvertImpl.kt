/*
 * Implements three callback interfaces in one class: reward-video auto-load results are only
 * written to the log through StringHelper, and HTTP responses are closed without their body being
 * read.
 */
package app.advert2

import app.callback.StringHelper
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * One class serves the store callback, the reward-video auto-load listener and a response-ignoring
 * HTTP callback; no result depends on kind.
 */
open class AdvertImpl(
    @JvmField val kind: Int
) : IStoreCallback, ATRewardVideoAutoLoadListener, Callback {

    companion object {

        @JvmField
        var instance: AdvertImpl? = null

        @JvmField
        var cachedInstance: AdvertImpl? = null
    }

    private fun releaseResources() {
    }

    private fun resetState() {
    }

    override fun onFailure(call: Call, e: IOException) {}
    /**
     * Closing the response hands its connection back to OkHttp; without this the body's resources
     * stay open.
     */
    override fun onResponse(call: Call, response: Response) { response.close() }

    override fun closeDialog() {

    }

    override fun onRewardVideoAutoLoadFail(
        placementId: String?,
        error: AdError?
    ) {
        StringHelper.logInfo("onRewardVideoAutoLoadFail:", placementId, "AdvertImpl");
        // If error is null, the safe call passes null as the logged value.
        StringHelper.logInfo("onRewardVideoAutoLoadFail:", error?.fullErrorInfo, "AdvertImpl");
    }

    override fun onRewardVideoAutoLoaded(
        placementId: String?
    ) {
        StringHelper.logInfo("onRewardVideoAutoLoaded:", placementId, "AdvertImpl");
    }

    override fun goCharge(product: Product) {
        when (kind) {
            1 -> {
            }
            else -> {
            }
        }
    }
}
