package app.router2

import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import app.callback3.ForwardingCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.app.report.AnalyticsTracker
import com.library.common.user.UserManager
import com.social.peachu.PeauchApp
import java.util.TreeMap
import tracking.TrackParams

/**
 * Router access, the user manager, the one chat voice player and the analytics events sent from
 * ForwardingCallback(2) maps (user/device properties plus "event").
 */
object RouterUtils {
    /** Start of the current page's stay, set by BaseActivity.onResume. */
    @JvmField
    var startTime = 0L

    /** The player of the chat voice message playing now; released and cleared before another starts. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getUserManager(): UserManager = UserManager.getInstance()

    /** Server config values (system config stored by MainCallback). */
    @JvmStatic
    fun getRemoteConfig(): UserManager = UserManager.getInstance()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?) = TextUtils.isEmpty(text)

    /** Size of the content behind [uri], 0 when unknown. */
    @JvmStatic
    fun getFileSize(uri: Uri): Long = try {
        PeauchApp.instance.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** Sends the event map: its "event" entry is the event name, the rest its properties. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun signAndSend(params: ForwardingCallback) {
        val map = params.target as? TreeMap<String, Any?> ?: return
        val name = map["event"]?.toString() ?: return
        AnalyticsTracker.trackEvent(name, map.filterKeys { it != "event" } as Map<String?, Any?>)
    }

    @JvmStatic
    fun trackEventParams(params: ForwardingCallback) = signAndSend(params)

    /** Sends a TrackParams map: its "event" entry is the event name, the rest its properties. */
    @JvmStatic
    fun send(params: TrackParams) {
        val name = params.params["event"]?.toString() ?: return
        AnalyticsTracker.trackEvent(name, params.params.filterKeys { it != "event" })
    }

    @JvmStatic
    fun trackEvent(event: String) = send(event)

    @JvmStatic
    fun trackChatSend(messageType: String, source: String) = send("chat_send", "messageType" to messageType, "source" to source)

    @JvmStatic
    fun trackGiftSend(status: String, num: Int?, source: String?, price: Int?, giftName: String?) =
        send("gift_send", "status" to status, "num" to num, "source" to source, "price" to price, "giftName" to giftName)

    @JvmStatic
    fun trackBeLikeEvent(anchorId: Int, source: String) = send("be_like_action", "anchorId" to anchorId, "source" to source)

    @JvmStatic
    fun trackPurchaseDiamondsClick(source: String) = send("purchase_diamonds_click", "source" to source)

    private fun send(event: String, vararg values: Pair<String, Any?>) = signAndSend(ForwardingCallback(2).apply {
        putValue(event, "event")
        values.forEach { putValue(it.second, it.first) }
    })
}
