/*
 * Drives a single video call from first invite to teardown. It keeps the current call in
 * `callInfo` and its phase in `callState`. An outgoing call starts with `inviteCall`, which
 * creates a fresh `CallInfo` and sets state 1. An incoming one arrives through
 * `onReceiveInvitation`, `onReceiveMsg` or `fcmPush`. `onCallAccepted` leads to `joinChannel`,
 * which moves to state 2. Every ending funnels into `finishCall`. It disposes every named timer in
 * `disposables`, resets state to 0, nulls `callInfo` and `callView`, and leaves the RTC channel.
 * Later callbacks from the old call then fail their channel and state checks.
 */
package com.cb.call

import account.AccountManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import bus.BusEvent
import callback.InviteFailureCallback
import callcore.BaseCallManager
import callcore.CallSignalListener
import callcore.CallStateListener
import contract.CallView
import app.call.bean.CallInfo
import com.cb.peachu.callkit.CallKitManager
import com.app.report.ReportManager
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.ImServiceLocator
import com.cb.rtm.im.call.RtmCallSignalManager
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.MessageService
import com.library.common.GlobalState
import com.library.common.base.AppForegroundListener
import com.library.common.base.AppLifecycle
import com.library.common.handler.MainHandler
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.model.CallModel
import com.net.httpworker.model.UserModel
import com.social.peachu.PeauchApp
import heartbeat.HeartCheckCallback
import helper.ErrorMessageHandler
import imlistener.IMMessageListener
import app.message.MessageEntity
import interceptor.CallInterceptor
import io.agora.rtm.LocalInvitation
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.RequestRunner
import notify.IncomingCallTask
import observer.CallRequestObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import peer.PeerTask
import request.ParamsBuilder
import rtcevent.RtcCallback
import signal.InvitationResultCallback
import stats.CallStats
import storage.KeyValueStore
import task.CallTask
import util.CommonUtils
import util.RtcHelper
import callback.ValueHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Several paths cast `this` to `CallKitManager`, so a concrete subclass that is not one throws
 * `ClassCastException` at those casts.
 */
abstract class CallManager : BaseCallManager(), CallSignalListener, CallStateListener,
    RtcCallback,
    IMMessageListener, AppForegroundListener,
    HeartCheckCallback {
    init {
        // `makeCall` overwrites this value with 5137 and, on a transfer, with 5154.
        requestType = 5120
    }

    // 0: 空闲, 1: 呼叫中, 2: 通话中
    var callState = -1
    val requestCache = ParamsBuilder(12, false)
    /**
     * When null, `makeCall` neither builds nor sends an invitation and stores a null `payment`.
     */
    var callSignalManager: RtmCallSignalManager? = null
    /**
     * This is the only record of the current call. `recordCallInfo` replaces it wholesale, and
     * `finishCall` sets it to null, after which every getter below returns null.
     */
    var callInfo: CallInfo? = null
    /**
     * It is set to null by `finishCall`, so a screen must be attached again for each call; every
     * use here is null-safe.
     */
    var callView: CallView? = null

    val context: PeauchApp by lazy { PeauchApp.instance }
    val callModel: CallModel by lazy { CallModel() }
    open val userModel: UserModel by lazy { UserModel() }
    /**
     * Timers are held by name: "wait_timeout", "duration", "push_wait_timeout",
     * "story_user_not_operation" and "delayDisposable<index>". Assigning an existing key replaces
     * the entry without disposing the old one; `finishCall` disposes and clears all of them.
     */
    val disposables: MutableMap<String, Disposable?> by lazy { mutableMapOf() }

    /**
     * Holds the heartbeat error count for each channel name, and a null channel is a valid key.
     */
    val heartCheckErrorMap: HashMap<String?, Int> by lazy { HashMap() }
    val interceptors: MutableList<CallInterceptor> by lazy { mutableListOf<CallInterceptor>() }
    val calleeInterceptors: MutableList<CallInterceptor> by lazy { mutableListOf<CallInterceptor>() }
    val gson: JsonConverter by lazy { JsonConverter() }

    abstract fun onDeductionReason(reason: String)
    abstract fun resetCall()
    abstract fun onCallReady()
    abstract fun onCallReleased()

    // The names the RTC actions, the call screen and the websocket use for the members below.
    val channel: String? @JvmName("channelValue") get() = getChannel()
    val peerId: String? @JvmName("peerIdValue") get() = getPeerId()
    val caller: String? @JvmName("callerValue") get() = getCaller()
    val callee: String? @JvmName("calleeValue") get() = getCallee()
    val gsonLazy: Lazy<JsonConverter> get() = lazyOf(gson)
    fun getCallerUid() = getCaller()
    fun getCalleeUid() = getCallee()
    fun isCaller() = isOutgoingCall()
    fun isTryCall() = isStrategyCall()
    /**
     * This is false when `callInfo` is null, so only a present call explicitly marked not real
     * counts.
     */
    fun isFakeCall() = callInfo?.isRealCall == false
    fun getAnchorId() = getPeerId()
    fun getAnchorData(uid: String?) = findAnchorData(uid)
    fun getAnchorAgoraId() = getChannel()
    fun handleCallError(reason: String?, isReportCallRecord: Boolean) = finishCall(reason, isReportCallRecord)
    fun runInterceptors(list: List<CallInterceptor>) = isCallPending(list)
    /** The remote user joined: the 60-s wait timer stops and the call duration starts counting. */
    fun setRemoteJoined(joined: Boolean) = refreshWaitTimer(joined)
    fun onVideoStart() = startFakeVideo()
    fun onFcmPush(remoteId: String?) = fcmPush(remoteId)
    fun logEvent(eventName: String) = reportCallEvent(eventName)
    /**
     * Resolves to the two-argument companion function, passing this manager.
     */
    fun countHeartCheckError(channel: String?) = countHeartCheckError(this, channel)
    fun refreshUserInfo() = refreshUserInfo(this)

    /**
     * Hang-up is allowed only in state 2; otherwise the screen's call button is re-enabled with
     * `aboutCallBtn(true)` and nothing is sent.
     */
    fun requestHangUp(fakeVideoReason: String, isManual: Boolean) {
        if (callState != 2) {
            showToast(context.getString(R.string.not_hand_up))
            callView?.aboutCallBtn(true)

            return
        }
        // Fake calls are closed through `closeFakeCall` and finished at once with a call record.
        // Real calls are not finished here, because the server hang-up result goes to the
        // observer.
        if (callInfo != null && callInfo?.isRealCall == false) {
            callModel.closeFakeCall(getChannel(), fakeVideoReason, isManual)
            finishCall("关闭假通话:$fakeVideoReason", true)
            return
        }
        // The result is discarded; the call still starts loading the anchor data if it is not
        // cached.
        findAnchorData(getPeerId())
        val observer = CallRequestObserver(this as CallKitManager, 3)
        val params = ParamsBuilder(18)
        params.put(getChannel(), "channel_name")
        RequestRunner.executeWith(callModel.getApi().hangUp(params.build()), callModel.compositeDisposable, observer)
    }

    /**
     * The first interceptor returning true stops the scan, and only that one gets `onIntercepted`.
     * An empty list yields false.
     */
    fun isCallPending(list: List<CallInterceptor>): Boolean {
        var result = false
        for (item in list) {
            result = item.intercept(callInfo, this)
            if (result) {
                item.onIntercepted()
                break
            }
        }
        return result
    }

    fun isOutgoingCall(): Boolean {
        // The caller's uid is stored in `tag`, so the call is outgoing when `tag` matches the
        // logged-in uid.
        return callInfo != null && callInfo?.tag.equals(AccountManager.getInstance().getUid())
    }

    fun isStrategyCall(): Boolean {
        return callInfo?.callType == "strategy_call"
    }

    /**
     * This reads the `isStrategyCall` flag on `CallInfo`, unlike `isStrategyCall()`, which
     * compares `callType`; a null `callInfo` gives false.
     */
    fun isInvitationPending(): Boolean {
        return callInfo?.isStrategyCall ?: false
    }

    fun onCallAccepted(callInfo: CallInfo?) {
        CommonUtils.logInfo("onAcceptedByPeer :", callInfo?.toString(), "[ CallManager ]")
        // An acceptance is ignored unless it equals the current call and the call is still ringing
        // (state 1), so late or stale accepts are dropped.
        if (callInfo == null || callInfo != this.callInfo || callState != 1) {
            return
        }
        this.callInfo?.payment = callInfo.payment
        this.callInfo?.callRecord = callInfo.callRecord

        val uid = getCaller()
        // This joins with the caller's uid and the token and channel carried on the current call.
        joinChannel(uid, this.callInfo?.token, this.callInfo?.channel)
    }

    fun checkDeduction(info: String?) {
        // 没接通不需要处理
        if (callState != 2) {
            return
        }
        try {
            // A null parse result returns quietly; parse exceptions are caught below and only
            // printed.
            val deduction = gson.fromJson(DeductionData::class.java, info) as DeductionData? ?: return
            // A deduction triggers only for the current channel and when the balance is strictly
            // below the price: balance 30 with price 60 fires, while 60 with 60 does not.
            if (deduction.channel == getChannel() && deduction.balance < deduction.price) {
                // 余额不足
                callView?.keyboardHideAndShow(false)
                onDeductionReason("video_deduction")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The `uid` argument is only logged; matching is done on the channel alone.
     */
    fun onJoinChannelSuccess(uid: Int, channel: String?) {

        Log.i("[ CallManager ]", "onJoinChannelSuccess==$uid")
        if (channel != getChannel()) {
            Log.i("[ CallManager ]", "onJoinChannelSuccess:频道不一致")
            Log.i("[ CallManager ]", "onJoinChannelSuccess channel:$channel")
            CommonUtils.logInfo("onJoinChannelSuccess getChannel:", getChannel(), "[ CallManager ]")

            return
        }
        val anchorData = findAnchorData(getPeerId())
        // Anchors with `sub_item` 2 get no wait timer. A cache miss returns null here, so such an
        // anchor still gets the timer if its data is not loaded yet.
        if (anchorData?.anchor?.sub_item == 2) {
            Log.i("[ CallManager ]", "onJoinChannelSuccess 假主播")
            return
        }
        // After 60 s without `refreshWaitTimer` disposing "wait_timeout", the call is hung up with
        // reason "wait_timeout".
        val timer = Observable.timer(60, TimeUnit.SECONDS)
        val localDisposable = CommonUtils.applySchedulers(timer)
            .subscribe { hangUp("wait_timeout") }

        disposables["wait_timeout"] = localDisposable

        callView?.connectWait()
    }

    fun onReceiveInvitation(info: CallInfo?) {
        CommonUtils.logInfo("onReceiveInvitation :", info?.toString(), "[ CallManager ]")
        // The receive point is reported before the busy and state checks, so invitations that are
        // then ignored are still reported. A strategy-type call or a pending strategy call is not
        // reported.
        if (info != null && info.callType != "strategy_call" && !isInvitationPending()) {
            val channel = info.channel
            val caller = info.tag
            val params = ParamsBuilder(18)
            params.put(channel, "channel_name")
            params.put("receive_invite", "point_type")
            // `remote_id` is sent only when the caller id is all digits, so `toInt()` cannot fail
            // on letters.
            if (!caller.isNullOrEmpty() && TextUtils.isDigitsOnly(caller)) {
                params.put(caller.toInt(), "remote_id")
            }
            RequestRunner.execute(callModel.getApi().reportCallPoint(params.build()), callModel.compositeDisposable)
        }
        // An invitation is ignored while another call is ringing or active.
        if (callState > 0) {
            return
        }
        val isBusy = GlobalState.callBusyLiveData.value
        // The invitation is also dropped while the global busy flag is set or a payment flow is in
        // progress.
        if ((isBusy ?: false) || StoreServiceProvider.isInPayment()) {
            return
        }
        // State must become 1 before the call screen opens, since `onBecameForeground` and
        // `onCallAccepted` check for 1.
        callState = 1
        // A type already recorded wins over the incoming one. For example, `fcmPush` records
        // "push", the later invitation keeps "push", and `openCallActivity` then cancels
        // "push_wait_timeout".
        if (!this.callInfo?.callType.isNullOrEmpty() && info != null) {
            info.callType = this.callInfo?.callType
        }
        this.callInfo = info
        openCallActivity()
        MainHandler.post(CallTask(7))
        reportCallEvent("receive_call")
    }

    fun openCallActivity() {
        // In the background only an incoming-call task is posted. The foreground branch below
        // opens the screen, cancels the push timer for push calls, and preloads profiles.
        if (AppLifecycle.instance.isBackground) {
            MainHandler.post(IncomingCallTask(getPeerId(), this as CallKitManager, 18))
        } else {
            MainHandler.post(PeerTask(getPeerId(), 0))

            val callKit = this as CallKitManager
            Log.i("[ CallManager ]", "jumpCallActivity")
            MainHandler.post(CallTask(3))
            callKit.postMatchEvent()

            // A second later, once the call screen is up, it shows the peer's profile.
            GlobalScope.launch(Dispatchers.Main) {
                openToCallAct(this@CallManager)
            }

            if (callInfo?.callType.equals("push")) {
                callView?.aboutCallBtn(true)

                val callerInviteTimeout = disposables["push_wait_timeout"]
                callerInviteTimeout?.dispose()
            }
            // This preloads the peer's data and the first pending callee's data; the two differ
            // after a transfer.
            loadAnchorData(getPeerId())
            loadAnchorData(getCalleeId())
        }
    }

    fun joinChannel(uid: String?, token: String?, channel: String?) {
        // Any missing value ends the call without a record. The token is never written in full; a
        // non-empty token appears as "***".
        if (uid.isNullOrEmpty() ||
            token.isNullOrEmpty() ||
            channel.isNullOrEmpty()
        ) {
            Log.i(
                "[ CallManager ]", "joinChannel 参数缺失" +
                        " uid=$uid" +
                        ",token=${if (token.isNullOrEmpty()) token else "***"}" +
                        ",channel=$channel"
            )
            finishCall("加入频道失败,缺少uid ,token ,channel", false)

            return
        }

        CommonUtils.logInfo(
            "joinChannel newToken==",
            "***",
            "[ CallManager ]"
        )

        // Reaching state 2 here is what enables `requestHangUp`, `checkDeduction`,
        // `onServerEndCall` and the heartbeat limit.
        callState = 2
        callView?.startCall()

    }

    fun makeCall(info: CallBaseInfo?) {
        // A new outgoing invite cancels the 60-s idle timer started by `onReceiveMsg`.
        disposables["story_user_not_operation"]?.dispose()
        requestType = 5137

        // This must be read before `payment` is overwritten below, or the transfer branch would
        // cancel the new invitation instead of the previous one.
        val lastInvitation = callInfo?.payment
        callInfo?.apply {
            val newCallee = info?.callee
            // `getCalleeId` returns the first entry, so the first callee stays first. If callee A
            // was recorded and the call is transferred to B, the list becomes [A, B] and
            // `getCalleeId` still returns A.
            if (!pendingEvents.contains(newCallee)) {
                pendingEvents.add(newCallee)
            }
        }
        callInfo?.copyFrom(info)
        val invitation = callSignalManager?.let { signalManager ->
            val callee = getCallee()
            val channel = callInfo?.channel
            Log.i("RtmCallSignalManager", "createLocalInvitation:" + RtmCallSignalManager.getCallManager())
            signalManager.prepare()
            val localInvitation = RtmCallSignalManager.getCallManager()?.createLocalInvitation(callee)
            // The channel name is used both as the invitation's channel id and as its content.
            localInvitation?.setChannelId(channel)
            localInvitation?.setContent(channel)
            ValueHolder(localInvitation, 3)
        }

        callInfo?.payment = invitation
        // `prepare()` runs again before sending, just as it did before creating the invitation.
        callSignalManager?.let { signalManager ->
            Log.i("RtmCallSignalManager", "sendLocalInvitation:" + RtmCallSignalManager.getCallManager())
            signalManager.prepare()
            RtmCallSignalManager.getCallManager()?.sendLocalInvitation(
                invitation?.value as LocalInvitation?,
                InvitationResultCallback(this, 3)
            )
        }

        // 转接时取消上一个邀请
        if (callInfo?.connected == true) {
            requestType = 5154

            callSignalManager?.cancelLocalInvitation(lastInvitation, this)

            if (callInfo?.connected == false) {
                reportCallEvent("cancel_call")
            }
        }

        // Strategy calls show the waiting view immediately after the invite goes out.
        if (isStrategyCall() || isInvitationPending()) {
            callView?.connectWait()
        }

        reportCallEvent("make_call")
    }

    fun loadAnchorData(uid: String?) {
        // Null or empty ids are skipped. `toInt()` throws `NumberFormatException` on any other
        // non-numeric id.
        if (uid.isNullOrEmpty()) {
            return
        }
        // The request source is built from the call type and the channel.
        val callSource = CommonUtils.joinThree(
            callInfo?.callType,
            "&",
            callInfo?.channel
        )
        userModel.getAnchorInfo(
            uid.toInt(),
            callSource,
            AnchorInfoObserver(this)
        )
    }

    fun onServerEndCall(channel: String?, from: String?) {
        if (callState != 2) {
            return
        }
        // The request is honoured only for the current channel and only when it names the peer as
        // sender.
        if (channel != callInfo?.channel || getPeerId() != from) {
            return
        }
        hangUp("服务端要求结束通话")
    }

    fun transferCall(info: CallBaseInfo?) {
        Log.i("[ CallManager ]", "transferCall==start")
        // Transfer applies only while ringing. An empty new callee turns the transfer into a
        // cancel.
        if (callState != 1) {
            return
        }

        if (info?.callee.isNullOrEmpty()) {
            cancelCall()

            return
        }

        CommonUtils.logInfo("transferCall new callee:", info?.callee, "[ CallManager ]")
        Log.i("[ CallManager ]", "transferCall current callee:${callInfo?.callee}")
        // A transfer needs a different callee on the same channel; otherwise nothing happens.
        if (info?.callee != callInfo?.callee && info?.channel.equals(getChannel())) {
            Log.i("[ CallManager ]", "transferCall start transfer")
            callInfo?.connected = true
            makeCall(info)
        }
    }

    fun refreshWaitTimer(isStart: Boolean) {
        // This stops the 60-s join timeout. `Observable.interval(0, 1, SECONDS)` emits 0
        // immediately and then 1, 2, …, so `duration` holds the elapsed whole seconds: after 90 s
        // it is 90.
        disposables["wait_timeout"]?.dispose()
        val timer = Observable.interval(0, 1, TimeUnit.SECONDS)
        val localDisposable =
            CommonUtils.applySchedulers(timer).subscribe { count ->
                callInfo?.duration = count
            }

        disposables["duration"] = localDisposable

    }

    fun reportCallEvent(eventName: String) {
        try {
            val eventParams = LinkedHashMap<String, Any?>()
            // `toString()` on a null id yields the text "null" rather than failing.
            eventParams["anchor_id"] = getPeerId().toString()
            eventParams["source"] = callInfo?.callType.toString()
            eventParams["call_channel_id"] = getChannel().toString()

            Log.d("[ CallManager ]", "analyticsCall: eventName: $eventName,isRealCall:${callInfo?.isRealCall}")
            // Reporting has a side effect: a call flagged as strategy is permanently marked not
            // real here, which later changes `finishCall` and `hangUp`.
            if (callInfo != null && callInfo?.isStrategyCall == true) {
                callInfo?.isRealCall = false
            }
            Log.d("[ CallManager ]", "analyticsCall: eventName: $eventName,isRealCall:${callInfo?.isRealCall}")
            eventParams["call_type"] = if (callInfo?.isRealCall == false) "strategy_video" else "real_talk"

            eventParams["call_duration"] = callInfo?.duration.toString()
            eventParams["is_free"] = callInfo?.freeCall.toString()

            val anchorData = findAnchorData(getPeerId())
            // Real calls take their extra fields from the global `payEventValue`. Strategy calls
            // report only the first video id, and only when that list is non-empty.
            if (callInfo?.isRealCall == true)
            {
                // 真实通话
                // 视频id用固定值：real_talk
                eventParams["strategy_video_id"] = "real_talk"
                eventParams["anchor_level"] = payEventValue.anchor_level ?: ""
                eventParams["anchor_country"] = payEventValue.anchor_country ?: ""
                eventParams["cover"] = payEventValue.cover ?: ""
                eventParams["position_id"] = payEventValue.position_id ?: -1
                eventParams["anchor_type"] = payEventValue.anchor_type ?: ""
            }
            else
            {
                // 策略通话
                // 视频id取策略视频列表中的第一个
                val videos = anchorData?.anchor?.call_videos
                if (videos != null && videos.isNotEmpty())
                    eventParams["strategy_video_id"] = videos[0].vid.toString()
            }

            ReportManager.logEvent(eventName, eventParams)

            // A second per-channel event is logged only when a channel exists. It is keyed by
            // channel plus local uid, stamps "client_<eventName>" with the local time, and copies
            // every parameter with a "client_" prefix.
            if (!getChannel().isNullOrEmpty()) {
                val event = LinkedHashMap<String, Any?>()
                event["call_channel_id"] = getChannel().toString()
                event["client_$eventName"] = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).format(Date(System.currentTimeMillis()))

                for ((key, value) in eventParams) {
                    event["client_$key"] = value
                }
                ReportManager.logChannelEvent(getChannel() + AccountManager.getInstance().getUid(), event)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun inviteCall(uid: String?, source: String?) {
        // A new `CallInfo` replaces any previous one, with the local user as caller, before
        // interceptors run.
        recordCallInfo(AccountManager.getInstance().getUid(), uid, source)
        reportCallEvent("click_call")

        // When an interceptor blocks the call, it ends without a record and without a server
        // request.
        if (isCallPending(interceptors)) {
            callView?.aboutCallBtn(true)
            finishCall("拦截器拦截", false)

            return
        }
        MainHandler.post(CallTask(5))

        callState = 1
        val callSource = callInfo?.callType
        Log.d("[ CallManager ]", "call: invitedCall:userId: $uid, callSource: $source,callInfo.CallSource: $callSource")

        val params = ParamsBuilder(18)
        // `toInt()` throws on a non-numeric uid; a null uid sends a null `remote_id`.
        params.put(uid?.toInt(), "remote_id")
        params.put(callInfo?.callType, "page_location")
        RequestRunner.executeWith(
            callModel.getApi().inviteCall(params.build()),
            callModel.compositeDisposable,
            CallRequestObserver(this, 1)
        )
    }

    fun cancelCall() {
        // These checks run in order: only the caller may cancel, and an active call (state 2) must
        // be hung up instead.
        if (!isOutgoingCall()) {
            showToast(context.getString(R.string.not_cancel_call))
            callView?.aboutCallBtn(true)

            return
        }

        if (callState == 2) {
            showToast(context.getString(R.string.call_in_progress))
            callView?.aboutCallBtn(true)

            return
        }

        // Without a channel there is nothing to cancel on the server, so the call is reset and
        // finished locally.
        if (getChannel().isNullOrEmpty()) {
            resetCall()
            finishCall("cancel(),channel is null", false)
            return
        }

        val params = ParamsBuilder(18)
        params.put(getChannel(), "channel_name")
        RequestRunner.executeWith(
            callModel.getApi().cancelCall(params.build()),
            callModel.compositeDisposable,
            CallRequestObserver(this, 2)
        )
    }

    fun hangUp(reason: String) {
        // 处理挂断结束通话接口
        val anchorData = findAnchorData(getPeerId())
        // A missing `callInfo` is treated as a real call. Real calls with a `sub_item` 2 anchor,
        // and all non-real calls, are closed through `closeFakeCall`. Other real calls send the
        // hang-up request with no observer, because the call is finished locally below.
        if (callInfo == null || callInfo?.isRealCall == true) {
            if (anchorData?.anchor?.sub_item == 2) {
                callModel.closeFakeCall(
                    getChannel(),
                    reason,
                    false
                )
            } else {
                val params = ParamsBuilder(18)
                params.put(getChannel(), "channel_name")
                RequestRunner.executeWith(callModel.getApi().hangUp(params.build()), callModel.compositeDisposable, null)
            }
        } else {
            callModel.closeFakeCall(
                getChannel(),
                reason,
                false
            )
        }

        // A call record is sent only when the call was connected (state 2).
        finishCall(reason, callState == 2)
    }

    fun startFakeVideo() {

        //推假转码接口
        val params = ParamsBuilder(18)
        params.put(callInfo?.channel, "channel_name")
        params.put(getPeerId()?.toInt(), "remote_id")
        RequestRunner.execute(callModel.getApi().startFakeVideo(params.build()), callModel.compositeDisposable)

        // This starts the duration counter and stops the join timeout, as a join would.
        refreshWaitTimer(false)

        val anchorData = findAnchorData(getPeerId())
        val callConfig = anchorData?.call_config
        val channelNews = callConfig?.channel_news
        channelNews?.forEachIndexed { index, element ->
            val delay = if (index - 1 >= 0) channelNews[index - 1].delay else 0
            val content = element.text
            val message = TextMessage().apply {
                message_content = content
            }

            val imMessage = (ImServiceLocator.getService(MessageService::class.java) as MessageService).generateIMMessage(
                getPeerId(), AccountManager.getInstance().getUid(), message
            )
            val timer = Observable.timer((element.delay + delay).toLong(), TimeUnit.SECONDS)
            // This timer runs without `applySchedulers`, so the message is posted from RxJava's
            // default timer scheduler. Its disposable is kept so that `finishCall` can cancel the
            // pending messages.
            val localDisposable = timer.subscribe { EventBus.getDefault().post(imMessage) }

            disposables["delayDisposable$index"] = localDisposable
        }
    }

    fun findAnchorData(uid: String?): AnchorData? {
        val extras = callInfo?.extras
        // A cache miss returns null immediately and starts a load, so a first lookup for a peer
        // always sees null.
        val anchorData: AnchorData? = if (callInfo != null && extras != null) {
            extras[uid] as AnchorData?
        } else null

        if (anchorData == null) {
            loadAnchorData(uid)
        }

        return anchorData
    }

    fun getCalleeId(): String? {
        val id = callInfo?.pendingEvents?.run {
            if (isNotEmpty() && size > 0) {
                get(0)
            } else null
        }

        // The first pending callee wins; the current `callee` is only a fallback when the list is
        // null or empty.
        return id ?: callInfo?.callee
    }

    fun finishCall(reason: String?, isReportCallRecord: Boolean) {
        CommonUtils.logInfo("finishCall:", reason, "[ CallManager ]")
        // The view is told before any state is cleared; a missing `callInfo` counts as a real
        // call.
        callView?.callFinish(isReportCallRecord, callInfo?.isRealCall ?: true)
        if (isReportCallRecord) {
            val info = callInfo
            val uid = AccountManager.getInstance().getUid()
            // When the local user is the caller, the caller comes first and the callee second;
            // otherwise the order flips. Non-real calls use `getCalleeId()` for the callee side,
            // so a transferred fake call is recorded against the first callee.
            CallKitManager.sendCallRecord(
                if (info != null && !info.isRealCall) {
                    if (getCaller().equals(uid))
                        getCaller()
                    else getCalleeId()
                } else {
                    if (getCaller().equals(uid))
                        getCaller()
                    else getCallee()
                },
                if (info != null && !info.isRealCall) {
                    if (getCaller().equals(uid))
                        getCalleeId()
                    else
                        getCaller()
                } else {
                    if (getCaller().equals(uid))
                        getCallee()
                    else getCaller()
                },
                CallRecordMessage().apply {
                    setMessage_content("Video call")
                    setDuration(info?.duration ?: 0L)
                }
            )
            reportCallEvent("finish_call")
        }
        // Every named timer is stopped, including pending fake-video messages and the wait and
        // duration timers.
        disposables.map { it.value?.dispose() }
        disposables.clear()
        val peerId = getPeerId()

        MainHandler.post(PeerTask(peerId, 0))
        // State returns to 0 while `callInfo` still exists, so the reason event below can read the
        // caller, callee and channel.
        callState = 0
        val caller = getCaller()
        val callee = getCallee()
        val eventParams = LinkedHashMap<String, String>()
        eventParams["channel_id"] = getChannel() ?: ""
        eventParams["from_id"] = caller ?: ""
        eventParams["to_id"] = callee ?: ""
        eventParams["reason"] = reason ?: ""
        eventParams["anchor_id"] = getPeerId().toString()
        ReportManager.logEvent(
            "finish_call_reason",
            eventParams
        )

        // Once this is null, later callbacks for this call fail their channel, equality or state
        // checks and are ignored.
        callInfo = null
        callView = null

        val rtcManager = RtcHelper.getRtcManager()
        // `stopPreview` runs only on an initialised manager, but `leaveChannel` below is called
        // either way.
        if (rtcManager.initialized) {
            rtcManager.engine?.stopPreview()
        } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
        }
        RtcHelper.getRtcManager().leaveChannel()
        MainHandler.post(CallTask(4))
    }

    override fun onBecameForeground() {
        // A call still ringing when the app returns to the foreground reopens its screen, which
        // covers the background path of `openCallActivity`.
        if (callState == 1) {
            openCallActivity()
        }

    }

    override fun onBecameBackground() {

    }

    override fun onReceiveMsg(message: MessageEntity) {
        Log.d(
            "[ CallManager ]",
            "onReceiveMsg: message.type:" + message.messageType + " auto:" + message.auto
        )
        // Only an idle manager (state 0) reacts. Because state starts at -1, messages are ignored
        // until some call has finished.
        if (callState != 0) {
            return
        }
        if (!message.auto) {
            return
        }
        // 远程邀请
        if (message.messageType == 6 || message.messageType == 5011) {
            if (message.receiverId != AccountManager.getInstance().getUid()) {
                return
            }
            val remoteUid = message.senderId
            // The message's `read` flag marks the call as free, and type 5011 marks it as coming
            // from the story flow.
            val isFreeCall = message.read == true
            val fromStory = message.messageType == 5011
            Log.i("[ CallManager ]", "fromStory 故事线来电话:$callState")
            if (callState == 0) {

                val callSource: String
                if (fromStory) {
                    if (isFreeCall) {
                        callSource = "free_strategy_call_vt"
                    } else {
                        payEventValue = payEventValue.apply {
                            order_source = "paid_strategy_call_vt"
                        }
                        callSource = "paid_strategy_call_vt"
                    }
                } else {
                    callSource = "strategy_call"
                }
                Log.d(
                    "[ CallManager ]",
                    "fromStory: callSource: $callSource,isNewType: $fromStory,isFreeCall: $isFreeCall"
                )

                // The local user is recorded as caller and the sender as callee; the call is then
                // marked not real and offered through the normal invitation path.
                recordCallInfo(AccountManager.getInstance().getUid(), remoteUid, callSource)
                callInfo?.isRealCall = false

                onReceiveInvitation(callInfo)

                //定时 60秒不操作 挂断
                val timer = Observable.timer(60, TimeUnit.SECONDS)
                val localDisposable = CommonUtils.applySchedulers(timer)
                    .subscribe { finishCall("story_user_not_operation", false) }

                disposables["story_user_not_operation"] = localDisposable
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: BusEvent?) {
        if (event == null) {
            return
        }
        // Bus events are ignored unless a call is ringing or active.
        if (callState < 1) {
            return
        }
        when (event.code) {

            // 充值成功
            9001 -> {
                if (callState != 1) {
                    return
                }
                if (!isOutgoingCall()) {
                    return
                }
                // Strategy calls are retried from scratch. State is reset to 0 first, and
                // `inviteCall` then records a new `CallInfo` to the same callee with the same
                // type.
                if (isStrategyCall() || isInvitationPending()) {
                    callState = 0
                    val uid = callInfo?.callee
                    inviteCall(uid, callInfo?.callType)

                    return
                }
                finishCall("充值成功，需要重新呼叫", false)
            }

            // 拉黑
            9015 -> {
                val uid = getPeerId()
                // The first argument must be a `Block`; any other type throws a
                // `ClassCastException`.
                val block = event.args[0] as Block
                if (block.block && block.uid == uid) {
                    finishCall("将对方拉入黑名单", callState > 0)
                }
            }
        }
    }

    fun fcmPush(uid: String?) {
        // The remote user is recorded as caller and the local user as callee, with type "push".
        recordCallInfo(uid, AccountManager.getInstance().getUid(), "push")
        openCallActivity()

        // This timer is stored after `openCallActivity` has already run, so only a later
        // `openCallActivity` can cancel it. That happens when an invitation arrives and keeps the
        // "push" type; otherwise the call finishes after 5 s.
        val timer = Observable.timer(5, TimeUnit.SECONDS)
        val callKit = this as CallKitManager
        val localDisposable = CommonUtils.applySchedulers(timer)
            .subscribe { callKit.finishCall("push_wait_timeout", false) }

        disposables["push_wait_timeout"] = localDisposable

        GlobalScope.launch(Dispatchers.Main) {
            refreshUserInfo(callKit)
        }
    }

    fun getCaller(): String? {
        return callInfo?.tag
    }

    fun recordCallInfo(caller: String?, callee: String?, callType: String?) {
        // This always builds a fresh object, discarding payment, extras, duration and any transfer
        // list of the previous call.
        callInfo = CallInfo().apply {
            tag = caller
            this.callee = callee
            this.callType = callType
        }
        callInfo?.apply {
            // The callee is added only when the new object already has a `pendingEvents` list;
            // this entry is what `getCalleeId` returns first.
            pendingEvents?.add(callee)
        }
    }

    fun getCallee(): String? {
        return callInfo?.callee
    }

    fun getChannel(): String? {
        return callInfo?.channel
    }

    fun getPeerId(): String? {
        // The peer is whichever side is not the local user: the callee on outgoing calls and the
        // tag on incoming ones.
        return if (callInfo?.tag.equals(AccountManager.getInstance().getUid())) {
            callInfo?.callee
        } else {
            callInfo?.tag
        }
    }

    companion object {

        @JvmStatic fun showToast(content: String) {
            // The text passes through `applySchedulers` before the toast is shown, so callers need
            // not be on a particular thread.
            CommonUtils.applySchedulers(Observable.just(content)).subscribe {
                Toast.makeText(PeauchApp.instance, it, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic fun refreshUserInfo(manager: CallManager) {
            val uid =
                if (manager.isOutgoingCall()) manager.getCalleeId() else manager.getPeerId()
            val anchorData = manager.findAnchorData(uid)
            val isLoadUserInfo = manager.callView?.isLoadUserInfo()
            // Anchor data is passed only when the view reports `false` for `isLoadUserInfo`; in
            // every other case it receives null.
            manager.callView?.updateUserInfo(if (isLoadUserInfo != false) null else anchorData)
        }


        @JvmStatic fun reportInviteFailure(manager: CallManager, msg: String?, uid: String?, type: Int) {
            // Type 0 marks a failed accept request, and any other value a failed invite request.
            val reason = if (type == 0) {
                "同意接口失败,$msg"
            } else {
                "邀请接口失败,$msg"
            }
            // Only type 1 failures on non-strategy calls end the call here; strategy calls stay
            // open.
            if (type == 1 && !manager.isStrategyCall() && !manager.isInvitationPending()) {
                manager.finishCall(reason, false)
            }
            if (msg != null) {
                ErrorMessageHandler.handle(msg, InviteFailureCallback(manager, reason, uid), 2)
            }
        }

        /**
         * Errors are counted for every channel, but only the current call in state 2 can end. For
         * example, the third error on that channel makes the count 3 and finishes the call with a
         * record.
         */
        @JvmStatic fun countHeartCheckError(manager: CallManager, channel: String?) {
            val errorCount = manager.heartCheckErrorMap[channel] ?: 0
            manager.heartCheckErrorMap[channel] = errorCount + 1
            val isCurrentCall = channel.equals(manager.getChannel(), false)

            if (manager.callState == 2 && isCurrentCall && errorCount + 1 >= 3) {
                manager.finishCall("心跳检查,错误次数>=3次", true)
            }
        }


        @JvmStatic fun recordCalledAnchor(context: CallManager) {
            // Outgoing calls are recorded only while ringing; incoming calls are recorded in any
            // state.
            if (context.isOutgoingCall()) {
                if (context.callState != 1) {
                    return
                }
            }
            val uid = context.getPeerId()
            if (TextUtils.isEmpty(uid)) {
                return
            }
            val store = AccountManager.getInstance().storage as KeyValueStore
            val calledAnchorIds = store.getString("called_anchor_ids", "")
            // Entries are the peer id followed by the local uid, each ending in "#". Peer "12"
            // with local uid "34" appends "1234#". An entry already present is skipped, so the
            // stats call happens once per pair.
            if (!calledAnchorIds.split("#").contains(uid + AccountManager.getInstance().getUid())) {
                val record = uid + AccountManager.getInstance().getUid() + "#"
                store.putString(
                    "called_anchor_ids", store.getString("called_anchor_ids", "") + record
                )
                if (uid != null) {
                    // `toInt()` throws on a non-numeric peer id.
                    CallStats.onAnchorCalled(uid.toInt(), "video_call")
                }
            }
        }
    }
}
