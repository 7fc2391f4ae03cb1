/*
 * Bundles several listener interfaces into one object whose callbacks do nothing or return false,
 * except onBlockChecked, which forwards a non-null block to the default EventBus. The companion
 * holds one lazily created shared instance and static helpers: stripping an OkHttp response body,
 * filtering header names, and hashing a path into a file name. The JSON constructor reads its
 * fields without storing them, so both constructors leave the object in the same state.
 */
package app.common

import app.callback.StringHelper
import swipe.CardSwipeListener
import listener.CompletionCallback
import app.conversation.ConversationView
import event.EventMessage
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.cb.router.service.store.IStoreCallback
import com.kwai.network.sdk.api.KwaiInitCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.Product
import com.ui.view.cardstack.Direction
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AppCallbacks : IStoreCallback, KwaiInitCallback, CompletionCallback, ConversationView, CardSwipeListener,
    OnExternalPreviewEventListener {

    constructor(json: JSONObject) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    constructor()

    override fun closeDialog() {
        // Do nothing
    }

    /**
     * A null block posts nothing; otherwise the block is wrapped in a one-element array inside the
     * event.
     */
    override fun onBlockChecked(downloadBlock: Block?) {
        if (downloadBlock != null) {
            val eventMessage = EventMessage(
                9015,
                arrayOf<Block>(downloadBlock)
            )
            EventBus.getDefault().post(eventMessage)
        }
    }

    override fun onFail(i: Int, str: String?) {
        // Do nothing
    }

    override fun onSuccess() {
        // Do nothing
    }

companion object {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object; it is a public var, so callers can also replace it.
     */
    @Volatile
    @JvmField
    var instance: AppCallbacks? = null

    @JvmStatic
    fun withoutBody(response: Response?): Response? {
        // A null response or one without a body is returned as is; otherwise a rebuilt copy with a
        // null body is returned.
        return if (response?.body != null) {
            response.newBuilder().body(null).build()
        } else response
    }

    @JvmStatic
    fun md5WithExtension(str: String): String {
        val index1 = str.lastIndexOf('.')
        val index2 = str.lastIndexOf('/')

        var extension = ""

        // An extension is kept only if the last dot follows the last slash and at most four
        // characters follow it: for "a/b.json" (length 8, dot at 3), 3 + 6 > 8 keeps "json";
        // "a/b.jpeg2" fails 9 > 9. A trailing dot gives an empty extension, so only the hash is
        // returned.
        if (index1 != -1 && index1 > index2 && index1 + 5 + 1 > str.length) {
            extension = str.substring(index1 + 1)
        }

        val hexString: String = try {
            val md5 = MessageDigest.getInstance("MD5").digest(str.toByteArray())
            val sb = StringBuilder()
            for (b in md5) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving a
                // 32-character hash.
                sb.append(String.format("%02x", b))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        }

        if (!TextUtils.isEmpty(extension)) {
            return StringHelper.joinThree(hexString, ".", extension)
        }

        return hexString
    }

    @JvmStatic
    fun getInstance(): AppCallbacks? {
        if (instance == null) {
            synchronized(AppCallbacks::class.java) {
                if (instance == null) {
                    instance = AppCallbacks()
                }
            }
        }
        return instance
    }

    @JvmStatic
    fun isEndToEndHeader(str: String?): Boolean {
        // Returns false for the eight hop-by-hop names, in any letter case, and true for all other
        // names; a null name matches none of them, so it returns true.
        return (!"Connection".equals(str, ignoreCase = true)
                && !"Keep-Alive".equals(str, ignoreCase = true)
                && !"Proxy-Authenticate".equals(str, ignoreCase = true)
                && !"Proxy-Authorization".equals(str, ignoreCase = true)
                && !"TE".equals(str, ignoreCase = true)
                && !"Trailers".equals(str, ignoreCase = true)
                && !"Transfer-Encoding".equals(str, ignoreCase = true)
                && !"Upgrade".equals(str, ignoreCase = true))
    }

}
    override fun onCardDisappeared(view: View?, position: Int) {}

    override fun onCardAppeared(view: View?, position: Int) {}

    override fun onCardDragging(direction: Direction?, ratio: Float) {}

    override fun onCardSwiped(direction: Direction?) {}

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        return false
    }

    override fun onPreviewDelete(position: Int) {

    }

    override fun goCharge(product: Product) {}

}
