package app.callback3

import android.content.Intent
import android.os.Build
import android.util.Log
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.call.ChargeDialogCallback
import app.callback.StringHelper
import app.callkit.CallManagerProvider
import app.core.AppUtils
import app.callback.StoreDialogCallback
import app.gift.GiftClearCallback
import listener.ConversationListener
import app.imlist.UnReadCountListener
import app.info.AppInfo
import callback.RefreshCallback
import app.message.Conversation
import app.account.PreferenceStore
import ui.ProfileListener
import app.callback.AnalyticsUtils
import app.list.ActivityContract
import payment.VipProductCallback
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
import com.library.common.base.OnItemClickListener
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.social.peachu.PeauchApp
import com.ui.view.gift.GiftLayout
import com.youth.banner.listener.OnPageChangeListener
import io.agora.rtm.RemoteInvitation
import java.io.IOException
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared callback whose behaviour depends on [kind]; [target] holds the object each kind works on.
 */
class ForwardingCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    OnItemClickListener,
    StoreDialogCallback,
    ProfileListener,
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
    IStoreCallback, leave.LeavePayListener, app.list.ListResultListener {

    // ==================== ConstellationPresenter ====================
    override fun onFailure(call: Call, e: IOException) {
        StringHelper.throwIfNotNull((target as ConstellationPresenter).view as ActivityContract?)
    }

    override fun onResponse(call: Call, response: Response) {
        // Any status other than 200 is ignored.
        response.use { if (it.code == 200) StringHelper.throwIfNotNull((target as ConstellationPresenter).view as ActivityContract?) }
    }

    /** Kind 9 leaves target null; any other kind builds the event property map. */
    @JvmField var scriptListener: Any? = null

    constructor(kind: Int) : this(null, kind) {
        when (kind) {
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
                params["\$appId"] = B_2.m
                params["\$env"] = B_2.l
                params["\$deviceId"] = AppInfo.deviceId()
            }
        }
    }

    fun getContent(): String? {
        return (target as RemoteInvitation?)?.content
    }

    // ==================== Event properties ====================
    @Suppress("UNCHECKED_CAST")
    fun putValue(value: Any?, key: String) {
        (target as TreeMap<String, Any?>)[key] = value
    }

    fun add(value: Any?, key: String) = putValue(value, key)

    // ==================== RecentConversationPresenter ====================
    override fun onRecentList(conversations: List<@kotlin.UnsafeVariance Conversation?>?) {
        (target as RecentConversationPresenter).conversationListData.value = conversations?.filterNotNull()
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
                    StringHelper.throwIfNotNull((target as MatchingPresenter).view as ActivityContract?)
                    UserData.saveUser(userData)
                }
            }
        }
    }

    // ==================== LikeActivity ====================
    override fun autoRefreshLayout() {
        (target as LikeActivity).viewBinding.refreshLayout.autoRefresh()
    }

    // ==================== ConversationListener (chat.click) ====================
    override fun onConversationClick(conversation: Conversation) {
        // Channel "999" opens StrangerActivity. Any other channel opens a chat with peer_id.
        if (conversation.channelId.equals("999")) {
            (target as ConversationFragment).context?.let { context ->
                context.startActivity(Intent(context, StrangerActivity::class.java))
            }
        } else {
            (target as ConversationFragment).context?.let { context ->
                ChattingActivity.Companion.startChat(context, conversation.peer_id)
            }
        }
        // The click is tracked in both branches, even when the fragment has no context.
        val params = AnalyticsUtils.singletonMap("source_page", "im_list_page_all")
        params["anchor_id"] = conversation.peer_id
        AnalyticsTracker.track("click_msg", params)
    }

    // ==================== ImgPreviewActivity ====================
    override fun onPageSelected(position: Int) {
        // The video is stopped before the unlock view and the indicator are updated.
        (target as ImgPreviewActivity).previewAdapter?.stopVideo()
        (target as ImgPreviewActivity).setUnlockView(position)
        (target as ImgPreviewActivity).viewBinding.magicIndicator.navigator?.onPageSelected(position)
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

    // ==================== PaymentActivity ====================
    override fun onItemSelected(position: Int, item: Any?) {
        val paymentBean = item as Payment?
        (target as PaymentActivity).paymentBean = paymentBean
    }

    // ==================== VipPresenter ====================
    override fun onResult(data: ArrayList<*>?, limit: ArrayList<*>?) = onProductsLoaded(data, limit)

    override fun onProductsLoaded(cardProduct: ArrayList<*>?, giftProduct: ArrayList<*>?) {
        (target as VipPresenter).view?.onVipProductList(cardProduct)
    }

    /** Kind 24: the VIP store's leave dialog was confirmed. */
    override fun actionOrder() = onCloseDialog()

    override fun onCloseDialog() {
        @Suppress("NAME_SHADOWING")
        when (kind) {
            // Kind 20 notifies CommonCallManager. Every other kind targets VipPurchaseActivity.
            20 -> {
                CommonCallManager.closeCoinDialog(target as CommonCallManager)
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
    override fun showCoinChargeDialog() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    override fun showWillingDiamond() {
        (target as CallPresenter).view?.showWillingDiamond()
    }

    override fun showVipChargeDialog() {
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

    override fun showAdVipDialog() {
        (target as CallPresenter).view?.viewAdVipDialog()
    }

    override fun showVipLimit() {
        (target as CallPresenter).view?.showVipLimit()
    }

    override fun showAdCoinDialog() {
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
}
