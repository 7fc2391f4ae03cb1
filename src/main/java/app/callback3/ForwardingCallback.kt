package app.callback3

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.cache.CacheDirProvider
import app.cache.CallbackHolder
import app.call.ChargeDialogCallback
import app.callback.StringHelper
import app.callkit.CallManagerProvider
import app.config.BuildInfo
import app.core.AppUtils
import app.decode.DecodeOptions
import app.dialog.StoreDialogCallback
import app.drawable.BitmapDrawableResource
import app.gift.GiftClearCallback
import app.image.DrawableTranscoder
import listener.ConversationListener
import app.imlist.UnReadCountListener
import app.info.AppInfo
import app.kind.Descriptor
import callback.RefreshCallback
import app.lock.WriteLock
import app.message.Conversation
import app.model.ModelCache
import app.account.PreferenceStore
import app.resource.Resource
import app.user.UserDataCallback
import payment.VipProductCallback
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.cb.base.R
import com.cb.call.presenter.CallPresenter
import com.cb.home.HotPresenter
import com.cb.home.MainPresenter
import com.cb.im.presenter.RecentConversationPresenter
import com.cb.match.ConstellationPresenter
import com.cb.match.MatchingPresenter
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.activity.ImgPreviewActivity
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.ConversationFragment
import com.cb.peachu.imkit.ui.LikeActivity
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.peachu.storeui.vip.VipPurchaseActivity
import com.app.report.AnalyticsTracker
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.store.CardsPresenter
import com.cb.store.VipPresenter
import com.facebook.internal.B_2
import com.facebook.l_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.ViewUtils
import com.library.common.base.OnItemClickListener
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.social.peachu.PeauchApp
import com.ui.view.gift.GiftLayout
import com.youth.banner.listener.OnPageChangeListener
import io.agora.rtm.RemoteInvitation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.internal.c_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared callback whose behaviour depends on [kind]; [target] holds the object each kind works on.
 */
class ForwardingCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    OnItemClickListener,
    StoreDialogCallback,
    UserDataCallback,
    UnReadCountListener,
    ConversationListener,
    ChargeDialogCallback,
    VipProductCallback,
    Callback,
    GiftClearCallback,
    RefreshCallback,
    ILookAdDialogCallback,
    OnPageChangeListener,
    app.chat.click.ConversationListener,
    CallbackHolder,
    DrawableTranscoder,
    l_2,
    OnApplyWindowInsetsListener,
    ViewUtils.OnApplyWindowInsetsListener,
    IStoreCallback {

    // ==================== ConstellationPresenter ====================
    override fun onFailure(call: Call, e: IOException) {
        StringHelper.throwIfNotNull((target as ConstellationPresenter).view)
    }

    override fun onResponse(call: Call, response: Response) {
        // Any status other than 200 is ignored.
        if (response.code == 200) StringHelper.throwIfNotNull((target as ConstellationPresenter).view)
    }

    /**
     * The kind picks the type of target that the other methods cast to: 5 is the WriteLock pool,
     * 18 is the descriptor cache, 8 is a ModelCache, 9 leaves target null, and any other kind
     * builds the event property map.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            5 -> target = ArrayDeque<WriteLock>()
            18 -> target = ConcurrentHashMap<Any, Any>(1)
            8 -> target = ModelCache(500L)
            9 -> {}
            else -> {
                // Every key but "channel" starts with '$'. In the TreeMap '$' sorts before
                // letters, so those keys always come before "channel".
                target = null
                val params = TreeMap<String, Any?>()
                target = params
                params["\$ID"] = MultiCallback.getInstance().userId
                params["\$nickname"] = MultiCallback.getInstance().userName
                // An unset gender is sent as "3" and an unset age as "-1". Both numbers are stored
                // as strings, not Ints.
                params["\$sex"] = MultiCallback.getInstance().preferenceStore.getInt("user_gender", 3).toString() + ""
                params["\$version"] = AppInfo.versionName()
                params["\$city"] = MultiCallback.getInstance().preferenceStore.getString("user_city", "")
                params["\$age"] = MultiCallback.getInstance().preferenceStore.getInt("user_age", -1).toString() + ""
                params["\$phoneBrand"] = Build.BRAND
                params["\$osVersion"] = Build.VERSION.RELEASE
                params["\$os"] = "Android"
                params["\$role"] = "1"
                params["\$utmSource"] = AdTrackingInfo.instance.utmSource()
                params["\$platform"] = B_2.o.toString() + ""
                params["channel"] = B_2.j
                params["\$app"] = PeauchApp.instance.getString(R.string.app_name)
                params["\$bundle"] = PeauchApp.instance.packageName
                params["\$locale"] = AppUtils.getCurrentLocaleTag()
                params["\$appId"] = BuildInfo.appId
                params["\$env"] = B_2.l
                params["\$deviceId"] = AppInfo.deviceId()
            }
        }
    }

    // ==================== Descriptor cache ====================
    @Suppress("UNCHECKED_CAST")
    fun getOrPut(dependency: Descriptor, defaultValue: () -> Any): Any {
        // Each descriptor's inner map holds a value only under this one key. That is why the inner
        // maps are created with capacity 1.
        val key = c_2.a
        val cached = getCached(dependency)
        if (cached != null) {
            return cached
        }

        // defaultValue runs only after a cache miss. The value it returns is stored and also
        // returned.
        val declaredDependency = defaultValue()
        // Works only with kind 18, because it needs target to be the ConcurrentHashMap created
        // there.
        val dependencyCache = target as ConcurrentHashMap<Descriptor, MutableMap<Any, Any>>
        var descriptorCache = dependencyCache[dependency]
        if (descriptorCache == null) {
            descriptorCache = ConcurrentHashMap<Any, Any>(1)
            dependencyCache[dependency] = descriptorCache
        }
        descriptorCache[key] = declaredDependency
        return declaredDependency
    }

    @Suppress("UNCHECKED_CAST")
    fun getCached(dependency: Descriptor): Any? {
        val key = c_2.a
        // Returns null when nothing has been stored for this descriptor.
        val dependencyCache = (target as ConcurrentHashMap<Descriptor, Map<Any, Any>>)[dependency]
        return dependencyCache?.get(key)
    }

    // ==================== Lottie network cache ====================
    fun getNetworkCacheDir(): File {
        val cacheDir = File((target as CacheDirProvider).context.cacheDir, "lottie_network_cache")
        // A plain file sitting at the cache path is deleted first, so mkdirs can create the
        // directory in its place.
        if (cacheDir.isFile) cacheDir.delete()
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }

    @Throws(IOException::class)
    fun saveStreamToCache(url: String, inputStream: InputStream, extension: FileExtension): File {
        // The stream is written under the temporary name, with isTemp set to true, not under the
        // final cache name.
        val file = File(getNetworkCacheDir(), cacheFileName(url, extension, true))
        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                var read = inputStream.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                output.flush()
            }
        } finally {
            // The input is closed even when writing fails. The output is closed by use.
            inputStream.close()
        }
        return file
    }

    fun getContent(): String? {
        return (target as RemoteInvitation?)?.content
    }

    // ==================== WriteLock pool ====================
    @Suppress("UNCHECKED_CAST")
    fun acquire(): WriteLock {
        val dequeue = target as ArrayDeque<WriteLock>
        // The deque is locked while polling because acquire and release may run on different
        // threads. An empty pool gives null, so a fresh WriteLock is created.
        return synchronized(dequeue) { dequeue.poll() }
            ?: WriteLock()
    }

    @Suppress("UNCHECKED_CAST")
    fun release(buffer: WriteLock) {
        val dequeue = target as ArrayDeque<WriteLock>
        synchronized(dequeue) {
            // The pool keeps at most 10 locks. A lock released when the pool is full is dropped.
            if (dequeue.size < 10) {
                dequeue.offer(buffer)
            }
        }
    }

    // ==================== Event properties ====================
    @Suppress("UNCHECKED_CAST")
    fun putValue(value: Any?, key: String) {
        (target as TreeMap<String, Any?>)[key] = value
    }

    fun add(value: Any?, key: String) = putValue(value, key)

    // ==================== RecentConversationPresenter ====================
    override fun onRecentList(conversations: List<@kotlin.UnsafeVariance Conversation?>?) {
        (target as RecentConversationPresenter).conversationListData.value = conversations
    }

    // ==================== MainPresenter ====================
    override fun onUnReadCount(unReadCount: Int) {
        (target as MainPresenter).view?.updateImUnReadNum(unReadCount)
    }

    // ==================== User data ====================
    override fun onResult(data: Any?) {
        // Kind 6 updates HotPresenter and kind 12 updates CardsPresenter. Every other kind goes to
        // MatchingPresenter. Kind 12 also posts null, but the other kinds ignore null data.
        @Suppress("NAME_SHADOWING")
        when (kind) {
            6 -> {
                val userData = data as UserData?
                if (userData != null) {
                    (target as HotPresenter).view?.onMyRole(userData.user.role)
                    UserData.saveUser(userData)
                }
            }
            12 -> {
                (target as CardsPresenter).userLiveData.value = data as UserData?
            }
            else -> {
                val userData = data as UserData?
                if (userData != null) {
                    StringHelper.throwIfNotNull((target as MatchingPresenter).view)
                    UserData.saveUser(userData)
                }
            }
        }
    }

    // ==================== LikeActivity ====================
    override fun refresh() {
        LikeActivity.getViewBinding(target as LikeActivity).refreshLayout.autoRefresh()
    }

    // ==================== SupportRequestManagerFragment ====================
    override fun getDescendants(): Set<RequestManager> {
        val descendantFragments = (target as SupportRequestManagerFragment).descendantRequestManagerFragments
        // The set is sized to the fragment count. Fragments that have no request manager are
        // skipped.
        val descendants = HashSet<RequestManager>(descendantFragments.size)
        for (fragment in descendantFragments) {
            if (fragment.requestManager != null) {
                descendants.add(fragment.requestManager)
            }
        }
        return descendants
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 19 has a fragment target, so only kind 19 adds it to the string.
            19 -> super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    // ==================== AppBarLayout ====================
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return (target as AppBarLayout).onWindowInsetChanged(insets)
    }

    // ==================== BottomAppBar ====================
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val bottomAppBar = target as BottomAppBar
        // The bottom inset is saved without any relayout. Only a left or right change moves the
        // cutout and the menu.
        if (bottomAppBar.paddingBottomSystemWindowInsets) {
            bottomAppBar.bottomInset = insets.systemWindowInsetBottom
        }
        var leftInsetsChanged = false
        if (bottomAppBar.paddingLeftSystemWindowInsets) {
            // Compared before assigning, because after the assignment the two values would always
            // be equal.
            leftInsetsChanged = bottomAppBar.leftInset != insets.systemWindowInsetLeft
            bottomAppBar.leftInset = insets.systemWindowInsetLeft
        }
        var rightInsetsChanged = false
        if (bottomAppBar.paddingRightSystemWindowInsets) {
            rightInsetsChanged = bottomAppBar.rightInset != insets.systemWindowInsetRight
            bottomAppBar.rightInset = insets.systemWindowInsetRight
        }
        if (leftInsetsChanged || rightInsetsChanged) {
            // Running animations are cancelled before the cutout and the menu position are
            // recomputed from the new side insets.
            bottomAppBar.cancelAnimations()
            bottomAppBar.setCutoutState()
            bottomAppBar.setActionMenuViewPosition()
        }
        return insets
    }

    // ==================== Bitmap drawable transcoding ====================
    override fun transcode(resource: Resource?, options: DecodeOptions?): Resource? {
        // A null resource stays null. A non-null one is wrapped using target as the Resources.
        return if (resource == null) null else BitmapDrawableResource(target as Resources, resource)
    }

    // ==================== ConversationListener (chat.click) ====================
    override fun onConversationClick(conversation: Conversation) {
        // Channel "999" opens StrangerActivity. Any other channel opens a chat with peer_id.
        if (conversation.channelId.equals("999")) {
            val intent = Intent((target as ConversationFragment).context, StrangerActivity::class.java)
            (target as ConversationFragment).context?.startActivity(intent)
        } else {
            (target as ConversationFragment).context?.let { context ->
                ChattingActivity.Companion.startChat(context, conversation.peer_id)
            }
        }
        // The click is tracked in both branches, even when the fragment has no context.
        val params = StringHelper.newMap("source_page", "im_list_page_all")
        params["anchor_id"] = conversation.peer_id
        AnalyticsTracker.track("click_msg", params)
    }

    // ==================== ImgPreviewActivity ====================
    override fun onPageSelected(position: Int) {
        // The video is stopped at the selected position before the unlock view and the indicator
        // are updated.
        ImgPreviewActivity.getPreviewAdapter(target as ImgPreviewActivity).stopVideo(position)
        ImgPreviewActivity.updateUnlockView(target as ImgPreviewActivity, position)
        ImgPreviewActivity.getViewBinding(target as ImgPreviewActivity).magicIndicator.navigator?.onPageSelected(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    // ==================== CallActivity ====================
    override fun closeDialog() {
        (target as CallActivity).deductionType = 2
        // Closing the dialog sets deductionType to 2. Choosing a product sets it to 1.
        CallManagerProvider.getInstance().logEvent("假视频充值弹窗关闭")
    }

    override fun goCharge(product: Product) {
        (target as CallActivity).deductionType = 1
        CallManagerProvider.getInstance().logEvent("假视频充值弹窗选择")
    }

    // ==================== URL parameters ====================
    @Suppress("UNCHECKED_CAST")
    override fun q(key: String, value: String) {
        // Only the value is URL-encoded, so the key must already be safe. For example, q("name",
        // "a b") adds "name=a+b". Locale.US keeps the formatting independent of the device locale.
        val parameter = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        (target as ArrayList<String>).add(parameter)
    }

    // ==================== PaymentActivity ====================
    override fun onItemSelected(position: Int, item: Any?) {
        val paymentBean = item as Payment?
        PaymentActivity.setPaymentBean(target as PaymentActivity, paymentBean)
    }

    // ==================== VipPresenter ====================
    override fun onProductsLoaded(cardProduct: ArrayList<*>?, giftProduct: ArrayList<*>?) {
        (target as VipPresenter).view?.onVipProductList(cardProduct)
    }

    override fun onCloseDialog() {
        @Suppress("NAME_SHADOWING")
        when (kind) {
            // Kind 20 notifies CommonCallManager. Every other kind targets VipPurchaseActivity.
            20 -> {
                CommonCallManager.onLookAdDialogClosed(target as CommonCallManager)
            }
            else -> {
                run {
                    // With no presenter the activity just finishes. With a presenter it shows an
                    // ad if isShowAd is set, otherwise it finishes.
                    if ((target as VipPurchaseActivity).presenter == null) {
                        (target as VipPurchaseActivity).finishAfterTransition()
                    }
                    (target as VipPurchaseActivity).presenter?.let {
                        if (it.isShowAd) {
                            (target as VipPurchaseActivity).showAd()
                        } else {
                            (target as VipPurchaseActivity).finishAfterTransition()
                        }
                    }
                }
            }
        }
    }

    // ==================== CallPresenter ====================
    override fun showCoinCharge() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    override fun showWillingDiamond() {
        (target as CallPresenter).view?.showWillingDiamond()
    }

    override fun showVipCharge() {
        (target as CallPresenter).view?.showVipCharge()
    }

    override fun showCardCharge() {
        (target as CallPresenter).view?.showCardCharge()
    }

    override fun showPayInsufficientDialog(code: String) {
        (target as CallPresenter).view?.showPayInsufficientDialog(code)
    }

    override fun showAdCard() {
        (target as CallPresenter).view?.showAdCard()
    }

    override fun showFirstChargeVip() {
        (target as CallPresenter).view?.showFirstChargeVip()
    }

    override fun viewAdVipDialog() {
        (target as CallPresenter).view?.viewAdVipDialog()
    }

    override fun showVipLimit() {
        (target as CallPresenter).view?.showVipLimit()
    }

    override fun viewAdCoinDialog() {
        (target as CallPresenter).view?.viewAdCoinDialog()
    }

    override fun showWillingVip() {
        (target as CallPresenter).view?.showWillingVip()
    }

    override fun showNewUserGift() {
        (target as CallPresenter).view?.showNewUserGift()
    }

    // ==================== GiftLayout ====================
    override fun onClearGifts() {
        val giftLayout = target as GiftLayout
        // Any exception from clearing is logged at debug level and not rethrown.
        try {
            GiftLayout.clearGifts(giftLayout)
        } catch (e: Exception) {
            Log.d(giftLayout.logTag, "clearException=" + e.message)
        }
    }

    override fun onFinish() {
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String {
            return "lottie_cache_" + url.replace("\\W+".toRegex(), "") + (if (isTemp) ".temp" + extension.extension else extension.extension)
        }
    }
}
