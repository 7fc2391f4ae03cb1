package app.account

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import animatable.AnimatableValue
import animation.BaseKeyframeAnimation
import animation.PathKeyframeAnimation
import animation.PointKeyframeAnimation
import app.block.CallbackAdapter
import app.callback.ActionListener
import app.callback.AdKeyHolder
import app.callback.AdLoadCache
import ads.AdLoadListener
import app.callback.AdLoader
import app.callback.AdResult
import app.callback.DispatchRunnable
import app.callback.MatchingViewHelper
import payment.PaymentListCallback
import app.callback.StoreDialogCallback
import app.callback.TaskRunnable
import app.callback3.RequestBuilder2
import app.gift.BillingClientImpl
import app.gift.GiftBasketItem
import app.home.popup.LiveDataObserver
import app.imkit.listener.ConversationListener
import app.imkit.listener.ConversationOptionListener
import app.construct.InstanceConstructor
import app.message.Conversation
import app.store.DiamondListCallback
import app.video.AnchorInfoCallback
import com.bumptech.glide.load.DataSource
import com.cb.im.presenter.ChattingPresenter
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.match.MatchingPresenter
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.imkit.ui.StrangerActivity
import com.cb.peachu.ugc.PhotoPreviewActivity
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.store.DiamondsPresenter
import com.cb.store.VipPresenter
import com.cb.store.VipTicketPresenter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.JsonIOException
import com.kwai.network.sdk.KwaiAdSDK
import com.kwai.network.sdk.api.KwaiInitCallback
import com.kwai.network.sdk.api.SdkConfig
import com.net.httpworker.entity.AnchorData
import com.social.peachu.PeauchApp
import com.ui.view.gift.GiftLayout
import com.youth.banner.listener.OnPageChangeListener
import gif.GifHeaderParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import shape.CornerSize
import shape.CornerSizeUnaryOperator
import shape.RelativeCornerSize
import transition.FirstLoadTransition
import transition.NoTransition
import transition.Transition
import transition.TransitionFactory
import util.Util
import value.Keyframe

/**
 * 通用回调壳类：由构造函数的 [kind] 区分不同接口实现。
 * 数据通过 [target] 传入（RectF、GiftLayout、RequestBuilder2 等），通过 [kind] 明确区分用途。
 */
class MultiCallback : OnPageChangeListener, InstanceConstructor, StoreDialogCallback, DiamondListCallback,
    BillingClientImpl, PaymentListCallback, ActionListener, CornerSizeUnaryOperator, AdLoadListener,
    ILookAdDialogCallback, LiveDataObserver, ConversationOptionListener, ConversationListener,
    OnApplyWindowInsetsListener, ExtendedFloatingActionButton.Size, KwaiInitCallback, TransitionFactory,
    AnchorInfoCallback, AnimatableValue {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /** The session store (user id, token, role, name, ...) of the shared instance; see [getInstance]. */
    lateinit var preferenceStore: PreferenceStore

    /**
     * Updates the view first, then publishes the popup list.
     */
    override fun onDiamondPricesLoaded(
        diamondForPopup: ArrayList<Any?>?,
        diamondForDialog: ArrayList<Any?>?
    ) {
        val v = target as DiamondsPresenter
        v.getView()?.onDiamondsList(diamondForPopup, diamondForDialog)
        v.getDiamondForPopupLiveData().setValue(diamondForPopup)
    }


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
        when (kind) {
            6 -> target = HashMap<Any?, Any?>()
            2 -> target = ConcurrentHashMap<Any, Any>()
            16 -> {
                // 读取以确保 Util 已初始化
                val hexChars = Util.HEX_CHAR_ARRAY
                target = ArrayDeque<Any?>(0)
            }
            27 -> {
                // Bound to the main looper so the adapter's posts run on the UI thread whatever
                // thread builds it.
                val handler = Handler(Looper.getMainLooper())
                target = CallbackAdapter(handler)
            }
            else -> { preferenceStore = PreferenceStore(PeauchApp.instance, "BasePrefs"); target = preferenceStore }
        }
    }

    /**
     * Leaves target null for callers that set it afterwards.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        this.kind = 5
        target = RequestBuilder2(context)
    }

    override fun checkKind() {
        when (kind) {

        }
    }

    /**
     * Clears the parser's buffers before pooling it so an idle pooled parser holds no frame data.
     * Synchronized because ArrayDeque is not thread-safe. Only valid when target is the ArrayDeque
     * created for kind 16.
     */
    @Synchronized
    fun recycle(data: GifHeaderParser) {
        data.rawData = null
        data.header = null
        @Suppress("UNCHECKED_CAST")
        val temp = target as ArrayDeque<GifHeaderParser?>
        temp.offer(data)
    }



    /**
     * Keeps insets only while the toolbar fits system windows, otherwise stores null.
     * requestLayout runs only when the stored value changes, so repeated identical insets don't
     * trigger layout passes. System window insets are consumed and not passed on to children.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val view = target as CollapsingToolbarLayout
        val newInsets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(view)) insets else null
        if (!ObjectsCompat.equals(view.lastInsets, newInsets)) {
            view.lastInsets = newInsets
            view.requestLayout()
        }
        return insets.consumeSystemWindowInsets()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        PhotoPreviewActivity.updateUnlockView(target as PhotoPreviewActivity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Marks the SDK initialized before forwarding, so the wrapped callback already sees the flag
     * set. onFail leaves it unchanged.
     */
    override fun onSuccess() {
        KwaiAdSDK.sHasInit.set(true)
        (target as SdkConfig).ksInitCallback.onSuccess()
    }

    override fun onFail(perf: Int, msg: String?) {
        (target as SdkConfig).ksInitCallback.onFail(perf, msg)
    }

    /**
     * Missing values read as an empty string, and the role as 1.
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
     * Only kind 7 reaches the chatting view's specific dialog. Every other kind treats target as a
     * MatchingPresenter and makes the same notifyView call whatever dialog was requested.
     */
    override fun showAdCoinDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.viewAdCoinDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showCoinChargeDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showCoinChargeDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showWillingDiamond() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showWillingDiamond()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showCardCharge() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showCardCharge()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showAdVipDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.viewAdVipDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showAdCard() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showAdCard()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showVipChargeDialog() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showVipChargeDialog()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showFirstChargeVip() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showFirstChargeVip()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showWillingVip() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showWillingVip()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showVipLimit() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showVipLimit()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showPayInsufficientDialog(code: String) {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showPayInsufficientDialog(code)
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun showNewUserGift() {
        when (kind) {
            7 -> (target as ChattingPresenter).getView()?.showNewUserGift()
            else -> MatchingViewHelper.notifyView((target as MatchingPresenter).getView())
        }
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingStart
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    /**
     * Removes the collapsed padding from both sides, then adds the extended paddings. For example,
     * measured 200, collapsedPadding 16, start 20 and end 24 give 168 + 44 = 212.
     */
    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        val collapsedSize: Int =
            button.measuredWidth - (button.collapsedPadding * 2)
        return collapsedSize + button.extendedPaddingStart + button.extendedPaddingEnd
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * target must be a ParameterizedType whose first type argument is a Class. EnumSet<Color>
     * gives an empty EnumSet of Color. A raw type or a wildcard argument throws JsonIOException.
     */
    override fun construct(): Any {
        val baseType: Type = target as Type
        if (baseType is ParameterizedType) {
            val typeArgs = baseType.actualTypeArguments
            if (typeArgs[0] is Class<*>) {
                val elementType = typeArgs[0] as Class<*>
                @Suppress("UNCHECKED_CAST")
                val rawSet = EnumSet.noneOf(elementType as Class<Nothing>)
                return rawSet
            } else {
                throw JsonIOException("Invalid EnumSet type: $baseType")
            }
        } else {
            throw JsonIOException("Invalid EnumSet type: $baseType")
        }
    }

    /**
     * takeGift may block. An InterruptedException re-sets the thread's interrupt flag in finally,
     * so code further up the calling thread still sees the interrupt. A null item posts nothing.
     * Other exceptions are logged and swallowed.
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
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Relative sizes pass through unchanged. Absolute sizes become a fraction of the rect height,
     * e.g. a corner of 20 on a rect 200 high gives 0.1. Float division means a zero-height rect
     * yields Infinity, or NaN for a zero corner.
     */
    override fun apply(c: CornerSize): CornerSize {
        val srcRect = target as RectF
        if (c is RelativeCornerSize) {
            return c
        }
        val ratio = c.getCornerSize(srcRect) / srcRect.height()
        return RelativeCornerSize(ratio)
    }

    override fun onAnchorInfo(anchorData: AnchorData) {
        val presenter = target as VideoRecommendPresenter
        presenter.getView()?.onRemoteInfo(anchorData)
        presenter.getAnchorData().setValue(anchorData)
    }

    /**
     * The first resource not served from memory cache gets a FirstLoadTransition. It is created
     * lazily once, then reused through target. Every other load gets no animation.
     */
    override fun build(source: DataSource?, isFirstResource: Boolean): Transition {
        if (source != DataSource.MEMORY_CACHE && isFirstResource) {
            if ((target as FirstLoadTransition?) == null) {
                target = FirstLoadTransition()
            }
            return target as FirstLoadTransition
        }
        return NoTransition.NO_ANIMATION
    }

    /**
     * The list must not be empty, since element 0 is read. A static first keyframe selects the
     * point animation.
     */
    override fun createAnimation(): BaseKeyframeAnimation {
        @Suppress("UNCHECKED_CAST")
        val keyframes = target as List<Keyframe>
        if (keyframes[0].isStatic()) {
            return PointKeyframeAnimation(keyframes, 1)
        }
        return PathKeyframeAnimation(keyframes)
    }

    override fun getKeyframes(): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        return target as List<Any?>
    }

    /**
     * Static only when there is exactly one keyframe and that keyframe is static.
     */
    override fun isStatic(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val keyframes = target as List<Keyframe>
        return keyframes.size == 1 && keyframes[0].isStatic()
    }

    /**
     * Kind 11 routes to the VIP view and every other kind to the ticket view.
     */
    override fun onPaymentList(products: ArrayList<Any?>?) {
        when (kind) {
            11 -> (target as VipPresenter).getView()?.onPaymentList(products)
            else -> (target as VipTicketPresenter).getView()?.onPaymentList(products)
        }
    }

    /**
     * Keeps conversations that are visible, not pinned and not the getOfficeAccount id. A null
     * list stays null.
     */
    override fun onStrangerListLoaded(strangeList: MutableList<Any?>?) {
        val activity = target as StrangerActivity
        val list = strangeList
            ?.filter { item ->
                val conversation = item as Conversation
                conversation.visible && !conversation.pinned && (conversation.id != activity.getOfficeAccount())
            }?.toMutableList()

        activity.getStrangeAdapter()?.addAll(list)
        // Read after addAll, so the count includes the new items. The empty view shows only at
        // zero items, and visibility is left as is when there is no adapter.
        val strangeAdapter = activity.getStrangeAdapter()
        if (strangeAdapter != null) {
            activity.getViewBinding()?.multipleView?.setVisibility(if (strangeAdapter.getItemCount() > 0) View.GONE else View.VISIBLE)
        }
    }


    /**
     * Kind 17 stores the AdLoader and other kinds store the AdResult, both under the holder's key
     * in the cache.
     */
    override fun onAdLoaded() {
        when (kind) {
            17 -> {
                val runnable = target as DispatchRunnable
                (runnable.first as AdLoadCache).loadedAds.put(
                    (runnable.third as AdKeyHolder).key,
                    runnable.second as AdLoader
                )
            }
            else -> {
                val runnable = target as DispatchRunnable
                (runnable.first as AdLoadCache).loadedAds.put(
                    (runnable.third as AdKeyHolder).key,
                    runnable.second as AdResult
                )
            }
        }

    }

    override fun onCloseDialog() {
        CommonCallManager.closeCoinDialog(target as CommonCallManager)
    }

    /**
     * Double-checked lock so at most one shared instance is created. It is built with kind 0,
     * which falls to the PreferenceStore branch, so the user getters work on it.
     */
    companion object {
        @JvmField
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
