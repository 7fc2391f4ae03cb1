/*
 * Extends the call base class with this app's call-end side effects: each end-of-call hook writes
 * a zero-duration call record into the local IM store. Insufficient-balance events open the coin
 * store over the top activity. Companion functions hold the shared logic so StoreCallbackHandler
 * can call them with an explicit manager: closing a store dialog reports a payDialog_call_ event
 * and, for some dialogs, ends an outgoing call. saveCallRecord looks up the message and
 * conversation services from ServiceLocator on each call.
 */
package com.cb.peachu.callkit

import app.account.MultiCallback
import app.adcallback.AdEventReporter
import android.app.Activity
import android.os.Bundle
import app.ui.callbacks.DispatchCallback
import com.cb.advert.AdvertRegistry
import com.cb.call.CallManager
import com.app.report.AnalyticsTracker
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.base.ActivityTracker
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.model.UserModel
import util.CommonUtils
import app.message.Conversation
import app.message.MessageEntity
import app.router.RouterHelper
import app.task.TaskRunnable

class CommonCallManager : CallManager() {
    companion object {
        val instance: CommonCallManager by lazy { CommonCallManager() }

        fun reportPayDialogEvent(manager: CommonCallManager, event: String, function: (value: Any?) -> Unit) {
            // Nothing is requested while callState is 2. Otherwise the page-type key is built from
            // the event code, so "8101" loads "payDialog_call_8101", and the result reaches
            // function through DispatchCallback.
            if (manager.callState == 2) return
            manager.userModel.loadPageTypeInfo("payDialog_call_$event", DispatchCallback(function, 16))
        }

        fun closeCoinDialog(manager: CommonCallManager, ) {
            // Only an outgoing call whose state is not 2 is ended, and the match event is posted
            // before finishCall tears the call down.
            if (manager.isOutgoingCall() && manager.callState != 2) {
                manager.postMatchEvent()
                manager.finishCall("金币意愿弹窗关了", false)
            }
        }

        /**
         * The interstitial event is tracked whether or not an ad is ready, with an empty placement
         * id when none was chosen; showAd runs only when isAdReady returned true.
         */
        fun showCloseInterstitial(manager: CommonCallManager, activity: Activity) {
            val advert = AdvertRegistry.getAdvert()
            val id = advert.randomPlacementId(1)
            val placementId = id
            val ready = advert.isAdReady(placementId)
            AnalyticsTracker.trackEvent("ad_call", mapOf("placement_id" to (id ?: ""),"adFormat" to "Interstitial", "placement" to "close_packages_pop", "ad_if_ready" to ready))
            if (ready) {
                advert.showAd(placementId, activity, AdEventReporter(0))
            }
        }

        fun showAdCardCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showCardChargeCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showCoinChargeCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showFirstChargeCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showNewUserGiftCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showVipChargeCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showWillingDiamondCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }
        fun showWillingVipCloseDialog(manager: CommonCallManager, activity: Activity): (value: Any?) -> Unit = { }

        fun sendCallRecord(userId: String?, friendId: String?, callRecord: CallRecordMessage) = saveCallRecord(userId, friendId, callRecord)

        fun saveCallRecord(userId: String?, friendId: String?, callRecord: CallRecordMessage) {
            // Records are written only when both sides are known; a null or empty id on either
            // side drops the record without notice.
            if (userId.isNullOrEmpty() || friendId.isNullOrEmpty()) return
            val message: MessageEntity = ServiceLocator.getService(MessageService::class.java).generateIMMessage(userId, friendId, callRecord)
            ServiceLocator.getService(MessageService::class.java).insertMessage(message)
            val conversationService = ServiceLocator.getService(ConversationService::class.java)
            // An existing conversation is reused, otherwise one is generated; it is marked not
            // visible before being added, and then addOrUpdateConversation is given the new
            // message.
            val conversation: Conversation? = conversationService.getConversation(userId, friendId) ?: conversationService.generateConversation(userId, friendId)
            conversation?.visible = false
            conversationService.addConversation(conversation)
            conversationService.addOrUpdateConversation(message)
        }
    }

    override val userModel: UserModel by lazy { UserModel() }

    fun showCloseInterstitial(activity: Activity) = showCloseInterstitial(this, activity)

    /** The call screen's coin store: opened over the top activity; closing it does not end the call (StoreCallbackHandler 2). */
    fun openCoinCharge(source: String) {
        CommonUtils.logInfo("openCoinCharge source:", source, "CommonCallManager")
        // Without a top activity the request is dropped and no store is shown.
        val activity = ActivityTracker.getTopActivity() ?: return
        StoreServiceProvider.showCoinChargeDialog(activity, 2, StoreCallbackHandler(this, activity, 2))
    }

    override fun onDeductionReason(source: String) {
        // Only video_deduction tags the shared payEventValue with the low-balance order source and
        // the peer as anchor. The coin store below opens for every source, using the same index 2
        // handler as openCoinCharge.
        if (source == "video_deduction") {
            payEventValue = payEventValue.apply {
                order_source = "video_noenough_balance"
                anchor_id = getPeerId()
            }
        }
        val activity = ActivityTracker.getTopActivity()
        if (activity != null) {
            StoreServiceProvider.showCoinChargeDialog(activity, 2, StoreCallbackHandler(this, activity, 2))
        }
    }

    fun postMatchEvent() {
        val callinfo = callInfo
        CommonUtils.logInfo("source:", callinfo?.callType, "CommonCallManager")
        // Only calls whose type is match_success post TaskRunnable(2) to the main thread; other
        // call types only log.
        if (callinfo?.callType == "match_success") {
            ThreadPool.runOnMainThread(TaskRunnable(2))
        }
    }

    override fun resetCall() {
        val callinfo = callInfo
        // A call that came from matching navigates to the match searching route with an empty
        // bundle before the record is written.
        if (callinfo?.callType == "match_success") {
            val options = Bundle()
            val navigation = RouterHelper.getInstance().build("/match/searching/activity").with(options)
            navigation.navigation()
        }
        val message = CallRecordMessage()
        // Outgoing calls record "Cancel" unless isStrategyCall or isInvitationPending is true,
        // which gives "Refused"; incoming calls record "Opposite Cancel".
        message.message_content = if (isOutgoingCall()) if (!isStrategyCall() && !isInvitationPending()) "Cancel" else "Refused" else "Opposite Cancel"
        message.duration = 0
        val id = MultiCallback.getInstance().userId
        // With caller A and callee B, local id A gives userId A and friendId B, while local id B
        // gives userId B and friendId A.
        val userId = if (getCaller().equals(id)) getCaller() else getCalleeId()
        val friendId = if (getCaller().equals(id)) getCalleeId() else getCaller()
        saveCallRecord(userId, friendId, message)
    }

    override fun onCallReady() {
        val message = CallRecordMessage()
        message.message_content = if (isOutgoingCall()) "Missed" else "Missed"
        message.duration = 0
        val id = MultiCallback.getInstance().userId
        val userId = if (getCaller().equals(id)) getCaller() else getCalleeId()
        val friendId = if (getCaller().equals(id)) getCalleeId() else getCaller()
        saveCallRecord(userId, friendId, message)
    }

    override fun onCallReleased() {
        val message = CallRecordMessage()
        // Outgoing calls record "Opposite Refused" and incoming ones "Refused"; as in the other
        // hooks, the duration is 0.
        message.message_content = if (isOutgoingCall()) "Opposite Refused" else "Refused"
        message.duration = 0
        val id = MultiCallback.getInstance().userId
        val userId = if (getCaller().equals(id)) getCaller() else getCalleeId()
        val friendId = if (getCaller().equals(id)) getCalleeId() else getCaller()
        saveCallRecord(userId, friendId, message)
    }
}
