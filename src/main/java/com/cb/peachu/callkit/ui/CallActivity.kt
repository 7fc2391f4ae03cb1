/*
 * Runs an audio/video call screen that starts on a ringing layout held by MakeCallHolder or, when
 * the shared call manager reports state 2, directly on the in-call layout held by CallingHolder,
 * each inflated into the activity's root view. The presenter and call manager drive the screen
 * through the CallView callbacks, most of which hop to the UI thread and hand off to private
 * companion functions that update whichever holder exists. startCallAction swaps the ringing
 * layout for the in-call one, asks for camera, microphone and Bluetooth permissions, and then
 * joinChannel configures the RTC engine and joins the channel. Program countdowns, the
 * connect-wait ticker, gift executors and the process-wide preload player are shared state that
 * onDestroy tears down.
 */
package com.cb.peachu.callkit.ui

import app.adcallback.AdEventReporter as AdResultCallback
import ads.AdPlacementHelper
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.info.AppInfo
import app.callback3.ForwardingCallback
import call.clicks.ForwardingConsumer
import call.clicks.CallUserHolder as MakeCallHolder
import call.clicks.VideoPlayerCallback
import app.call.bean.CallInfo
import app.call.ui.CallUi
import com.cb.advert.AdvertRegistry
import com.cb.base.BaseActivity
import com.cb.call.presenter.CallPresenter
import com.cb.peachu.baseres.CountDownTextView
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.StoreCallbackHandler
import com.cb.peachu.callkit.databinding.ActivityCallBinding
import com.app.report.AnalyticsTracker
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.facebook.internal.B_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.ActivityTracker
import com.library.common.ext.ViewExtensions
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.trello.rxlifecycle3.android.ActivityEvent
import com.ui.view.dialog.SuperLikeDialog
import contract.CallView
import effect.BlurEffect
import options.ImageRequestOptions
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.message.MessageEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionHelper
import player.PlayerConfig
import preload.PreloadProgressListener
import preload.PreloadVideoCallback
import pub.devrel.easypermissions.EasyPermissions
import support.AppComponent
import app.callkit.CallManagerProvider
import app.task.TaskRunnable
import time.TimeFormatter
import app.toast.ToastHelper
import transform.GaussianBlurTransform
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import com.library.common.user.UserManager
import app.util2.AppUtils
import util.RxSchedulers

/**
 * 通话界面，音视频通话页面
 */
class CallActivity : BaseActivity<CallPresenter, CallView>(), CallUi, CallView,
    EasyPermissions.PermissionCallbacks {

    /**
     * Set by updateUserInfoAction and read by setPaySource; while it is null the payment event
     * gets "" for country and the string "null" for level and type.
     */
    private var anchorData: AnchorBean? = null
    private var viewBinding: ActivityCallBinding? = null
    /**
     * startCallAction removes this holder's view but leaves the field set, so onDestroy still
     * clears its animation and disposes its ticker.
     */
    private var makeCallHolder: MakeCallHolder? = null//呼叫中的页面
    var callingHolder: CallingHolder? = null//通话中的页面

    /**
     * Set to true by updateUserInfoAction, but only when the ringing holder exists and the anchor
     * data is non-null.
     */
    private var isLoadUserInfo = false//是否加载过用户信息
    /**
     * Written by aboutCallBtn.
     */
    var isEnable = true//按钮是否可点击

    /**
     * Checked as one group in startCallAction; the request is tagged with permissionsCode so that
     * the EasyPermissions callbacks can recognise it.
     */
    private val permissions = arrayOf(
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO",
        "android.permission.BLUETOOTH_CONNECT"
    )
    /**
     * Both onPermissionsGranted and onPermissionsDenied join the channel when this code comes
     * back.
     */
    private val permissionsCode = 4356

    /**
     * Replaced by each non-null list passed to onProgramList; a null list keeps the previous
     * value.
     */
    var programList: List<ProgramList> = ArrayList()
    /**
     * Maps programId to that program's countdown subscription; cancelTimer disposes every entry
     * and empties the map.
     */
    private var countDownMap: SparseArray<Disposable>? = null
    override fun createPresenter(): CallPresenter? {
        return initPresenter(CallPresenter::class.java)
    }

    /**
     * With a null view the binding stays null, and every later viewBinding?. access becomes a
     * no-op.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityCallBinding.bind(it) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_call
    }

    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        // The program message is sent first, then a localized success text goes to the same
        // anchor.
        presenter?.sendProgramMessage(program)
        val message = getString(R.string.program_place_order_success)
        presenter?.sendTextMessage(message, anchorId)
    }

    override fun onPlaceOrderFailure(error: String?) {
        ToastHelper.getInstance()
        ToastHelper.getInstance().showText(0, error)
    }

    /**
     * Each call creates a fresh map, then starts one timer per program with a positive second
     * value. Programs with 0 or fewer seconds get no timer but are still stored in programList.
     */
    override fun onProgramList(list: List<ProgramList>?) {
        countDownMap = SparseArray()
        if (list != null) {
            for (program in list) {
                if (program.second > 0) {
                    // The IntRef is a mutable counter, starting at program.second, that is shared
                    // with the ProgramListDisposable tick handler across ticks.
                    val spare = Ref.IntRef()
                    spare.element = program.second
                    // The first tick fires immediately (delay 0), then one tick per second
                    // follows.
                    val observable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    val countDown = RxSchedulers.applySchedulers(observable)
                        .compose(this.bindUntilEvent<Long>(ActivityEvent.DESTROY))
                    val onTick = ProgramListDisposable(program, spare, this)
                    val disposable = countDown.subscribe { onTick.invoke(it) }
                    // SparseArray.put replaces the entry, so a repeated programId keeps only the
                    // latest subscription in the map.
                    countDownMap?.put(program.programId, disposable)
                }
            }
        }
        if (list != null) {
            programList = list
        }
    }

    /**
     * Does nothing when onProgramList never ran, because the map is still null.
     */
    fun cancelTimer() {
        countDownMap?.let {
            for (i in 0 until it.size()) {
                val disposable = it.valueAt(i)
                disposable.dispose()
            }
        }
        countDownMap?.clear()
    }

    /**
     * Starts at 0 and is passed to VideoFinishActivity by callFinishAction.
     */
    var deductionType = 0

    /**
     * The free-time badge is kept visible only while a free call has not yet used up its free
     * seconds. Example: freeCall true, freeLeftSecond 60, duration 45 gives appearance false, so
     * the badge is shown with 15 s left; at duration 61 appearance turns true and a visible badge
     * fades out.
     */
    override fun updateCallDuration(duration: Long, freeCall: Boolean, freeLeftSecond: Int) {
        runOnUiThread {
            callingHolder?.let {
                // True when the free-time layout is currently visible, despite the variable's
                // name; it is null when the binding is missing, and the checks below then treat
                // the layout as not visible.
                val disAppeared = it.activity.callingHolder?.binding?.freeTimeLayout?.isVisible //当前是否可见
                val appearance = !(freeCall && duration <= freeLeftSecond) //是否应隐藏免费时长

                // Hides the badge only on the change from visible to hidden, so the out animation
                // plays once rather than on every tick.
                if (appearance && disAppeared == true) {
                    val animation: Animation = AnimationUtils.loadAnimation(it.activity, R.anim.anim_out)
                    it.binding?.freeTimeLayout?.startAnimation(animation)
                    it.binding?.freeTimeLayout?.visibility = View.INVISIBLE
                }
                // The badge is shown without an animation.
                if (!appearance && disAppeared != true) {
                    it.binding?.freeTimeLayout?.visibility = View.VISIBLE
                }


                //更新免费通话剩余时间
                if (!appearance) {
                    // This branch needs duration <= freeLeftSecond, so the remaining seconds are
                    // never negative here; they are converted to milliseconds for the formatter.
                    val froTime = freeLeftSecond - duration
                    val timeText = TimeFormatter.formatDuration(froTime * 1000)
                    it.binding?.tvLeftTime?.text = it.activity.getString(R.string.video_time_remaining, timeText)
                }
                // 更新通话时长
                val timeText = TimeFormatter.formatDuration(1000 * duration)
                it.binding?.callTimeTv?.text = timeText
            }

            // At the first second of the call, an anchor on a call where the user has no camera
            // permission gets a text notice through the presenter.
            if (duration == 1L && !hasCameraPermission()) {
                val anchorId = CallManagerProvider.getInstance().getAnchorId()
                presenter?.sendToastMessageText(
                    getString(R.string.send_no_camera_permission),
                    anchorId
                )
            }

        }
    }


    /**
     * Acts only on fake calls: it reports how many whole seconds of the fake video have played and
     * the first call-video URL, or "" when the anchor has no videos.
     */
    fun trackFakeVideo() {
        if (CallManagerProvider.getInstance().isFakeCall()) {
            // The player position is in milliseconds, so integer division by 1000 gives whole
            // seconds.
            val position = GSYVideoManager.instance().getCurrentPosition() / 1000
            val anchorData =
                CallManagerProvider.getInstance().getAnchorId()
                    .let { CallManagerProvider.getInstance().getAnchorData(it) }
                    ?.anchor
            val list = anchorData?.call_videos
            val url = list?.let {
                if (list.isNotEmpty()) {
                    list[0].video
                } else {
                    ""
                }
            } ?: ""
            AnalyticsTracker.track(
                "strategy_video_duration_vt",
                mutableMapOf<String, Any>(
                    "duration" to position,
                    "strategy_video_url" to url,
                )
            )
        }
    }

    /**
     * Clears the presenter's isShowAd flag first, logs whether the interstitial for placement 1 is
     * ready, and shows the ad only when it is.
     */
    fun showAd() {
        presenter?.isShowAd = false
        AdvertRegistry.getInstance()
        val placementId = AdPlacementHelper.getPlacementId(1)
        AdvertRegistry.getInstance()
        val isReady = AdPlacementHelper.isAdReady(placementId)
        AnalyticsTracker.track(
            "ad_call",
            mutableMapOf<String, Any>(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "refuse_call",
                "ad_if_ready" to isReady,
            )
        )
        if (isReady) {
            AdvertRegistry.getInstance().showAd(placementId, this, AdResultCallback(3))
        }
    }

    /**
     * Writes the order source and the current anchor's fields into the shared payEventValue object
     * and assigns it back, so later payment events carry this call's anchor.
     */
    fun setPaySource(source: String?) {
        val payEvent = payEventValue
        payEvent.order_source = source
        payEvent.anchor_id = CallManagerProvider.getInstance().getAnchorId().toString()
        payEvent.anchor_country = anchorData?.location?.country ?: ""
        payEvent.anchor_level = "${anchorData?.levels}"
        payEvent.cover = anchorData?.avatar
        payEvent.anchor_type = anchorData?.anchor_fake.toString()
        payEventValue = payEvent
    }


    /**
     * Store dialogs are attached to the top activity from ActivityTracker rather than to this
     * activity; nothing is shown when there is no top activity. Each store dialog method here
     * passes StoreCallbackHandler a different integer.
     */
    override fun showAdCard() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showInsufficientBalanceDialog(
                    it, true,
                    StoreCallbackHandler(
                        callManager, it, 0
                    )
                )
        }
    }

    /**
     * Opens the new-user gift dialog on the top activity.
     */
    override fun showNewUserGift() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showNewUserDialog(
                    it, 2,
                    StoreCallbackHandler(
                        callManager, it, 4
                    )
                )
        }
    }

    /**
     * Shows the insufficient-payment dialog for the given code on the top activity.
     */
    override fun showPayInsufficientDialog(code: String) {
        val callManager = CallManagerProvider.getInstance()
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider.showPayInsufficientDialog(it, code)
        }
    }

    /**
     * Opens the VIP charge dialog on the top activity.
     */
    override fun showVipCharge() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showVipChargeDialog(
                    it, 2,
                    StoreCallbackHandler(
                        callManager, it, 5
                    )
                )
        }
    }

    /**
     * Delegates to the sign service to show the watch-ad-for-coins dialog on this activity.
     */
    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    /**
     * Opens coin charging through the call manager, with the source taken from
     * getSourceFromInt(2).
     */
    override fun showCoinCharge() {
        val topActivity = CallManagerProvider.getInstance()
        topActivity.openCoinCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    /**
     * Opens the same insufficient-balance dialog as showAdCard, but with false instead of true.
     */
    override fun showCardCharge() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showInsufficientBalanceDialog(
                    it, false,
                    StoreCallbackHandler(
                        callManager, it, 1
                    )
                )
        }
    }

    /**
     * Posts to the UI thread because this callback can arrive from another thread.
     */
    override fun showFreeFakeCallUI(
        callInfo: CallInfo?,
        fakeCallPrice: String?,
        fakeCallDuration: Int?
    ) {
        runOnUiThread {
            showFreeFakeCallUIAction(this, callInfo, fakeCallPrice, fakeCallDuration)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to PermissionHelper makes the onPermissionsGranted and
        // onPermissionsDenied callbacks below fire.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A denial still joins the call, so the call goes on without camera or microphone;
     * updateCallDuration then tells the anchor about a missing camera.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == permissionsCode) {
            //没有完全获取权限也允许通话
            joinChannel()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == permissionsCode) {
            joinChannel()
        }
    }

    override fun aboutCallBtn(enable: Boolean) {
        isEnable = enable
    }

    /**
     * The connect-wait and start-call work must run on the UI thread because it changes views.
     */
    override fun connectWait() {
        runOnUiThread {
            connectWaitAction(this)
        }
    }
    override fun startCall() {
        runOnUiThread {
            startCallAction(this)
        }
    }

    /**
     * Restores IjkPlayerManager as the global player class whenever the in-call layout or a
     * preload was used, since preloadFakeVideoAction switches it to Exo2. The method then releases
     * players, RTC views, gift workers, tickers, the preload globals and program timers before
     * calling super.
     */
    override fun onDestroy() {
        if (callingHolder != null || AppComponent.preloadPlayer != null) {
            PlayerConfig.playerManagerClass = IjkPlayerManager::class.java
        }
        callingHolder?.let {

            // Releases the in-call video player before its views are removed.
            it.binding?.videoPlayer?.release()

            // Removes the RTC texture views that setupRemoteViewAction and setupLocalViewAction
            // added.
            it.binding?.flRemoteView?.removeAllViews()
            it.binding?.localViewLayout?.removeAllViews()

            // shutdownNow interrupts gift and animation tasks that are still running; the fields
            // are then set to null so the gift layout drops its queue, views and listener.
            it.binding?.giftLayout?.let { giftLayout ->
                giftLayout.giftExecutor?.let { service ->
                    service.shutdownNow()
                    giftLayout.giftExecutor = null
                }
                giftLayout.animExecutor?.let { service ->
                    service.shutdownNow()
                    giftLayout.animExecutor = null
                }
                giftLayout.currentGift = null
                giftLayout.giftQueue = null
                giftLayout.firstGiftView = null
                giftLayout.secondGiftView = null
                giftLayout.giftListener = null
            }


            // Stops the chat adapter's scheduled task that dismisses messages.
            it.getChatAdapter().stopDismissMessageTask()
        }

        makeCallHolder?.let {
            it.binding?.lottieView?.clearAnimation()
            // Disposes the ringing or connect-wait ticker that belongs to the make-call holder.
            it.disposable?.dispose()
        }
        GSYVideoManager.releaseAllVideos()

        // These process-wide preload fields must be reset, because preloadFakeVideoAction starts a
        // new preload only when preloadPlayer is null.
        AppComponent.preloadPlayer = null
        AppComponent.preloadUrl = null
        AppComponent.preloadContainer?.removeAllViews()
        AppComponent.preloadContainer = null
        // Program countdown timers are cancelled before super.onDestroy runs.
        cancelTimer()
        super.onDestroy()
    }

    /**
     * Both received and sent messages go to the in-call holder; they are dropped while only the
     * ringing layout exists.
     */
    override fun onReceiveChannelMsg(message: MessageEntity) {
        runOnUiThread {
            channelMsgAction(this, message)
        }
    }



    override fun onSendMsgSuccess(message: MessageEntity) {
        runOnUiThread {
            sendMsgSuccessAction(this, message)
        }
    }

    /**
     * Fake messages take the same path as channel messages once they are on the UI thread.
     */
    override fun receiveFakeMessage(message: MessageEntity?) {
        runOnUiThread {
            receiveFakeMessageAction(message, this)
        }
    }

    /**
     * Hands fake-video playback to playFakeVideoAction on the UI thread.
     */
    override fun playFakeVideo(url: String?, voice: Boolean) {
        runOnUiThread {
            playFakeVideoAction(this, url, voice)
        }
    }

    /**
     * Hands fake-video preloading to preloadFakeVideoAction on the UI thread.
     */
    override fun preloadFakeVideo(url: String?) {
        runOnUiThread {
            preloadFakeVideoAction(this, url)
        }
    }

    /**
     * Hands the blur-and-charge flow to blurredFakeVideoAction on the UI thread.
     */
    fun blurredFakeVideo() {
        runOnUiThread {
            blurredFakeVideoAction(this)
        }
    }

    /**
     * Delegates to the sign service to show the watch-ad-for-VIP dialog on this activity.
     */
    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this)
    }

    /**
     * Returns the flag that updateUserInfoAction sets once anchor info has filled the ringing
     * layout.
     */
    override fun isLoadUserInfo(): Boolean {
        return isLoadUserInfo
    }

    /**
     * On success, flips the cached anchor's like state and sends a like IM message only when the
     * new state is liked. The like button is then hidden whether or not the anchor data was found.
     */
    override fun onLikeAnchor(result: Boolean) {
        if (result) {
            val anchorData =
                CallManagerProvider.getInstance().getAnchorId()
                    .let { CallManagerProvider.getInstance().getAnchorData(it) }
            anchorData?.anchor?.let { anchor ->
                anchor.isLike_state = !anchor.isLike_state
                //点赞IM消息
                if (anchor.isLike_state) {
                    presenter?.sendLikeMessage(anchor.id.toString())
                }
            }


            //隐藏点赞按钮
            callingHolder?.let {
                it.activity.callingHolder?.binding?.likeImg?.visibility = View.INVISIBLE
            }
        }
    }

    override fun showVipLimit() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
    }

    /**
     * Only the count and gift are used; the balance and recipient are ignored here.
     */
    override fun onSendGiftSuccess(
        balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?
    ) {
        runOnUiThread {
            sendGiftSuccessAction(this, gitCount, giftBean)
        }
    }

    /**
     * Hands the anchor data to updateUserInfoAction on the UI thread.
     */
    override fun updateUserInfo(data: AnchorData?) {
        runOnUiThread {
            updateUserInfoAction(this, data)
        }
    }

    /**
     * isRealCall is not passed on; only processCall decides whether the summary screen opens.
     */
    override fun callFinish(processCall: Boolean, isRealCall: Boolean) {
        runOnUiThread {
            callFinishAction(processCall, this)
        }
    }

    /**
     * Remote and local video setup both post to the UI thread, because they add views.
     */
    override fun setupRemoteView(uid: Int) {
        runOnUiThread {
            setupRemoteViewAction(this, uid)
        }
    }

    override fun setupLocalView(uid: Int) {
        runOnUiThread {
            setupLocalViewAction(this, uid)
        }
    }

    /**
     * Chooses the "your network" message when the lagging uid matches the logged-in user's uid,
     * and the anchor message otherwise.
     */
    override fun networkBad(uid: Int) {
        runOnUiThread {
            val id = UserManager.getInstance().getUid()
            val tips =
                if (uid == id.toInt()) {
                    R.string.network_lagging
                } else {
                    R.string.anchor_network_lagging
                }
            ToastHelper.getInstance()
            ToastHelper.getInstance().show(tips)
        }
    }

    override fun showWillingVip() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showVipWillingDialog(
                    it, 2, StoreCallbackHandler(
                        callManager, it, 7
                    )
                )
        }
    }

    override fun showWillingDiamond() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showDiamondWillingDialog(
                    it, 2, StoreCallbackHandler(
                        callManager, it, 6
                    )
                )
        }
    }

    override fun showFirstChargeVip() {
        val callManager = CallManagerProvider.getInstance()
        val source = StoreServiceProvider.getSourceFromInt(2)
        val topActivity = ActivityTracker.instance.getTopActivity()
        topActivity?.let {
            StoreServiceProvider
                .showFirstChargeVipDialog(
                    it, 2, StoreCallbackHandler(
                        callManager, it, 3
                    )
                )
        }
    }

    /**
     * Runs on the calling thread and does nothing before the in-call layout exists; clicking the
     * banner opens the super-like dialog.
     */
    override fun onReceiveBroadInfo(info: List<BroadcastInfo>) {
        callingHolder?.binding?.broadcastView?.let { ViewExtensions.show(it) }


        callingHolder?.binding?.broadcastView?.setOnClickListener { view ->
            broadInfoClickAction(this, view)
        }
        callingHolder?.binding?.broadcastView?.showBroadcast(
            true, R.color.color_3, info, {}
        )
    }

    /**
     * sticky = true makes EventBus deliver the last posted BroadcastDataList when this subscriber
     * registers, so a banner posted earlier still appears. Events without a gift are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event?.gift == null) return
        val broadCast = event.gift

        callingHolder?.binding?.broadcastView?.let { ViewExtensions.show(it) }
        callingHolder?.binding?.broadcastView?.setOnClickListener { view ->
            broadcastEventClickAction(this, view)
        }
        callingHolder?.binding?.broadcastView?.showBroadcast(
            true, R.color.white, broadCast, {}
        )
    }

    /**
     * Joins the RTC channel for this call, or only starts the local preview when callInfo says no
     * join is needed. Every failure path reports to the call manager through handleCallError.
     */
    fun joinChannel() {
        val callManager = CallManagerProvider.getInstance()
        ThreadPool.runOnMainThread(TaskRunnable(4))

        val rtcManager = AppUtils.getRtcManager()
        // Reads the engine's current call id; when the manager is not initialised the id is null.
        val agoraIdStr = if (rtcManager.isInit) {
            rtcManager.rtcEngine?.callId
        } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
            null
        }
        // Returns early when the engine already reports a non-empty call id, so a second call does
        // not rejoin.
        if (!agoraIdStr.isNullOrEmpty()) return
        // The uid depends on this side's role: the caller uid when this user placed the call, the
        // callee uid otherwise.
        val agoraIdStr1 = if (callManager.isCaller()) {
            callManager.getCallerUid()
        } else {
            callManager.getCalleeUid()
        }
        if (agoraIdStr1.isNullOrEmpty()) {
            // The second argument is true only when the call state is 2.
            callManager.handleCallError("加入频道时uid时空的", callManager.callState == 2)
            return
        }
        val agoraId = agoraIdStr1.toInt()

        // Communication profile, broadcaster role and manual front-camera capture are set before
        // any preview or join.
        rtcManager.rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
        rtcManager.rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcManager.rtcEngine?.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(
                CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_MANUAL,
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            )
        )
        // Goes through the call manager's callView, which initView set to this activity, so a
        // local texture view is bound before joining.
        callManager.callView?.setupLocalView(agoraId)

        val token = callManager.callInfo?.agoraId
        val agoraToken = callManager.callInfo?.token
        val agoraChannel = callManager.callInfo?.channel

        val callInfo = callManager.callInfo
        // 无需加入频道时只开启本地预览
        if (callInfo != null && !callInfo.shouldJoinChannel) {
            if (rtcManager.isInit) {
                rtcManager.rtcEngine?.startPreview()
            } else {
                Log.e("[ RtcManager ]", "RtcManager not init")
            }
            return
        }

        // A join needs both the token and the channel; if either is missing or empty, the call
        // fails.
        if (agoraToken.isNullOrEmpty() || agoraChannel.isNullOrEmpty()) {
            callManager.handleCallError("加入频道失败,token or channel 为null", false)
            return
        }
        // -999 marks "no result", meaning the engine was not initialised or gave back null, so
        // that case also reaches handleCallError. For example, an uninitialised engine reports
        // "...joinChannel失败-999".
        var result = -999
        if (rtcManager.isInit) {
            val resultCode = rtcManager.rtcEngine?.joinChannel(agoraToken, agoraChannel, "", agoraId)
            if (resultCode == 0) {
                // The channel name is stored on the event handler only after a successful join
                // (result code 0).
                rtcManager.eventHandler?.channelName = agoraChannel
            }
            Log.e("[ RtcManager ]", "joinChannel resultCode: $resultCode")
            if (resultCode != null) {
                result = resultCode
            }
        } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
        }
        Log.i("[ CallManager ]", "joinChannel result==$result")
        if (result != 0) {
            callManager.handleCallError("加入频道失败,调用joinChannel失败$result", false)
        }
    }

    /**
     * Makes the status bar transparent with dark icons and uses the root's first child as the
     * title bar that receives status-bar padding; keyboardEnable lets the layout react to the soft
     * keyboard.
     */
    override fun initData() {
        val rootView = viewBinding?.root?.getChildAt(0)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false)
            .titleBar(rootView).keyboardEnable(true).transparentStatusBar().init()
    }

    /**
     * Closes at once when there is neither a caller uid nor a callee uid and the state is 0 or
     * below. Otherwise it registers as the manager's callView and inflates the in-call layout for
     * state 2 or the ringing layout for any other state.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val tokenAnchor =
            CallManagerProvider.getInstance().getCallerUid()
        val tokenUser =
            CallManagerProvider.getInstance().getCalleeUid()
        val callState =
            CallManagerProvider.getInstance().callState
        if (tokenAnchor.isNullOrEmpty() && tokenUser.isNullOrEmpty() && callState <= 0) {
            finish()
            return
        }
        CallManagerProvider.getInstance().callView = this

        val isCallEnable =
            CallManagerProvider.getInstance().isCaller()
        val isTryCall = CallManagerProvider.getInstance().isTryCall()

        val isFakeCall = CallManagerProvider.getInstance().isFakeCall()//true 非真实通话
        when (callState) {
            2 -> {
                // -1 in ConstraintLayout.LayoutParams is MATCH_PARENT, so the inflated layout
                // fills the root.
                val root = layoutInflater.inflate(R.layout.layout_calling, null)
                callingHolder = CallingHolder(this, root)
                viewBinding?.root?.addView(root, ConstraintLayout.LayoutParams(-1, -1))
            }

            else -> {
                val root = layoutInflater.inflate(R.layout.layout_make_call, null)
                makeCallHolder = MakeCallHolder(this, root)
                viewBinding?.root?.addView(root, ConstraintLayout.LayoutParams(-1, -1))

                // Try calls and fake calls always show the pick-up button. Real calls hide it for
                // the caller and show it for the callee; for example, a real call this user placed
                // gets GONE.
                if (isTryCall || isFakeCall) {
                    makeCallHolder?.binding?.llPickUp?.visibility = View.VISIBLE
                } else {
                    makeCallHolder?.binding?.llPickUp?.visibility = if (isCallEnable) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * The empty body without super keeps the back key from leaving the call screen.
     */
    override fun onBackPressed() {
    }

    override fun keyboardHideAndShow(show: Boolean) {
        // Focuses the message input before passing it, with the activity, to B_2.u0.
        if (show) {
            callingHolder?.let {
                it.binding?.etMessageInput?.requestFocus()
                B_2.u0(
                    it.activity,
                    it.binding?.etMessageInput
                )
            }
        } else {
            callingHolder?.hideKeyboard()
        }
    }

    /**
     * On ACTION_DOWN above the top edge of a visible message box, the keyboard is hidden. For
     * example, with the box top at 1500 px, a touch at y = 800 hides it. The event is still
     * dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //软键盘弹出情况下，点击页面空白区域，隐藏软键盘
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            callingHolder?.let {
                if (it.binding?.llMessageBox != null && ev.y < it.binding?.llMessageBox!!.top && it.binding?.llMessageBox!!.isVisible) {
                    it.hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev) // 进行点击事件分发
    }

    companion object {
        /**
         * Calls the given function with the value and discards the result.
         */
        @JvmStatic fun runProgramList(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }

        /**
         * Opens VideoFinishActivity only when processCall is true, passing a duration of 0 when
         * there is no callInfo. The activity finishes with its transition in both cases.
         */
        @JvmStatic
        private fun callFinishAction(processCall: Boolean, activity: CallActivity) {
            if (processCall) {
                val callManager =
                    CallManagerProvider.getInstance()
                val agoraId =
                    callManager.getAnchorAgoraId()
                val anchorId =
                    callManager.getAnchorId()
                val callInfo = callManager.callInfo
                val duration =
                    if (callInfo != null) callInfo.duration else 0L
                VideoFinishActivity.start(
                    activity,
                    agoraId,
                    anchorId,
                    activity.deductionType,
                    duration,
                    CallManagerProvider.getInstance().isCaller()
                )
            }
            activity.supportFinishAfterTransition()
        }

        /**
         * Switches the ringing layout to "connecting": it shows the notice, hides pick-up,
         * disables decline at 30% alpha and starts a one-second ticker.
         */
        @JvmStatic
        private fun connectWaitAction(activity: CallActivity) {
            activity.makeCallHolder?.let { holder ->
                holder.binding?.tvCallNotice?.let { callNotice ->
                    ViewExtensions.show(callNotice)
                }
                // The previous ticker is disposed before a new one is stored, so two tickers never
                // run on the same holder.
                holder.disposable?.dispose()
                // Both branches leave decline disabled at 0.3 alpha; only the else branch also
                // hides pick-up.
                if (holder.binding?.llPickUp?.visibility == View.GONE) {
                    holder.binding?.llDecline?.isEnabled = false
                    holder.binding?.llDecline?.alpha = 0.3f
                } else {
                    holder.binding?.llPickUp?.visibility = View.GONE
                    holder.binding?.llDecline?.isEnabled = false
                    holder.binding?.llDecline?.alpha = 0.3f
                }
                val holderActivity = holder.activity
                // Unlike the program timers, the first tick comes after one second; the ticker
                // stops on DESTROY, or when startCallAction or onDestroy disposes it.
                val waiting = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                    .compose(holderActivity.bindUntilEvent<Long>(ActivityEvent.DESTROY))
                val onTick = ConnectWaitAction(holderActivity, holder)
                holder.disposable = RxSchedulers.applySchedulers(waiting)
                    .subscribe(ForwardingConsumer(onTick, 1))
            }

        }

        @JvmStatic
        private fun channelMsgAction(activity: CallActivity, message: MessageEntity) {
            activity.callingHolder?.handleMessage(message)
        }

        @JvmStatic
        private fun sendMsgSuccessAction(activity: CallActivity, message: MessageEntity) {
            activity.callingHolder?.handleMessage(message)
        }

        @JvmStatic
        private fun receiveFakeMessageAction(message: MessageEntity?, activity: CallActivity) {

            // A null fake message is dropped before it reaches the holder.
            if (message == null) return
            activity.callingHolder?.handleMessage(message)
        }

        /**
         * Builds the in-call player without looping, with VideoPlayerCallback as its callback.
         * When a preload URL is recorded, it plays that URL with the same tag, position, cache
         * flag and cache directory that the preload player used.
         */
        @JvmStatic
        private fun playFakeVideoAction(
            activity: CallActivity, url: String?, voice: Boolean
        ) {
            activity.callingHolder?.let { holder ->
                holder.binding?.videoPlayer?.tag = 0
                val holderActivity = holder.activity
                (holder.gsyVideoOptionBuilder.value as GSYVideoOptionBuilder).setUrl(url).setLooping(false).setVideoAllCallBack(
                    VideoPlayerCallback(
                        voice, holder, holderActivity
                    )
                ).build(holder.binding?.videoPlayer)
                // The !! throws if the in-call binding or its video player is missing.
                val videoPlayer = holder.binding?.videoPlayer!!
                // 已预加载的视频直接在通话画面中播放
                val preloadUrl = AppComponent.preloadUrl
                if (preloadUrl != null) {
                    videoPlayer.setPlayTag("preload_tag")
                    videoPlayer.setPlayPosition(0)
                    videoPlayer.setUp(preloadUrl, true, holderActivity.cacheDir, "")
                    videoPlayer.startPlayLogic()
                }
                GSYVideoType.setRenderType(2)
                GSYVideoType.setShowType(4)
            }
        }

        /**
         * Mutes all GSY playback, puts a level-20 blur on the in-call video and opens the VIP
         * charge dialog on the holder's activity.
         */
        @JvmStatic
        private fun blurredFakeVideoAction(activity: CallActivity) {
            val callManager = CallManagerProvider.getInstance()
            val anchorId = callManager.getAnchorId()
            val anchorData = CallManagerProvider.getInstance().getAnchorData(anchorId)
            val anchor = anchorData?.anchor
            val callInfo = CallManagerProvider.getInstance().callInfo
            activity.callingHolder?.let { holder ->
                holder.hideKeyboard()
                GSYVideoManager.instance().setNeedMute(true)
                val videoPlayer = holder.binding?.videoPlayer
                if (videoPlayer != null) {
                    val effect = BlurEffect()
                    effect.level = 20
                    videoPlayer.setEffectFilter(effect)
                }
                val provider = StoreServiceProvider
                provider.showVipChargeDialog(
                    holder.activity,
                    12,
                    ForwardingCallback(holder.activity, 29)
                )
            }
        }

        /**
         * Switches from ringing to the in-call layout. It stops the ringing animation and ticker,
         * removes the ringing view, inflates the calling layout, sets the message box and like
         * button, then joins now or after permissions. presenter.startCall runs without waiting
         * for the permission result.
         */
        @JvmStatic
        private fun startCallAction(activity: CallActivity) {
            activity.makeCallHolder?.let { holder ->
                holder.binding?.lottieView?.clearAnimation()
                holder.disposable?.dispose()
            }
            activity.viewBinding?.root?.removeView(activity.makeCallHolder?.binding?.root)
            val root = activity.layoutInflater.inflate(R.layout.layout_calling, null)
            activity.callingHolder =
                CallingHolder(activity, root)
            activity.viewBinding?.root?.addView(root, ConstraintLayout.LayoutParams(-1, -1))
            val callManager =
                CallManagerProvider.getInstance()
            val anchorId =
                callManager.getAnchorId()
            val anchorData =
                CallManagerProvider.getInstance().getAnchorData(anchorId)
            // The message box is hidden when compareVersion of the anchor's version against
            // "1.1.0" returns 0 or less; for example, an anchor on exactly "1.1.0" gets GONE.
            anchorData?.anchor?.let { anchor ->
                val isLowerVer = AppInfo.compareVersion(
                    anchor.version, "1.1.0"
                ) <= 0
                activity.callingHolder?.binding?.llMessageBox?.visibility =
                    if (isLowerVer) View.GONE else View.VISIBLE
                Log.i("[ CallActivity ]", "isLike_state:" + anchor.isLike_state)
                activity.callingHolder?.let { holder ->
                    holder.activity.callingHolder?.binding?.likeImg?.visibility =
                        if (anchor.isLike_state) View.INVISIBLE else View.VISIBLE
                }
            }

            // Any missing permission leads to a request, and joinChannel then runs from the
            // permission callbacks; when all are granted it joins directly.
            if (!PermissionHelper.hasPermissions(activity, *activity.permissions)) {
                PermissionHelper.requestPermissions(
                    activity, *activity.permissions, requestCode = activity.permissionsCode
                )
            } else {
                activity.joinChannel()
            }
            activity.presenter?.startCall()
        }

        /**
         * The anchor is stored even without a ringing layout. The ringing view gets the name,
         * avatar, a blurred avatar background, the country icon and country name, and only when
         * data is non-null.
         */
        @JvmStatic
        private fun updateUserInfoAction(activity: CallActivity, data: AnchorData?) {
            activity.anchorData = data?.anchor
            activity.makeCallHolder?.let { holder ->
                if (data == null) return
                val holderActivity = holder.activity
                holderActivity.isLoadUserInfo = true
                holder.binding?.tvRemoteName?.text = data.anchor?.nickname
                AppUtils.setImg(
                    holderActivity.viewBinding?.root?.context,
                    data.anchor?.avatar,
                    holderActivity.makeCallHolder?.binding?.ivRemoteAvatar
                )
                // GaussianBlurTransform(50, 3) blurs the avatar that fills the background view
                // remoteImg.
                val options = ImageRequestOptions.bitmapTransform(GaussianBlurTransform(50, 3))
                AppUtils.setImgWithOptions(
                    holderActivity.viewBinding?.root?.context,
                    data.anchor?.avatar,
                    holderActivity.makeCallHolder?.binding?.remoteImg,
                    options
                )
                AppUtils.setImg(
                    holderActivity.viewBinding?.root?.context,
                    data.anchor?.country_icon,
                    holderActivity.makeCallHolder?.binding?.ivCountry
                )
                holder.binding?.tvCountryName?.text = data.anchor?.location?.country_name
            }
        }

        /**
         * Queues the gift count and gift on the in-call holder; nothing happens before that layout
         * exists.
         */
        @JvmStatic
        private fun sendGiftSuccessAction(
            activity: CallActivity, count: Int, giftBean: GiftsBean?
        ) {
            activity.callingHolder?.enqueueGift(count, giftBean)
        }

        /**
         * Creates a texture view, adds it to the remote frame when the in-call layout exists, and
         * binds it to the remote uid on the engine when the manager is initialised.
         */
        @JvmStatic
        private fun setupRemoteViewAction(activity: CallActivity, uid: Int) {
            val rtcManager = AppUtils.getRtcManager()
            val textureView = RtcEngine.CreateTextureView(activity)
            activity.callingHolder?.let { holder ->
                holder.binding?.flRemoteView?.addView(textureView)
            }

            val rtcManager1 = AppUtils.getRtcManager()
            if (rtcManager1.isInit) {
                Log.e(
                    "[ RtcManager ]",
                    "setupRemoteVideo " + rtcManager1.rtcEngine
                )
                rtcManager1.rtcEngine?.setupRemoteVideo(
                    VideoCanvas(textureView, 1, uid)
                )
            } else {
                Log.e("[ RtcManager ]", "RtcManager not init")
            }
        }

        /**
         * The local texture view fills its frame at elevation 10, and the call-time text is raised
         * to 11 so the timer stays above the local video.
         */
        @JvmStatic
        private fun setupLocalViewAction(activity: CallActivity, uid: Int) {
            val rtcManager = AppUtils.getRtcManager()
            val textureView = RtcEngine.CreateTextureView(activity)
            val params = FrameLayout.LayoutParams(-1, -1)
            textureView?.elevation = 10f
            textureView?.layoutParams = params

            activity.callingHolder?.let { holder ->
                holder.binding?.localViewLayout?.addView(textureView)
            }
            activity.callingHolder?.binding?.callTimeTv?.elevation = 11f
            val rtcManager1 = AppUtils.getRtcManager()
            if (rtcManager1.isInit) {
                Log.e(
                    "[ RtcManager ]",
                    "setupLocalVideo " + rtcManager1.rtcEngine
                )
                rtcManager1.rtcEngine?.setupLocalVideo(
                    VideoCanvas(textureView, 1, uid)
                )
            } else {
                Log.e("[ RtcManager ]", "RtcManager not init")
            }
        }

        /**
         * Starts buffering the fake video while the call is still ringing, into the ringing
         * layout's preload container. The URL, container and player are stored in AppComponent so
         * that playFakeVideoAction and onDestroy can reach them. Only one preload runs until
         * onDestroy clears preloadPlayer.
         */
        @JvmStatic // 未接听，预播放
        private fun preloadFakeVideoAction(activity: CallActivity, url: String?) {
            activity.makeCallHolder?.let { holder ->
                if (url == null) return
                // The !! throws if the ringing binding or its preload container is missing.
                val container = holder.binding?.preloadContainer!!
                val startAction = PreloadProgressAction
                val progressAction = PreloadCompletedAction(url)
                val finishAction = PreloadErrorAction
                val context = holder.activity
                if (AppComponent.preloadPlayer == null) {
                    Log.d("preload_tag", "preload: $url")
                    AppComponent.preloadContainer = container
                    AppComponent.preloadUrl = url
                    // Switches the global player class to Exo2 for this preload; onDestroy
                    // switches it back to Ijk.
                    PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
                    B_2.h = ExoPlayerCacheManager::class.java
                    val player = StandardGSYVideoPlayer(context)
                    player.setPlayTag("preload_tag")
                    player.setPlayPosition(0)
                    player.setUp(url, true, context.cacheDir, "")
                    player.setGSYVideoProgressListener(PreloadProgressListener(startAction, progressAction, 0))
                    player.setVideoAllCallBack(PreloadVideoCallback(finishAction, 0))
                    player.startPlayLogic()
                    AppComponent.preloadPlayer = player
                    AppComponent.preloadContainer?.addView(player)
                }
            }
        }

        /**
         * Needs a non-empty price and a duration; if either is missing, nothing is shown. It then
         * shows the price, the free icon and a countdown.
         */
        @JvmStatic// 未接通时通话界面UI
        private fun showFreeFakeCallUIAction(
            activity: CallActivity, callInfo: CallInfo?, fakeCallPrice: String?, fakeCallDuration: Int?
        ) {
            activity.makeCallHolder?.let { holder ->
                if (fakeCallPrice.isNullOrEmpty()) return
                if (fakeCallDuration == null) return
                holder.binding?.stvFakeCallPrice?.let { ViewExtensions.show(it) }
                holder.binding?.ivFreeCall?.let { ViewExtensions.show(it) }
                holder.binding?.tvFakeCallCountDown?.let { ViewExtensions.show(it) }
                holder.binding?.stvFakeCallPrice?.text = fakeCallPrice
                holder.binding?.ivFreeCall?.let { ViewExtensions.show(it) }
                holder.binding?.tvFakeCallCountDown?.format =
                    CountDownTextView.FormatType.MM_SS
                // The duration is in seconds and setDuration takes milliseconds; for example, 30
                // becomes 30000 and is shown as 00:30 in MM_SS.
                holder.binding?.tvFakeCallCountDown?.setDuration(fakeCallDuration * 1000L)
                holder.binding?.tvFakeCallCountDown?.setOnCountdownFinishListener(
                    ShowFreeFakeCallAction()
                )
                holder.binding?.tvFakeCallCountDown?.start()
            }
        }

        /**
         * The !! makes these entry points throw on a null view.
         */
        @JvmStatic fun runBroadInfoClick(activity: CallActivity, view: View?) = broadInfoClickAction(activity, view!!)
        @JvmStatic fun runBroadcastEventClick(activity: CallActivity, view: View?) = broadcastEventClickAction(activity, view!!)

        /**
         * Both click handlers log the same running-light click for the video call page and open a
         * SuperLikeDialog.
         */
        @JvmStatic
        private fun broadInfoClickAction(activity: CallActivity, view: View) {
            AnalyticsTracker.track("click_running_light", mutableMapOf<String, Any>("source_page" to "video_call_page"))
            SuperLikeDialog().showDialog(activity, null)
        }

        @JvmStatic
        private fun broadcastEventClickAction(activity: CallActivity, view: View) {
            AnalyticsTracker.track("click_running_light", mutableMapOf<String, Any>("source_page" to "video_call_page"))
            SuperLikeDialog().showDialog(activity, null)
        }
    }
}
