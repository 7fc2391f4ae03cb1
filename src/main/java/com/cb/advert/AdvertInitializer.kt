/*
 * Sets up the ad SDK when the app starts, after RouterInitializer has run. A background task waits
 * until AdConfig has the app id and key, then initializes ATSDK. It then waits for a user token
 * before asking UserModel for ad test ids. A separate loop waits until an activity whose name
 * contains MainActivity is on the stack, then posts an ActivityRunnable to the main thread. Two
 * more helpers exist: preloadRewardAndInterstitial starts the reward and interstitial auto-ads
 * with cached placement lists, and applyAdTestMode passes an AndroidID from a JSON result into the
 * SDK debugger config.
 */
package com.cb.advert

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.startup.Initializer
import app.account.MultiCallback
import app.webpay.DispatchAdapter
import app.session.ViewUtils
import app.ui.callbacks.DispatchCallback
import tasks.ActivityRunnable
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.cb.router.RouterInitializer
import com.facebook.internal.AdConfig
import com.library.common.base.ActivityTracker
import com.library.common.handler.ThreadPool
import com.net.httpworker.model.UserModel
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class AdvertInitializer : Initializer<Unit> {
    /**
     * Built with a null argument on the first getAdIds call, so it is only created after the SDK
     * is initialized and a user has logged in.
     */
    private val userModel by lazy { UserModel(null) }

    override fun create(context: Context) {
        init(context)
    }

    private fun init(context: Context) {
        // Created fresh for each call and shared only with that InitTask: getIdDone ends the
        // credential wait and loginOk ends the login wait.
        var getIdDone = AtomicBoolean(false);
        var loginOk = AtomicBoolean(false)
        ThreadPool.runOnBackground(InitTask(getIdDone, context, this, loginOk))
    }

    fun preAutoAd(){
        // Each call starts its own PreLoadAd with its own flag, so calling this twice runs two
        // loops and each one posts to the main thread once.
        var exitsMain = AtomicBoolean(false)
        ThreadPool.runOnBackground(PreLoadAd(exitsMain))
    }

    private fun getAdIds() {
        Log.i("AdvertInitializer", "getAdIds start")
        userModel.getAdTestId(DispatchCallback(this, 2))
    }

    private fun setAdTestMode(context: Context) {
        // Test mode is set up only when env equals 4; any other value returns without touching the
        // SDK.
        if (AdConfig.env != 4)
            return
        ATSDK.testModeDeviceInfo(context, DispatchAdapter(context, 4));
    }

    /**
     * androidx.startup runs RouterInitializer before it calls create here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }

    private class InitTask(
        private val getIdDone: AtomicBoolean,
        private val context: Context,
        private val initializer: AdvertInitializer,
        private val loginOk: AtomicBoolean
    ) :
        Runnable {
        /**
         * Runs on a background thread and polls every 100 ms: first for both ad credentials,
         * then for a user token, and only then requests the ad ids.
         */
        override fun run() {
            // Wait until the ad app id and key are available
            while (!getIdDone.get()) {
                // The flag is only set once both values are non-empty, and the thread keeps
                // sleeping and re-checking for as long as either one is still empty.
                if (!TextUtils.isEmpty(AdConfig.appId) && !TextUtils.isEmpty(AdConfig.appKey)){
                    getIdDone.compareAndSet(false, true)
                } else Thread.sleep(100)
            }
            // Network logging and integration checking are switched on only for env 4.
            ATSDK.setNetworkLogDebug(AdConfig.env==4)
            if (AdConfig.env==4)
                ATSDK.integrationChecking(context)
            ATSDK.init(
                context,
                if(TextUtils.isEmpty(AdConfig.appId)) null else AdConfig.appId,
                if(TextUtils.isEmpty(AdConfig.appKey)) null else AdConfig.appKey,
            )
            // Test mode is applied after init, so the SDK is already set up when the device info
            // is requested.
            initializer.setAdTestMode(context)

            // Wait for a logged-in user before requesting the ad ids
            while (true) {
                // Once the flag is set the loop breaks on its next pass, without sleeping again.
                if (loginOk.get()) {
                    break
                }
                if (!TextUtils.isEmpty(MultiCallback.getInstance().userToken)){
                    loginOk.compareAndSet(false, true)
                } else Thread.sleep(100)
            }
            // Runs only after both waits have ended, so the ad ids are requested only once the SDK
            // is initialized and a token exists.
            initializer.getAdIds()
        }
    }

    companion object {
        /** Background loop of preAutoAd: waits for MainActivity, then preloads ads once. */
        fun preAutoAdLoop(exitsMain: AtomicBoolean?) = PreLoadAd(exitsMain!!).run()

        // Waits until the main activity is started, then preloads ads on the main thread
        private class PreLoadAd(private val exitsMain: AtomicBoolean) : Runnable {
            /**
             * Polls every 100 ms until an activity whose class name contains MainActivity is
             * on the stack; setting the flag ends the loop after a single post to the main thread.
             */
            override fun run() {
                while (true) {
                    if (exitsMain.get()) {
                        break
                    }
                    var mainActivity: Activity? = null
                    // An empty stack skips the scan, so mainActivity stays null and the loop
                    // sleeps.
                    if (!ActivityTracker.activityStack.isEmpty()) {
                        try {
                            // The stack is walked while holding the lock on lifecycleListeners.
                            // Any exception during the scan is printed and counts as no match, so
                            // the next pass tries again after the sleep.
                            synchronized(ActivityTracker.lifecycleListeners) {
                                for (activity in ActivityTracker.activityStack) {
                                    // Matches a substring of the fully qualified class name, so
                                    // the first stacked activity whose name contains MainActivity
                                    // anywhere is chosen.
                                    if (activity.javaClass.getName().contains("MainActivity")) {
                                        mainActivity = activity
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mainActivity?.let {
                        // Setting the flag before posting makes the next pass break, so the
                        // runnable is posted only once per loop.
                        exitsMain.compareAndSet(false, true)
                        ThreadPool.runOnMainThread(ActivityRunnable(mainActivity!!, 1))
                    }
                    if (mainActivity == null) Thread.sleep(100)
                }
            }
        }

        public fun preloadRewardAndInterstitial(activity: Activity){
            // Ensures the shared AdPlacementHelper exists in the registry before each auto-ad is
            // initialized.
            AdvertRegistry.getAdvert()
            Log.i("AdvertImpl","autoPreRewardLoad:${activity}")
            // The reward auto-ad uses ViewUtils.cachedNames and the interstitial auto-ad uses
            // cachedKeys, each with an AdvertImpl listener from its own package.
            ATRewardVideoAutoAd.init(activity,ViewUtils.cachedNames,app.advert2.AdvertImpl(5))
            AdvertRegistry.getAdvert()
            ATInterstitialAutoAd.init(activity,ViewUtils.cachedKeys,app.advert.AdvertImpl(5))
        }

        fun applyAdTestMode(context: Context,result:String?){
            try {
                // If result is not a JSON object, the exception is thrown inside the try and
                // printed, and the debugger config is never set.
                ATSDK.setDebuggerConfig(context, JSONObject(result).optString("AndroidID"), null)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
