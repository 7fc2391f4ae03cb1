/*
 * Bundles several unrelated roles into one object whose four untyped slots (owner, primary,
 * secondary, auxiliary) are read as different types depending on which constructor filled them. In
 * the location role, getInstance lazily builds a shared object. requestLocationUpdate stores a
 * LocationManager and a provider name in its slots and asks for one fix through a
 * LocationUpdateListener, and buildLocationJson turns a Location placed in secondary into address
 * JSON. In the recording role, owner holds a MediaRecorder and secondary a file path, which
 * cleanupRecording releases and deletes. In the call role, the StoreDialogCallback overrides read
 * a CallManager from owner, hide the call keyboard and open store or ad dialogs on the top
 * activity.
 */
package app.callkit

import app.advert2.AdvertImpl
import app.account.MultiCallback
import app.callback3.ForwardingCallback
import app.dialog.StoreDialogCallback
import app.emoji.EmojiListener
import app.location.LocationUpdateListener
import app.transport.Action
import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.MediaRecorder
import android.view.View
import com.cb.call.CallManager
import com.cb.call.R
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.StoreCallbackHandler
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.library.common.base.ActivityTracker
import com.social.peachu.PeauchApp
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONObject

/**
 * Multi-purpose holder whose fields are used differently depending on [kind];
 * also acts as the call page's store dialog callback.
 */
class ActivityClickListener : StoreDialogCallback {
    /**
     * Only toString reads kind directly, so callers must call methods that match the role an
     * instance was built for, or the casts inside those methods throw.
     */
    val kind: Int
    var owner: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var auxiliary: Any? = null

    /**
     * Stores every slot exactly as given, with no checks tied to kind.
     */
    constructor(kind: Int, owner: Any?, primary: Any?, secondary: Any?, auxiliary: Any?) {
        this.kind = kind
        this.owner = owner
        this.primary = primary
        this.secondary = secondary
        this.auxiliary = auxiliary
    }

    /**
     * Leaves all four slots null; getInstance builds through this form and fills auxiliary itself.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 starts with an empty string in primary and an empty ArrayList in secondary; every
        // other kind gets the advert object plus signing parameters.
        when (kind) {
            8 -> {
                this.owner = null
                this.primary = ""
                this.secondary = ArrayList<Any>()
                this.auxiliary = null
            }
            else -> {
                val advert = AdvertImpl(0x4)
                val secretKey = "YOUR_JWT_SECRET".toByteArray(StandardCharsets.UTF_8)
                // HS256 is the JWT algorithm label and HmacSHA256 the matching JCA Mac name, so
                // primary and secondary name one algorithm in two conventions, with the key bytes
                // in auxiliary.
                this.primary = "HS256"
                this.secondary = "HmacSHA256"
                this.auxiliary = requireNotNull(secretKey) { "The Secret cannot be null" }
                this.owner = advert
            }
        }
    }

    /**
     * Kind 3 sets owner only; the other slots stay null.
     */
    constructor(owner: Any?) {
        this.kind = 3
        this.owner = owner
    }

    /**
     * Kind 7 keeps the view in owner and the listener in secondary, leaving primary and auxiliary
     * null.
     */
    constructor(view: View?, listener: EmojiListener?) {
        this.kind = 7
        this.owner = view
        this.secondary = listener
    }

    /**
     * Kind 2 feeds the dialog overrides: primary is the page source, secondary the call key passed
     * to finishCall, and auxiliary the reason formatted into the failure toast.
     */
    constructor(callManager: CallManager?, callKey: String?, failureReason: String?) {
        this.kind = 2
        this.owner = callManager
        this.primary = "video_init"
        this.secondary = callKey
        this.auxiliary = failureReason
    }

    companion object {
        @JvmField
        var otherInstance: ActivityClickListener? = null

        /**
         * Backs getInstance; it stays null until the first call.
         */
        @JvmField
        var sharedInstance: ActivityClickListener? = null

        @JvmStatic
        fun getInstance(): ActivityClickListener? {
            // The first call builds a kind-5 object whose auxiliary listener holds a reference
            // back to it, so the update asked for by requestLocationUpdate reaches the same
            // instance. Later calls return that instance unchanged.
            if (sharedInstance == null) {
                val instance = ActivityClickListener(5, false)
                instance.primary = null
                instance.auxiliary = LocationUpdateListener(instance)
                sharedInstance = instance
            }
            return sharedInstance
        }
    }

    /**
     * Releases the recorder before deleting, so the file is no longer being written when it is
     * removed.
     */
    fun cleanupRecording() {
        releaseRecorder()
        // secondary must be a String path or null. The delete result is ignored, and clearing the
        // path makes a repeat call skip the file step.
        if (secondary as String? != null) {
            File(secondary as String).delete()
            secondary = null
        }
    }

    /**
     * Returns null when no Location is set, when the geocoder finds no address, or when any
     * exception is thrown, such as a geocoder I/O failure. Only the first of at most one result is
     * used.
     */
    fun buildLocationJson(): JSONObject? {
        var locationJson: JSONObject? = null
        try {
            if (secondary != null) {
                val geocoder = Geocoder(PeauchApp.instance, Locale.getDefault())
                val addressList = geocoder.getFromLocation(
                    (secondary as Location).latitude,
                    (secondary as Location).longitude, 1
                )
                if (addressList != null && addressList.size > 0) {
                    val address = addressList[0]
                    val country = address.countryCode //国家编码
                    val countryName = address.countryName //国家名
                    val city = address.adminArea //城市
                    val fearture = address.featureName //详细

                    // JSONObject.put with a null value removes the key, so an address field the
                    // geocoder left null is absent from the JSON rather than present as null. For
                    // a fix at 48.85, 2.35, latitude and longitude are put as those doubles.
                    locationJson = JSONObject()
                    locationJson.put("country", country)
                    locationJson.put("country_name", countryName)
                    locationJson.put("city", city)
                    locationJson.put("address", fearture)
                    locationJson.put("latitude", (secondary as Location).latitude)
                    locationJson.put("longitude", (secondary as Location).longitude)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return locationJson
    }

    fun requestLocationUpdate() {
        // Acquire a reference to the system Location Manager
        owner = PeauchApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        // 为获取地理位置信息时设置查询条件
        val criteria = Criteria()
        // 获取最佳服务对象
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isAltitudeRequired = false
        criteria.bearingAccuracy = Criteria.ACCURACY_LOW
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.horizontalAccuracy = Criteria.ACCURACY_LOW
        criteria.verticalAccuracy = Criteria.ACCURACY_LOW
        criteria.powerRequirement = Criteria.POWER_MEDIUM
        criteria.isSpeedRequired = false
        criteria.speedAccuracy = Criteria.ACCURACY_LOW
        // With enabledOnly set to true, only enabled providers that match the criteria come back;
        // network is preferred over GPS when both are listed.
        val providers = (owner as LocationManager).getProviders(criteria, true)
        // 获取当前可用的位置控制器
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            primary = LocationManager.NETWORK_PROVIDER
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS定位
            primary = LocationManager.GPS_PROVIDER
        }
        // If neither provider is available, primary keeps whatever it held before; for the
        // getInstance object that starts as null, so no request is made. A null looper delivers
        // the callback on the calling thread's looper.
        if (primary != null) {
            (owner as LocationManager).requestSingleUpdate(
                primary as String,
                auxiliary as LocationUpdateListener, null
            )
        }
    }

    /**
     * Clears the listeners and preview before stopping. stop throws when nothing valid was
     * recorded, so the inner finally still releases the recorder and the outer catch absorbs the
     * error.
     */
    fun releaseRecorder() {
        try {
            if (owner != null) {
                (owner as MediaRecorder).setOnErrorListener(null)
                (owner as MediaRecorder).setOnInfoListener(null)
                (owner as MediaRecorder).setPreviewDisplay(null)
                try {
                    (owner as MediaRecorder).stop()
                } finally {
                    (owner as MediaRecorder).release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Always cleared, so a second call finds owner null and does nothing.
            owner = null
        }
    }

    /**
     * true runs the Action in secondary and false the one in auxiliary; each slot must hold an
     * Action for the branch taken.
     */
    fun releaseStream(isStream: Boolean) {
        if (isStream) {
            (secondary as Action).perform()
        } else {
            (auxiliary as Action).perform()
        }
    }

    /**
     * owner must be a CommonCallManager for the apply cast. If no activity is on top, nothing is
     * shown. Each store dialog passes its own number to StoreCallbackHandler, here 6.
     */
    override fun showDiamondDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showDiamondWillingDialog(
                    context, 2, StoreCallbackHandler(this, context, 6)
                )
            }
        }
    }

    override fun showVipChargeDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showVipChargeDialog(
                    context, 2, StoreCallbackHandler(this, context, 5)
                )
            }
        }
        // Runs after the dialog request, even when no activity was on top to show it.
        CallManager.recordCalledAnchor(callManager)
    }

    override fun showViewAdVipDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val viewAd = ActivityTracker.getTopActivity()
            // Unlike the store dialogs, the top activity is passed through without a null guard.
            SignServiceProvider.showViewAdVipDialog(viewAd, MultiCallback(this, 18))
        }
    }

    override fun showViewAdCoinDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val viewAd = ActivityTracker.getTopActivity()
            // Same flow as the VIP ad dialog, but with a ForwardingCallback and the number 20.
            SignServiceProvider.showViewAdCoinDialog(viewAd, ForwardingCallback(this, 20))
        }
    }

    override fun finishCallWithSource() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        // primary must be a non-null String page source, or the cast throws before the anchor is
        // recorded.
        callManager.onDeductionReason(primary as String)
        CallManager.recordCalledAnchor(callManager)
    }

    override fun showPayInsufficientDialog(code: String) {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        // The code argument is forwarded unchanged; without a top activity the call does nothing
        // beyond hiding the keyboard.
        ActivityTracker.getTopActivity()?.let { activity ->
            StoreServiceProvider.showPayInsufficientDialog(activity, code)
        }
    }

    override fun showCallFailure() {
        val callManager = owner as CallManager
        // Ends the call first with the call key and false, then shows the toast; a null secondary
        // or auxiliary fails the String cast.
        callManager.finishCall(secondary as String, false)
        CallManager.showToast(callManager.context.getString(R.string.call_failure_net_reason, auxiliary as String))
    }

    /**
     * Both casts run for their effect: if owner is not a CommonCallManager or primary is not a
     * String, this throws.
     */
    override fun checkSource() {
        val callManager = owner as CallManager
        (callManager as CommonCallManager).apply {
            // Only verifies that a page source is set
            val pageSource = primary as String
        }
    }

    override fun showNewUserDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showNewUserDialog(
                    context, 2, StoreCallbackHandler(this, context, 4)
                )
            }
        }
    }

    override fun showVipWillingDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showVipWillingDialog(
                    context, 2, StoreCallbackHandler(this, context, 7)
                )
            }
        }
    }

    /**
     * Passes false with the number 1, while the Alt variant below passes true with the number 0;
     * otherwise the two are the same.
     */
    override fun showInsufficientBalanceDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showInsufficientBalanceDialog(
                    context, false, StoreCallbackHandler(this, context, 1)
                )
            }
        }
    }

    override fun showInsufficientBalanceDialogAlt() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showInsufficientBalanceDialog(
                    context, true, StoreCallbackHandler(this, context, 0)
                )
            }
        }
    }

    /**
     * Follows the store dialog pattern with the number 3.
     */
    override fun showFirstChargeVipDialog() {
        val callManager = owner as CallManager
        callManager.callView?.keyboardHideAndShow(false)
        (callManager as CommonCallManager).apply {
            val pageSource = primary as String
            ActivityTracker.getTopActivity()?.let { context ->
                StoreServiceProvider.showFirstChargeVipDialog(
                    context, 2, StoreCallbackHandler(this, context, 3)
                )
            }
        }
    }

    override fun toString(): String {
        // For kind 1, secondary must be a String or toString throws; other kinds use the default
        // object text.
        return if (kind == 1) {
            secondary as String
        } else {
            super.toString()
        }
    }
}
