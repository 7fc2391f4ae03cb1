/*
 * Routes callbacks from many listener interfaces onto one stored `target`, casting it to the type
 * each callback expects and forwarding the data or the call. `kind` picks the branch where one
 * callback serves more than one target type, as in `onConversationClick` and `onResult(Any?)`.
 * Each instance must be built with the target that matches the callbacks that will fire on it,
 * because a mismatched or null target makes the cast throw. Beyond `kind` and `target`, the class
 * holds no state.
 */
package app.callback

import adcache.AdCache
import ads.AdLoadListener
import ads.AdUnit
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import billing.BillingHolder
import app.chat.click.ConversationListener
import com.cb.home.AnchorHomePresenter
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.mine.MinePresenter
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
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.UserData
import dialog.CloseDialogListener
import app.gift.GiftBasketItem
import app.message.Conversation
import response.ResultCallback
import reward.LoadedRewardAd
import reward.RewardAdListenerHolder
import java.util.concurrent.LinkedBlockingQueue

class DelegatingTarget : ConversationListener, CloseDialogListener,
    listener.ConversationListener, app.list.ListResultListener, app.list.ActionListener,
    com.android.billingclient.api.BillingClientStateListener,
    AdLoadListener, StoreDialogCallback, ResultCallback, OnUserEarnedRewardListener {

    /**
     * Branch selector: 23 means the friend list in `onConversationClick` and 7 means the anchor
     * home in `onResult`. Any other value falls through to the `else` branch.
     */
    val kind: Int
    /**
     * The object every callback casts to. Only `onSendFailed` casts it to a nullable type, so a
     * null here makes every other callback throw.
     */
    var target: Any? = null

    /**
     * Leaves `target` null and ignores `arg`, so an instance built this way can only use
     * `onSendFailed` without a failed cast.
     */
    constructor(kind: Int, arg: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onAdLoaded() {
        // Stores the request's loaded ad in the cache's `loadedAds`, keyed by the ad unit's id.
        val request = target as AdLoaderView
        (request.cache as AdCache).loadedAds.put((request.adUnit as AdUnit).id, request.ad as LoadedRewardAd)
    }

    override fun onSkippableVideo() {
    }

    /**
     * Null lists become empty lists, so `onVipProducts` always receives non-null arguments.
     */
    override fun onResult(data: ArrayList<*>?, limit: ArrayList<*>?) = onVipProducts(data ?: ArrayList<Any>(), limit ?: ArrayList<Any>())

    fun onVipProducts(arg1: ArrayList<*>, arg2: ArrayList<*>) {
        val view = (target as VipPresenter).view
        // A null view means no view is attached, and the product list is dropped.
        if (view != null) {
            view.onVipProductList(arg1)
        }
    }

    override fun onPaymentList(arg: ArrayList<*>?) {
        // The cast is unchecked, so a list with the wrong element type is not caught here. It
        // fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        (target as CardsPresenter).paymentListLiveData.value = arg as List<com.net.httpworker.entity.Payment>?
    }

    fun onSendFailed(tag: String?, e: Throwable) {
        Log.i("sendImageOrVideo", "onError source:$tag")
        AnalyticsUtils.logInfo("onError e:", e.message, "sendImageOrVideo")
        // Casting to a nullable type lets a null target skip the callback instead of throwing.
        val listener = target as OnKeyValueResultCallbackListener?
        if (listener != null) {
            // A null tag is reported as an empty string with a null value, so the listener still
            // gets a call for the failure.
            listener.onCallback(tag ?: "", null)
        }
    }

    override fun showCardCharge() {
        // Each `show*` method below does the same thing: it forwards to the
        // `VideoRecommendPresenter` view only while that view is non-null.
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showCardCharge()
        }
    }

    override fun showAdVipDialog() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            // The dialog callbacks map onto the view's `viewAd*` methods rather than methods of
            // the same name.
            view.viewAdVipDialog()
        }
    }

    override fun showAdCoinDialog() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.viewAdCoinDialog()
        }
    }

    override fun showNewUserGift() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showNewUserGift()
        }
    }

    override fun showCoinChargeDialog() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showCoinChargeDialog()
        }
    }

    override fun showWillingDiamond() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showWillingDiamond()
        }
    }

    override fun showVipChargeDialog() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showVipChargeDialog()
        }
    }

    override fun showVipLimit() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showVipLimit()
        }
    }

    override fun showAdCard() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showAdCard()
        }
    }

    override fun showWillingVip() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showWillingVip()
        }
    }

    override fun showFirstChargeVip() {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            view.showFirstChargeVip()
        }
    }

    override fun showPayInsufficientDialog(s: String) {
        val view = (target as VideoRecommendPresenter).view
        if (view != null) {
            // The message string is passed to the view unchanged.
            view.showPayInsufficientDialog(s)
        }
    }

    override fun onRecentList(arg: List<Conversation?>?) {
        val view = (target as FriendConversationPresenter).view
        if (view != null) {
            // The recent list is shown through the view's intimacy-conversation method, and a null
            // list is passed through.
            view.onIntimacyConversationList(arg)
        }
    }

    override fun onConversationClick(conversation: Conversation) {
        // Both branches share one flow: channel "999" opens `StrangerActivity`, and any other
        // channel opens a chat with `peer_id`. For example, with kind 23 and channel "12", the
        // code starts a chat and reports `click_msg` with source `im_list_page_friends`.
        when (kind) {
            23 -> {
                val isStranger = conversation.channelId == "999"
                val f: Fragment = target as FriendFragment
                if (!isStranger) {
                    // A detached fragment has a null context, which skips navigation, but the
                    // click event below is still reported.
                    val context = f.context
                    if (context != null) {
                        ChattingActivity.startChat(context, conversation.peer_id)
                    }
                } else {
                    val context = f.context
                    if (context != null) {
                        val intent = Intent(context, StrangerActivity::class.java)
                        context.startActivity(intent)
                    }
                }
                val params = AnalyticsUtils.singletonMap("source_page", "im_list_page_friends")
                // The clicked peer is reported as `anchor_id` together with the source page.
                params.put("anchor_id", conversation.peer_id)
                AnalyticsTracker.reportEvent("click_msg", params)
            }
            else -> {
                // Every kind other than 23 treats the target as a `SuperFragment` and reports the
                // source as `im_list_page_super`.
                val isStranger = conversation.channelId == "999"
                val f: Fragment = target as SuperFragment
                if (!isStranger) {
                    val context = f.context
                    if (context != null) {
                        ChattingActivity.startChat(context, conversation.peer_id)
                    }
                } else {
                    val context = f.context
                    if (context != null) {
                        val intent = Intent(context, StrangerActivity::class.java)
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
                // The same object is posted to both `anchorData` and `likeData`.
                presenter.anchorData.value = data
                presenter.likeData.value = data
                // The result is true only for non-null data with `checkLike == 1`. For example,
                // `checkLike` 0 or a null result gives false.
                presenter.isLiked = data != null && data.checkLike == 1
                presenter.likeAnchorData.value = presenter.isLiked
            }
            else -> {
                // Every kind other than 7 treats the result as user data for a `MinePresenter`.
                val data = result as UserData?
                AnalyticsUtils.logInfo("MinePresenter:", Thread.currentThread().name, "UserModel")
                // Only non-null data is saved, but a null result is still posted to
                // `userLiveData`.
                if (data != null) {
                    UserData.saveUser(data)
                }
                (target as MinePresenter).userLiveData.value = data
            }
        }
    }

    override fun onCloseDialog() {
        val activity = target as DiamondsActivity
        // Without a presenter the activity finishes, and the block below is skipped because it
        // re-reads the same null field.
        if (activity.presenter == null) {
            activity.supportFinishAfterTransition()
        }
        val presenter: DiamondsPresenter? = activity.presenter
        if (presenter != null) {
            // With a presenter, `isShowAd` decides between showing an ad and finishing the
            // activity.
            if (presenter.isShowAd) {
                activity.showAd()
            } else {
                activity.supportFinishAfterTransition()
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
        val responseCode = billingResult.responseCode
        // The code is stored in `BillingHolder` before the target function runs, so the callback
        // can read it there.
        BillingHolder.responseCode = responseCode
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(responseCode)
    }

    override fun onBillingServiceDisconnected() {
        // On disconnect the function receives -1 instead of a code from a `BillingResult`.
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(-1)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardAdListenerHolder).listener.onUserEarnedReward()
    }

    /**
     * Blocks until the queue has an item, or throws `InterruptedException` if the waiting thread
     * is interrupted.
     */
    @Throws(InterruptedException::class)
    fun takeGiftBasket(): GiftBasketItem {
        val queue = target as LinkedBlockingQueue<*>
        val item = queue.take() as GiftBasketItem
        // The size is logged after the take, so it counts only the items still waiting.
        Log.d("GiftBasket", "taked size:" + queue.size)
        return item
    }
}
