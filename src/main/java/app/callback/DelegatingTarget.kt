package app.callback

import adcache.AdCache
import ads.AdLoadListener
import ads.AdUnit
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import billing.BillingHolder
import chat.ConversationListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bykv.vk.openvk.BUe.BUe.BUe.SX.SX
import com.cb.home.AnchorHomePresenter
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.mine.MinePresenter
import com.cb.peachu.giftkit.ChargeActionListener
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.FriendFragment
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.imkit.ui.SuperFragment
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.app.report.AnalyticsTracker
import com.cb.store.CardsPresenter
import com.cb.store.DiamondsPresenter
import com.cb.store.VipPresenter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.UserData
import conversation.IntimacyConversationCallback
import dialog.CloseDialogListener
import app.gift.GiftBasketItem
import json.JsonElementItem
import app.message.Conversation
import payment.PaymentListCallback
import payment.VipProductCallback
import response.ResultCallback
import reward.LoadedRewardAd
import reward.RewardAdListenerHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * One object serves many callback roles. `kind` selects the role and `target` holds the object
 * that role casts to, so calling a method meant for another role throws ClassCastException.
 */
class DelegatingTarget : E1.u_2, o5.b, L.a_2, ConversationListener, CloseDialogListener,
    IntimacyConversationCallback, VipProductCallback, PaymentListCallback, B.f_2, b0.n_2,
    AdLoadListener, ChargeActionListener, ResultCallback, B1.b, w3.j_2,
    com.google.android.material.floatingactionbutton.k_2, OnUserEarnedRewardListener, f0.d {

    val kind: Int
    var target: Any? = null

    constructor(kind: Int, arg: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 leaves `target` null, 18 gives the map used by putElement and toJsonObject, and
        // every other kind gives the deque that obtain polls for reuse.
        target = when (kind) {
            13 -> null
            18 -> LinkedHashMap<Any?, Any?>()
            else -> ArrayDeque<Any?>(20)
        }
    }

    constructor(f: Field) {
        kind = 19
        target = f
        // Allows the field to be read and written through reflection even when it is private.
        f.setAccessible(true)
    }

    constructor(source: Y4.d) {
        kind = 0
        target = source.u as zzco<*>
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize())
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun onAdLoaded() {
        val request = target as AdLoaderView
        (request.cache as AdCache).loadedAds.put((request.adUnit as AdUnit).id, request.ad as LoadedRewardAd)
    }

    override fun onSkippableVideo() {
    }

    /**
     * Loops because a single InputStream.read may return fewer bytes than asked. For example, with
     * limit 10 and 4 bytes left, it returns 4.
     */
    @Throws(IOException::class)
    fun readFully(next: ByteArray, limit: Int): Int {
        var totalRead = 0
        var bytesRead = 0
        while (totalRead < limit) {
            bytesRead = (target as InputStream).read(next, totalRead, limit - totalRead)
            if (bytesRead == -1) {
                break
            }
            totalRead += bytesRead
        }
        // EndOfFileException is thrown only when the stream ended before any byte was read. A
        // limit of 0 never enters the loop, so `bytesRead` stays 0 and it returns 0.
        if (totalRead == 0 && bytesRead == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        // A negative count skips nothing.
        if (j < 0L) {
            return 0L
        }
        var remaining = j
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // InputStream.skip may return 0 without being at the end, so one byte is read to tell
            // a stall from end of stream. The return value is the number actually skipped, e.g. 30
            // when asked for 100 with 30 left.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return j - remaining
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val i = (target as InputStream).read()
        if (i == -1) {
            throw EndOfFileException()
        }
        // `read` gives 0..255 or -1, so the result is always 0..255.
        return i.toShort()
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the left getUInt8 runs first and becomes the high byte. Bytes 0x01, 0x02
        // give 258.
        return (getUInt8().toInt() shl 8) or (getUInt8().toInt())
    }

    override fun onVipProducts(arg1: ArrayList<*>, arg2: ArrayList<*>) {
        val view = (target as VipPresenter).getView()
        if (view != null) {
            view.onVipProductList(arg1)
        }
    }

    override fun onPaymentList(arg: ArrayList<*>) {
        (target as CardsPresenter).paymentListLiveData.value = arg
    }

    fun onSendFailed(tag: String?, e: Throwable) {
        Log.i("sendImageOrVideo", "onError source:$tag")
        AnalyticsUtils.logInfo("onError e:", e.message, "sendImageOrVideo")
        val listener = target as OnKeyValueResultCallbackListener?
        if (listener != null) {
            listener.onCallback(tag ?: "", null)
        }
    }

    override fun showCardCharge() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showCardCharge()
        }
    }

    override fun viewAdVipDialog() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.viewAdVipDialog()
        }
    }

    override fun viewAdCoinDialog() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.viewAdCoinDialog()
        }
    }

    override fun showNewUserGift() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showNewUserGift()
        }
    }

    override fun showCoinChargeDialog() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showCoinChargeDialog()
        }
    }

    override fun showWillingDiamond() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showWillingDiamond()
        }
    }

    override fun showVipChargeDialog() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showVipChargeDialog()
        }
    }

    override fun showVipLimit() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showVipLimit()
        }
    }

    override fun showAdCard() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showAdCard()
        }
    }

    override fun showWillingVip() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showWillingVip()
        }
    }

    override fun showFirstChargeVip() {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showFirstChargeVip()
        }
    }

    override fun showPayInsufficientDialog(s: String) {
        val view = (target as VideoRecommendPresenter).getView()
        if (view != null) {
            view.showPayInsufficientDialog(s)
        }
    }

    override fun onIntimacyConversationList(arg: List<*>) {
        val view = (target as FriendConversationPresenter).getView()
        if (view != null) {
            view.onIntimacyConversationList(arg)
        }
    }

    override fun onConversationClick(conversation: Conversation) {
        when (kind) {
            23 -> {
                // A `channelId` of "999" opens StrangerActivity instead of a chat with the peer.
                val isStranger = conversation.channelId == "999"
                val f: Fragment = target as FriendFragment
                if (!isStranger) {
                    val context = f.context
                    if (context != null) {
                        ChattingActivity.start(context, conversation.peer_id)
                    }
                } else {
                    val intent = Intent(f.context, StrangerActivity::class.java)
                    val context = f.context
                    if (context != null) {
                        context.startActivity(intent)
                    }
                }
                // The click event is reported even when the fragment has no context and nothing
                // was opened.
                val params = AnalyticsUtils.singletonMap("source_page", "im_list_page_friends")
                params.put("anchor_id", conversation.peer_id)
                AnalyticsTracker.reportEvent("click_msg", params)
            }
            else -> {
                val isStranger = conversation.channelId == "999"
                val f: Fragment = target as SuperFragment
                if (!isStranger) {
                    val context = f.context
                    if (context != null) {
                        ChattingActivity.start(context, conversation.peer_id)
                    }
                } else {
                    val intent = Intent(f.context, StrangerActivity::class.java)
                    val context = f.context
                    if (context != null) {
                        context.startActivity(intent)
                    }
                }
                val params = AnalyticsUtils.singletonMap("source_page", "im_list_page_super")
                params.put("anchor_id", conversation.peer_id)
                AnalyticsTracker.reportEvent("click_msg", params)
            }
        }
    }

    override fun onResult(result: Any?) {
        when (kind) {
            7 -> {
                val data = result as AnchorData?
                val presenter = target as AnchorHomePresenter
                presenter.anchorData.value = data
                presenter.likeData.value = data
                // `isLiked` is true only for a non-null result whose `checkLike` is 1. A null
                // result clears all three live values.
                presenter.isLiked = data != null && data.checkLike == 1
                presenter.likeAnchorData.value = presenter.isLiked
            }
            else -> {
                val data = result as UserData?
                AnalyticsUtils.logInfo("MinePresenter:", Thread.currentThread().name, "UserModel")
                // Only a non-null user is saved, but null is still posted so observers see the
                // cleared state.
                if (data != null) {
                    UserData.saveUser(data)
                }
                (target as MinePresenter).userLiveData.value = data
            }
        }
    }

    override fun n(): Set<RequestManager> {
        val holders = (target as b0.k_2).a()
        // Holders with no manager are skipped, and the set drops a manager shared by several
        // holders.
        val managers = HashSet<RequestManager>(holders.size)
        @Suppress("UNCHECKED_CAST")
        for (holder in holders as Set<b0.k_2>) {
            val manager = holder.w
            if (manager != null) {
                managers.add(manager)
            }
        }
        return managers
    }

    override fun a(adapter: f0.c_2) {
        val view: View? = (adapter as com.bumptech.glide.request.target.m_2).n
        if (view != null) {
            // Cancels any running animation before the new one starts.
            view.clearAnimation()
            view.startAnimation(AnimationUtils.loadAnimation(view.context, (target as I5.a_2).n))
        }
    }

    override fun onCloseDialog() {
        val activity = target as DiamondsActivity
        // With no presenter the activity just finishes. With one, an ad is shown when isShowAd
        // allows it, otherwise the activity finishes.
        if (activity.presenter == null) {
            activity.supportFinishAfterTransition()
        }
        val presenter: DiamondsPresenter? = activity.presenter
        if (presenter != null) {
            if (presenter.isShowAd()) {
                activity.showAd()
            } else {
                activity.supportFinishAfterTransition()
            }
        }
    }

    /**
     * Copies the stream to `file` in 64 KiB chunks taken from the pool. Returns true only if the
     * whole stream was written and the file closed. An IOException is logged at DEBUG level and
     * yields false.
     */
    override fun i(o: Any, file: File, options: L.g_2): Boolean {
        val inputStream = o as InputStream
        val arrayPool = target as O.g_2
        val buf = arrayPool.d(65536, ByteArray::class.java) as ByteArray
        var out: OutputStream? = null
        var written = false
        try {
            val fileOutputStream = FileOutputStream(file)
            out = fileOutputStream
            while (true) {
                val read = inputStream.read(buf)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buf, 0, read)
            }
            fileOutputStream.close()
            written = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the file on the failure path. After a successful close, the second close has
            // no effect.
            if (out != null) {
                try {
                    out.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, so failures do not drain it.
            arrayPool.j(buf)
        }
        return written
    }

    fun startVideoCache(): Boolean {
        // Once a preloader is set, later calls return true without rebuilding anything.
        if ((target as C0.b?) != null) {
            return true
        }
        val cacheDir = File(j0.c_2.a.cacheDir, "proxy_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        var cache: z0.b? = null
        try {
            cache = z0.b(cacheDir)
            cache.f = 104857600L
            val handler = cache.j
            val trimTask = cache.i
            // Removing first keeps a single trim task pending. It runs 10 seconds later.
            handler.removeCallbacks(trimTask)
            handler.postDelayed(trimTask, 10000L)
        } catch (ignored: IOException) {
        }
        // A failed cache creation returns before any proxy flags are set or threads are started.
        if (cache == null) {
            return false
        }
        y0.h_2.e = true
        y0.h_2.f = true
        y0.h_2.g = 1
        val proxyServerManager = y0.o_2.a()
        // compareAndSet lets only one caller start the server thread, even under concurrent calls.
        if (proxyServerManager.i.compareAndSet(false, true)) {
            val serverThread = Thread(proxyServerManager.h)
            serverThread.name = "csj_proxy_server"
            serverThread.start()
        }
        try {
            val preloader = C0.b()
            this.target = preloader
            preloader.name = "csj_video_cache_preloader"
            (this.target as C0.b).start()
            y0.h_2.a(cache, j0.c_2.a)
            com.bykv.vk.openvk.BUe.BUe.rdk.rdk.b.c()
        } catch (e: Exception) {
            return false
        }
        val maxPreloadBytes = 10485759
        com.bykv.vk.openvk.BUe.BUe.rdk.rdk.b.c().a = maxPreloadBytes
        if (y0.h_2.c) {
            Log.i("TAG_PROXY_Preloader", "MaxPreloadSize: $maxPreloadBytes")
        }
        return true
    }

    override fun onBillingSetupFinished(billingResult: B.j_2) {
        // The code is kept in BillingHolder before the callback runs, so the callback can read it
        // there. A disconnect reports -1 instead.
        val responseCode = billingResult.a
        BillingHolder.responseCode = responseCode
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(responseCode)
    }

    override fun onBillingServiceDisconnected() {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(-1)
    }

    fun obtain(
        outWidth: Int,
        outHeight: Class<*>
    ): O7.d {
        // Reuses a pooled item when the deque has one. Both fields are overwritten, so no values
        // from an earlier use remain.
        var item = (target as ArrayDeque<*>).poll() as O7.d?
        if (item == null) {
            item = O7.d(this)
        }
        item.b = outWidth
        item.c = outHeight
        return item
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardAdListenerHolder).listener.onUserEarnedReward()
    }

    fun putElement(
        element: JsonElementItem,
        key: String
    ): JsonElementItem? {
        // Returns the element previously stored under `key`, or null. Insertion order is kept.
        @Suppress("UNCHECKED_CAST")
        return (target as LinkedHashMap<String, JsonElementItem>).put(key, element)
    }

    fun toJsonObject(): kotlinx.serialization.json.c_2 {
        @Suppress("UNCHECKED_CAST")
        return kotlinx.serialization.json.c_2(target as LinkedHashMap<String, JsonElementItem>)
    }

    override fun toString(): String {
        return when (kind) {
            20 -> super.toString() + "{fragment=" + (target as b0.k_2) + "}"
            else -> super.toString()
        }
    }

    fun getFirstProductId(): String {
        return ((target as zzco<*>).get(0) as B.u_2).a()
    }

    @Throws(InterruptedException::class)
    fun takeGiftBasket(): GiftBasketItem {
        // Blocks until an item is available. The logged size is taken after removal.
        val queue = target as LinkedBlockingQueue<*>
        val item = queue.take() as GiftBasketItem
        Log.d("GiftBasket", "taked size:" + queue.size)
        return item
    }

    companion object {
        /**
         * Every failed check returns the first original url unchanged, so callers always get a
         * usable url.
         */
        @JvmStatic
        fun buildProxyUrl(sx: SX): String {
            val isUrlValid = !TextUtils.isEmpty(sx.IGP())
            // A non-empty IGP value is the cache key. Otherwise the source url is used.
            val cacheKey = if (isUrlValid) sx.IGP() else sx.pr()
            val proxyServerManager = y0.o_2.a()
            val originalUrls = arrayOf(sx.pr())

            if (TextUtils.isEmpty(cacheKey) || proxyServerManager.d == null || proxyServerManager.e == null) {
                return originalUrls[0]
            }
            // Proxying happens only while the manager state is 1.
            if (proxyServerManager.c.get() != 1) {
                return originalUrls[0]
            }

            val urls = v0.a_2.f(originalUrls) ?: return originalUrls[0]

            // An IGP key is sent as both `rk` and `k`. A url key is transformed for `k`.
            val encodedUrls = if (isUrlValid) cacheKey else o0.a_2.a(cacheKey)

            val urlBuilder = StringBuilder(512)
            var proxyRequest: String? = null
            var candidate: String? = null

            // Drops trailing urls until the query fits into 3072 characters
            while (true) {
                if (candidate != null) {
                    // At least one url is always kept. If even one url makes the query longer than
                    // 3072 characters, `proxyRequest` stays null.
                    if (urls.size == 1) break
                    urls.removeAt(urls.size - 1)
                }
                // The builder is reused, so it is cleared before every attempt.
                urlBuilder.delete(0, urlBuilder.length)
                urlBuilder.append("rk=").append(Uri.encode(cacheKey))
                urlBuilder.append("&k=").append(Uri.encode(encodedUrls))
                for (i in 0 until urls.size) {
                    urlBuilder.append("&u").append(i).append("=").append(Uri.encode(urls[i] as String))
                }
                candidate = urlBuilder.toString()
                if (candidate.length <= 3072) {
                    proxyRequest = candidate
                    break
                }
            }
            // For example, with three urls and a 3100-character query, `u2` is dropped and the
            // query rebuilt. If no query fits, the original url is returned.
            if (proxyRequest == null) {
                return originalUrls[0]
            }
            // replaceFirst turns the "https" scheme into "http"
            return ("https://" + y0.o_2.d() + ":" +
                proxyServerManager.b + "?" + proxyRequest).replaceFirst("s", "")
        }
    }
}
