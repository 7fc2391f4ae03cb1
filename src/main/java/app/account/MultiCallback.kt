/*
 * Routes callback results from many interfaces into one object: each override casts the untyped
 * target to the type that callback expects and hands the data to that object's view, LiveData or
 * helper. A kind fixed at construction picks between two target types where one interface serves
 * two screens, such as chat versus matching or VIP versus ticket payments. The constructors set
 * kind and target together, so a caller must register an instance only for the interface its
 * target suits, or the cast throws ClassCastException. The companion keeps a shared kind-0
 * instance whose target is a PreferenceStore, and the user getters read from that store.
 */
package app.account

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.core.AppUtils as MatchingViewHelper
import app.list.ActionListener as PaymentListCallback
import app.callback.StoreDialogCallback
import app.callback.TaskRunnable
import app.callback3.RequestBuilder2
import app.gift.BillingClientImpl
import app.gift.GiftBasketItem
import app.home.popup.LiveDataObserver
import app.imkit.listener.ConversationListener
import app.imkit.listener.ConversationOptionListener
import app.message.Conversation
import app.store.DiamondListCallback
import app.video.AnchorInfoCallback
import com.cb.im.presenter.ChattingPresenter
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.match.MatchingPresenter
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.ugc.PhotoPreviewActivity
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.store.DiamondsPresenter
import com.cb.store.VipPresenter
import com.cb.store.VipTicketPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Product
import com.social.peachu.PeauchApp
import com.ui.view.gift.GiftLayout
import com.youth.banner.listener.OnPageChangeListener
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 通用回调壳类：由构造函数的 [kind] 区分不同接口实现。
 * 数据通过 [target] 传入（RectF、GiftLayout、RequestBuilder2 等），通过 [kind] 明确区分用途。
 */
class MultiCallback : OnPageChangeListener, StoreDialogCallback, DiamondListCallback,
    BillingClientImpl, PaymentListCallback,
    ILookAdDialogCallback, LiveDataObserver, ConversationOptionListener, ConversationListener,
    AnchorInfoCallback, app.list.ListResultListener {
    /**
     * Read by the when blocks: 7 selects the chat branch of the dialog methods, 11 the VIP branch
     * of onPaymentList, and 1 the only action in checkKind.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped on purpose; every override casts it, so its runtime type must match the callback
     * being invoked.
     */
    @JvmField
    var target: Any? = null

    /** The session store (user id, token, role, name, ...) of the shared instance; see [getInstance]. */
    lateinit var preferenceStore: PreferenceStore

    /**
     * Unchecked casts only; both lists, including null, go unchanged to onDiamondPricesLoaded.
     */
    override fun onResult(data: ArrayList<*>?, limit: ArrayList<*>?) =
        onDiamondPricesLoaded(data as ArrayList<Any?>?, limit as ArrayList<Any?>?)

    /**
     * The view, when present, gets both lists, but only the popup list is pushed into the
     * presenter's LiveData.
     */
    override fun onDiamondPricesLoaded(
        diamondForPopup: ArrayList<Any?>?,
        diamondForDialog: ArrayList<Any?>?
    ) {
        val v = target as DiamondsPresenter
        v.view?.onDiamondsList(diamondForPopup as List<Product>?, diamondForDialog as List<Product>?)
        v.diamondForPopupLiveData.setValue(diamondForPopup as List<Product>?)
    }


    /**
     * Used when the caller already owns the target, e.g. a presenter or activity passed with its
     * kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * target depends on kind: 6 a HashMap, 2 a ConcurrentHashMap, 16 the parser pool, 27 a
     * main-thread adapter. Any other kind, including 0, gets the PreferenceStore.
     */
    constructor(kind: Int) {
        this.kind = kind
        // preferenceStore is assigned only in the else branch, so on a kind 6 or kind 2 instance
        // the user getters throw UninitializedPropertyAccessException from the lateinit field.
        when (kind) {
            6 -> target = HashMap<Any?, Any?>()
            2 -> target = ConcurrentHashMap<Any, Any>()
            else -> { preferenceStore = PreferenceStore(PeauchApp.instance, "BasePrefs"); target = preferenceStore }
        }
    }

    /**
     * The Boolean only selects this overload; target stays null and preferenceStore stays unset,
     * so any cast-based callback would throw on this instance.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind at 5 and builds a fresh RequestBuilder2 from the given context as the target.
     */
    constructor(context: Context) {
        this.kind = 5
        target = RequestBuilder2(context)
    }

    /**
     * Any kind other than 1 makes this a no-op; for kind 1 a null presenter also does nothing.
     */
    override fun checkKind() {
        when (kind) {
            1 -> (target as MainActivity).presenter?.showRecommend()
        }
    }





    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Passes the newly selected page index so the activity can refresh its unlock view for that
     * photo.
     */
    override fun onPageSelected(position: Int) {
        PhotoPreviewActivity.updateUnlockView(target as PhotoPreviewActivity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * The getters fall back to an empty string, or role 1, when the key is missing, and map a null
     * from the store to an empty string.
     */
    val userName: String get() {
        return preferenceStore.getString("user_name", "") ?: ""
    }

    val userRole: Int get() {
        return preferenceStore.getInt("user_role", 1)
    }

    val userToken: String get() {
        return preferenceStore.getString("user_token", "") ?: ""
    }

    val userId: String get() {
        return preferenceStore.getString("user_id", "") ?: ""
    }

    /**
     * With kind 7 each dialog request goes to the chat view's matching method; any other kind
     * casts target to MatchingPresenter and makes the same notifyView call whichever dialog was
     * asked for.
     */
    override fun showAdCoinDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.viewAdCoinDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showCoinChargeDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showCoinChargeDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showWillingDiamond() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showWillingDiamond()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showCardCharge() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showCardCharge()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showAdVipDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.viewAdVipDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showAdCard() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showAdCard()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showVipChargeDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showVipChargeDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showFirstChargeVip() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showFirstChargeVip()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showWillingVip() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showWillingVip()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showVipLimit() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showVipLimit()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    /**
     * The code reaches the view only on kind 7; the matching branch drops it.
     */
    override fun showPayInsufficientDialog(code: String) {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showPayInsufficientDialog(code)
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }

    override fun showNewUserGift() {
        when (kind) {
            7 -> (target as ChattingPresenter).view?.showNewUserGift()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).view)
        }
    }



    /**
     * Takes one item from the layout's gift queue and posts a TaskRunnable (kind 14) to the
     * layout's message queue; a null item posts nothing.
     */
    override fun fetchGiftsInBackground() {
        val giftLayout = target as GiftLayout
        val tag = giftLayout.logTag
        var wasInterrupted = false
        try {
            val item: GiftBasketItem? = giftLayout.giftQueue.takeGift()
            if (item != null) {
                giftLayout.post(TaskRunnable(giftLayout, item, false, 14))
            }
        } catch (ie: InterruptedException) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is recorded
            // here and restored in finally for the owning loop to see.
            wasInterrupted = true
            Log.d(tag, "InterruptedException=" + ie.message)
            ie.printStackTrace()
        } catch (ise: IllegalStateException) {
            Log.d(tag, "IllegalStateException=" + ise.message)
            ise.printStackTrace()
        } catch (e: java.lang.Exception) {
            Log.d(tag, "Exception=" + e.message)
            e.printStackTrace()
        } finally {
            if (wasInterrupted) {
                // Re-sets the flag so code further up the stack can still stop on interruption.
                Thread.currentThread().interrupt()
            }
        }
    }


    /**
     * Pushes the anchor data both to the view, if attached, and to the presenter's LiveData for
     * later observers.
     */
    override fun onAnchorInfo(anchorData: AnchorData) {
        val presenter = target as VideoRecommendPresenter
        presenter.view?.onRemoteInfo(anchorData)
        presenter.anchorData.setValue(anchorData)
    }



    override fun onPaymentList(products: ArrayList<Any?>?) {
        when (kind) {
            // Any kind other than 11 is treated as the VIP ticket screen; the product list is cast
            // unchecked to a Payment list.
            11 -> (target as VipPresenter).view?.onPaymentList(products as List<com.net.httpworker.entity.Payment>?)
            else -> (target as VipTicketPresenter).view?.onPaymentList(products as List<com.net.httpworker.entity.Payment>?)
        }
    }

    /**
     * Keeps only conversations that are visible, not pinned and not with the office account; a
     * null input gives a null list, which is still passed to addAll.
     */
    override fun onStrangerListLoaded(strangeList: MutableList<Conversation>?) {
        val activity = target as StrangerActivity
        val list = strangeList
            ?.filter { item ->
                val conversation = item as Conversation
                conversation.visible && !conversation.pinned && (conversation.peerId != activity.getOfficeAccount())
            }?.toMutableList()

        activity.getStrangeAdapter()?.addAll(list)
        val strangeAdapter = activity.getStrangeAdapter()
        if (strangeAdapter != null) {
            // The count is read after addAll, so it includes earlier items: if the adapter held 3
            // and every new entry was filtered out, the empty view stays GONE; with 0 in total it
            // becomes VISIBLE.
            activity.getViewBinding()?.multipleView?.setVisibility(if (strangeAdapter.getItemCount() > 0) View.GONE else View.VISIBLE)
        }
    }


    override fun onCloseDialog() {
        // Delegates to the static closeCoinDialog with target as the manager to close.
        CommonCallManager.closeCoinDialog(target as CommonCallManager)
    }

    /**
     * Double-checked lock so at most one shared instance is created. It is built with kind 0,
     * which falls to the PreferenceStore branch, so the user getters work on it.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: MultiCallback? = null

        @JvmStatic
        fun getInstance(): MultiCallback {
            if (instance == null) {
                synchronized(MultiCallback::class.java) {
                    if (instance == null) {
                        instance = MultiCallback(0)
                    }
                }
            }
            return instance!!
        }
    }
}
