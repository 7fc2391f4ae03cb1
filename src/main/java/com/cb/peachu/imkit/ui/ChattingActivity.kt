/*
 * Runs the one-to-one chat screen with a single peer, which ARouter opens at "/im/chat/activity".
 * It lays out the message list, the input bar, the emoji popup, the media picker and a
 * hold-to-talk voice recorder. Data work goes to ChattingPresenter, and this class implements the
 * view interface that the presenter calls back with message pages, lock state, peer profile and
 * pay or VIP prompts. initView must run first to create the bindings, adapters and emojiPopup.
 * initData then hands the peer to the presenter through loadData and registers the LiveData
 * observers that decide whether an interstitial ad plays. Leaving the screen goes through
 * presenter.getAdShow(0), and the observer's answer either shows an ad or finishes.
 */
package com.cb.peachu.imkit.ui

import ads.AdPlacementHelper
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import app.ui.anim.ModeAnimatorListener
import app.AppHelper
import audiomanager.AudioRecordManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.advert.AdvertRegistry as AdManager
import com.cb.base.BaseActivity
import com.cb.im.presenter.ChattingPresenter
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ChatTextHeaderAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.databinding.ActivityChattingBinding
import com.cb.peachu.imkit.databinding.LayoutChattingBarBinding
import com.cb.peachu.imkit.databinding.LayoutChattingBottomBinding
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.peachu.imkit.dialog.MessageEarnDialog
import com.cb.peachu.imkit.dialog.MoreChatDialog
import com.cb.peachu.imkit.dialog.NonPayingUserDialog
import com.cb.peachu.imkit.ui.AdEventCallback as LiveDataObserver
import com.cb.peachu.imkit.ui.ChattingCallback as ChattingRecordListener
import com.cb.peachu.imkit.ui.ChattingChargeCallback as ChattingChargeListener
import com.cb.peachu.imkit.ui.ChattingGiftCallback as ChattingGiftListener
import com.cb.peachu.imkit.ui.ChattingProgramPayCallback as ChattingActionListener
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.facebook.internal.B_2
import com.library.common.ext.clickThrottled as click
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProfileBean
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ApiRepository
import com.social.peachu.PeauchApp
import com.vanniktech.emoji.EmojiPopup
import app.account.MultiCallback
import app.view.BlurChatView as IChattingView
import handler.ViewClickHandler
import app.callback.ImageLoader2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.message.IMMessage
import app.message.MessageEntity
import app.router.RouteNavigator
import scheduler.ActivityScheduler as ResponseTransformer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventParams
import params.RequestParams
import permission.PermissionHelper as PermissionUtils
import picture.PictureSelectUtils
import app.account.PreferenceStore
import result.ResultCallback2 as QueryObserver
import app.callbacks.AudioRecorder
import app.callbacks.RecordStats
import app.callbacks.RecordCallback as RecordStatusListener
import app.callbacks.RecorderHolder
import app.router2.RouterUtils
import util.AgeCalculator
import app.session.ViewUtils as EnjoyUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

@Route(path = "/im/chat/activity")
class ChattingActivity : BaseActivity<ChattingPresenter, IChattingView>(), IChattingView {

    /**
     * The root binding. titleBinding and bottomBinding are bound onto the same root view in
     * initViewBinding. All three stay null until then, so the many ?. calls do nothing before
     * binding, but the !! uses in initView and in the voice touch handler throw.
     */
    var viewBinding: ActivityChattingBinding? = null
    private var titleBinding: LayoutChattingBarBinding? = null
    var bottomBinding: LayoutChattingBottomBinding? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var chattingAdapter: ChattingAdapter? = null
    /**
     * Holds the per-second free-message ticker. It is disposed before a new one starts and again
     * in loadData, so at most one ticker runs per peer.
     */
    private var freeCountDownDisposable: Disposable? = null
    /**
     * The tips shown by MessageEarnDialog. showMsgFreeDialog does nothing while this is null or
     * empty.
     */
    private var freeMsgTipsList: List<String>? = null
    lateinit var emojiPopup: EmojiPopup
    /**
     * Set only in onRemoteUserInfo. Until that call arrives, the analytics maps fall back to ""
     * and setPaySource leaves the anchor fields of the pay record unchanged.
     */
    var anchorBean: AnchorBean? = null
    private var profile: ProfileBean? = null
    private var isLiked: Boolean = false
    var source: String = ""
    /**
     * Read once from the "listPosition" extra with a default of -1. It stays null only when the
     * activity has no intent, and the analytics maps then send -1 through the elvis fallback.
     */
    var listPosition: Int? = -1
    /**
     * Holds the code from the last onLockClick. The tvUnlock button passes it back to
     * presenter.parseErrorCode, and it is "" if the screen was never locked.
     */
    private var errorCode: String = ""
    //音视频
    private var audioDialogManagerImp: CallingHolder? = null
    /**
     * Taken from RecorderHolder in setVoiceBtn. record() pushes recordConfig into this recorder,
     * its file holder and its engine before each start.
     */
    private var idealRecorder: AudioRecorder? = null
    private var recordConfig : RecordStats?=null
    /**
     * Raw screen coordinates of the voice drag. After each move the code accepts on an axis, the
     * start value is moved up to the current value, so the next move event applies only the new
     * delta.
     */
    private var mTouchStartX = 0
    private var mTouchStartY = 0
    private var mTouchCurrentX = 0
    private var mTouchCurrentY = 0
    /**
     * Filled in setVoiceBtn from the display metrics. The height is reduced by 50 px, which shifts
     * the upper drag limit that initSurfaceLimit derives from it.
     */
    var screenWidth = 0
    var screenHeight = 0
    @JvmField
    var subscribe: Disposable? = null
    private var subscribeGuide: Disposable? = null
    private var disposed: Disposable? = null
    @JvmField
    var currentMilliseconds: Long = 0L
    /**
     * Elapsed time of the voice guide tip. It is non-zero only while the tip is showing, and
     * showVoiceGuide uses that as its re-entry guard.
     */
    private var guideMilliseconds: Long = 0L
    private var isMove: Boolean = false
    private var mStartX = 0
    private var mStartY = 0
    private var mStopX = 0
    private var mStopY = 0
    @JvmField
    var isCancelVoice: Boolean = false
    /**
     * Resting positions captured on ACTION_DOWN and restored on release. The wave's resting spot
     * is the mask position shifted up by 96dp and left by 8dp.
     */
    private var orginalMaskX = 0f
    private var orginalMaskY = 0f
    private var orginalX = 0f
    private var orginalY = 0f
    /**
     * The time of the press. A release less than 500 ms later counts as a tap and shows the voice
     * guide instead of leaving a recording.
     */
    private var downTime: Long = 0L
    /**
     * The one-second timer started by readyRecord. Release disposes it, so a press shorter than
     * one second never reaches record().
     */
    private var downDispos: Disposable? = null


    /**
     * The presenter comes from the base class factory for ChattingPresenter. Every presenter?.
     * call in this class depends on it.
     */
    override fun createPresenter(): ChattingPresenter? {
        return initPresenter(ChattingPresenter::class.java)
    }

    companion object {
        /**
         * Each invoke helper applies the given function to the value and discards the function's
         * result.
         */
        @JvmStatic fun invokeVoiceGuide(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeFreeMsgCountDown(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeBubbleDelay(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeCountDown(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeReadyRecord(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        /**
         * Delegates the whole launch, including how peerId is put into the intent, to
         * ChattingLauncher.
         */
        @JvmStatic fun startChat(context: android.content.Context, peerId: String?) = ChattingLauncher.startChat(context, peerId)
        /**
         * Scrolls immediately to the last item of the DelegateAdapter, which covers the optional
         * header adapter as well. It returns without scrolling when the activity, binding, list or
         * adapter is null. The private scrollToBottom does the same, but posted with a delay.
         */
        fun scrollToBottomNow(a: ChattingActivity?) {
            val number = (a?.viewBinding?.recyclerView?.adapter as DelegateAdapter?)?.itemCount ?: return
            a.viewBinding?.recyclerView?.scrollToPosition(number - 1)
        }
        /**
         * Does the same as the refresh listener in initView. It passes the oldest loaded message
         * (index 0, because older pages are prepended) or null when the list is empty, so the
         * presenter knows where the next older page starts. The RefreshLayout argument is not
         * read.
         */
        fun onLoadMoreRefresh(a: ChattingActivity, r: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            a.presenter?.loadMoreIMMessageList(if ((a.chattingAdapter?.itemCount ?: 0) > 0) a.chattingAdapter!!.getList()[0] else null)
        }
    }

    /**
     * The title bar and bottom bar bindings are bound against the activity root, so their views
     * are looked up inside the same inflated layout. A null view leaves all three bindings null.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityChattingBinding.bind(it) }
        titleBinding = if (viewBinding?.root != null) LayoutChattingBarBinding.bind(viewBinding?.root!!) else null
        bottomBinding = if (viewBinding?.root != null) LayoutChattingBottomBinding.bind(viewBinding?.root!!) else null
    }

    /**
     * Reports false for every permission whatever the actual state.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
       return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chatting
    }

    /**
     * Runs the setup in order: router injection, intent extras, list adapters, emoji popup, shared
     * recorder wiring, click handlers, voice button, then the periodic bubble animation. Later
     * code assumes all of these fields are set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // ARouter's autowired service fills this activity's injected fields. When the service
        // cannot be resolved, the cast yields null and injection is skipped.
        val autowiredService = RouterUtils.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        // The shared recorder gets the application context rather than this activity.
        RecorderHolder.recorder.context = PeauchApp.appContext.applicationContext
        source = intent?.getStringExtra("source") ?: ""
        listPosition = intent?.getIntExtra("listPosition",-1)
        audioDialogManagerImp = CallingHolder(this)
        val virtualLayoutManager = VirtualLayoutManager(this).apply {
            setRecycleOffset(300)
        }
        viewBinding?.recyclerView?.layoutManager = virtualLayoutManager
        // The false argument tells vlayout that sub-adapters do not share view types, so each
        // adapter's item types are kept apart.
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        chattingAdapter = ChattingAdapter(this)
        // When B_2.m equals 4, a ChatTextHeaderAdapter is placed before chattingAdapter and takes
        // the first positions in the combined list. Scroll positions use the combined count, so
        // they stay correct either way.
        if(B_2.m == 4){
            val chattingTextAdapter = ChatTextHeaderAdapter(this)
            delegateAdapter?.addAdapters(arrayListOf(chattingTextAdapter, chattingAdapter).toList())
        }else{
            delegateAdapter?.addAdapters(arrayListOf(chattingAdapter).toList())
        }
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // Builds the lateinit emojiPopup. The !! on the input field means initView throws if the
        // bottom binding is missing, and every later emojiPopup call relies on this line having
        // run.
        emojiPopup = EmojiPopup.Builder.fromRootView(viewBinding?.chatRootView).build(bottomBinding?.etMessageInput!!)
        bottomBinding?.llMessageRecorder?.let { recorderView ->
            recorderView.dialogManager = audioDialogManagerImp
            // Inflates the record layout into the recorder view before its inner views are looked
            // up below.
            LayoutInflater.from(recorderView.context).inflate(R.layout.audio_record_layout, recorderView, true)
            // shared record manager, created once
            if (AudioRecordManager.instance == null) {
                synchronized(AudioRecordManager::class.java) {
                    if (AudioRecordManager.instance == null) {
                        val manager = AudioRecordManager(0, false)
                        manager.audioDir = AgeCalculator.getAudioDir()
                        AudioRecordManager.instance = manager
                    }
                }
            }
            val recordManager = AudioRecordManager.instance
            recorderView.recordManager = recordManager
            // Links view and manager both ways. finish() clears manager.recordView again, because
            // the static manager outlives this activity.
            recordManager.recordView = recorderView
            // The keyboard toggle on the recorder panel gets its click handler only when B_2.i
            // contains the substring "holdu".
            if (B_2.i.contains("holdu")) {
                recorderView.findViewById<ImageView>(com.cb.audio.R.id.iv_tokey_board)
                    ?.setOnClickListener(ViewClickHandler(recorderView, 8))
            }
            // The press area forwards its touches to the recorder view's own touch listener.
            val pressView = recorderView.findViewById<View>(com.cb.audio.R.id.press_audio_view)
            recorderView.pressView = pressView
            pressView?.setOnTouchListener(recorderView.pressTouchListener)
        }
        // 权限判断
        if(PermissionUtils.hasPermissions(this,*getAudioPermission())){
            viewBinding?.llMask?.visible()
        }
        // Hands the stored errorCode back to the presenter, which decides how to unlock.
        viewBinding?.tvUnlock?.setOnClickListener {
            Log.i("TAG", errorCode)
            presenter?.parseErrorCode(errorCode, 1)
        }
        //下拉加载更多
        viewBinding?.refreshLayout?.setOnRefreshListener {
            // Older history loads before the current oldest message at index 0. An empty list
            // passes null.
            val data: MessageEntity? = if ((chattingAdapter?.itemCount ?: 0) > 0) chattingAdapter!!.getList()[0] else null
            presenter?.loadMoreIMMessageList(data)
        }
        titleBinding?.btnMore?.setOnClickListener { showMoreDialog() }
        // The back button does not finish directly. It asks the presenter, and the
        // isShowAdLiveData observer then shows the exit ad or finishes.
        titleBinding?.btnBack?.setOnClickListener { presenter?.getAdShow(0) }
        titleBinding?.userAvatarImg?.setOnClickListener {
            anchorBean?.let { RouteNavigator.openAnchorActivity(it.id, "chat", true) }
        }
        // The second avatar opens the anchor page only for a non-official peer. For the official
        // account, a tap does nothing.
        titleBinding?.userAvatarImg1?.setOnClickListener {
            requireOfficialAccount(isNotOfficial = {
                anchorBean?.let { RouteNavigator.openAnchorActivity(it.id, "chat", true) }
            })
        }
        titleBinding?.intimateValueView?.setOnClickListener { showIntimacyExplainDialog() }
        titleBinding?.intimateValueTv?.setOnClickListener { showIntimacyExplainDialog() }
        titleBinding?.heartCurveView?.setOnClickListener { showIntimacyExplainDialog() }
        // Mode 0 of the shared pay-and-program callback handles resend taps on failed messages.
        chattingAdapter?.setResendListener(ChattingActionListener(this, 0))
        //加好友
        chattingAdapter?.onAddFriendAction = {
            presenter?.addFriends()
            val map = mutableMapOf<String, Any?>()
            map["anchor_id"] = presenter?.getPeer().toString()
            AnalyticsTracker.track("im_msg_page_add_friends", map)
            setPaySource("im_msg_page_add_friends", anchorBean)
        }
        //官方套餐支付
        chattingAdapter?.onOfficialPayActivityAction = { id ->
            val pList: List<Product>? = StoreServiceProvider.getFirstChargeProductList()
            pList?.forEach { p ->
                if (p.id == id) {
                    // Runs for each first-charge product whose id matches the tapped id. It opens
                    // the store pay page with productType 2 and an empty payment list. With no
                    // match nothing opens, but the pay source is still recorded after the loop.
                    val arrayList = arrayListOf<Parcelable>()
                    RouterUtils.getInstance().build("/store/pay/activity")
                        .withParcelable("product", p)
                        .withInt("productType", 2)
                        .withParcelableArrayList("payment", arrayList)
                        .withBoolean("isVip", false).withString("source","official_pay_activity").navigation()
                }
            }
            setPaySource("recharge_activity", anchorBean)
        }
        //翻译
        chattingAdapter?.onTranslateAction = {
            presenter?.getAdShow(2)
        }
        // A locked card records the pay source and places a card order through the presenter. An
        // unlocked card asks the presenter for the unlockable videos, which come back in
        // onUnlockVideoList.
        chattingAdapter?.onBlurMsgClickAction = { isLock, cardType, reward, msgId, entity ->
            if (isLock) {
                //调用支付
                setPaySource("strategy_message", anchorBean)
                // Only the five strategy message types carry a story id. Any other message type
                // yields "".
                var storyId =
                    when (val msg = entity.message) {
                        is BlurTextMessage -> msg.story_id
                        is BlurImageMessage -> msg.story_id
                        is BlurVideoMessage -> msg.story_id
                        is AnchorContactMessage -> msg.story_id
                        is CallVideoMessage -> msg.story_id
                        else -> ""
                    }
                // The order key joins the message id and story id with an underscore. For example,
                // msgId "m1" and story "s9" give "m1_s9", and an unmatched type gives "m1_".
                var storydId: String? = "${entity.msgId}_$storyId"
                presenter?.cardOder( presenter?.getPeer(), storydId, msgId, cardType, reward?.toString(), entity)
            } else {
                //直接播放
                presenter?.getUnlockVideos(cardType, entity)
            }
        }
        // The adapter's call button follows the same path as the header and bottom call buttons,
        // without their throttling.
        chattingAdapter?.onCallAction = {
            goVideoCallActivity()
        }

        //底部靠前处理
        viewBinding?.recyclerView?.addOnLayoutChangeListener { vi, left, top, right, bottom, leftWrap, topWrap, rightWrap, bottomWrap ->
            if (vi?.id == R.id.recyclerView) {
                // A bottom edge above the old one means the list shrank from below, for example
                // when the keyboard opens and bottom drops from 1800 to 1100. Scrolling then keeps
                // the newest message in view.
                if (bottom < bottomWrap) {
                    scrollToBottom();
                }
            }
        }

        // A touch on the list first closes the recorder panel, then the emoji popup, and consumes
        // the touch in both cases. Only when neither is open does it call B_2.g0 and let the list
        // handle the touch.
        viewBinding?.recyclerView?.setOnTouchListener { v, event ->
            if (bottomBinding?.llMessageRecorder != null && bottomBinding!!.llMessageRecorder!!.visibility == View.VISIBLE) {
                hideMessageRecorder()
                true
            }else{
                if (emojiPopup.isShowing) {
                    emojiPopup.dismiss()
                    true
                }else{
                    B_2.g0(this)
                    false
                }
            }
        }
        bottomBinding?.etMessageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // The click is throttled to one per 1000 ms, so a double tap cannot start two calls.
        viewBinding?.ivVideoCall?.click(1000) {
            hideMessageRecorder()
            B_2.g0(this)
            setPaySource("message_call", anchorBean)
            goVideoCallActivity()
        }
        // The emoji popup and the recorder panel are kept exclusive by hiding the recorder before
        // toggling.
        bottomBinding?.rlMessageEmoji?.setOnClickListener {
            hideMessageRecorder()
            emojiPopup.toggle()
            val map = mutableMapOf<String, Any?>()
            map["anchor_id"] = presenter?.getPeer().toString()
            AnalyticsTracker.track("im_emoji", map)
        }
        bottomBinding?.rlMessageImg?.setOnClickListener {
            hideMessageRecorder()
            B_2.g0(this)
            // The picker opens only after the camera and storage permission check. If permission
            // is requested instead, onPermissionsGranted opens it later.
            checkCameraStoragePermission()
            val map = mutableMapOf<String, Any?>()
            map["anchor_id"] = presenter?.getPeer().toString()
            AnalyticsTracker.track("im_album", map)
        }

        bottomBinding?.rlMessageAudio?.setOnClickListener {
            B_2.g0(this)
            // Opening the audio drawer goes through the permission check. Whether granted now or
            // later, the result is that the hold-to-talk mask becomes visible.
            checkAudioStoragePermission()
            val map = mutableMapOf<String, Any?>()
            map["anchor_id"] = presenter?.getPeer().toString()
            AnalyticsTracker.track("im_audio_drawer", map)
        }
        setVoiceBtn()
        bottomBinding?.rlMessageVideo?.click(1000) {
            hideMessageRecorder()
            B_2.g0(this)
            setPaySource("message_call", anchorBean)
            goVideoCallActivity()
        }
        // The lambda given to QueryObserver with type 9 opens the program list. The request uses
        // RequestParams(18) with the query type and the peer as extra_info.
        bottomBinding?.rlMessageProgram?.setOnClickListener {
            // ask the server (query type 9) before opening the program list
            val peer = presenter?.getPeer().toString()
            val listener = QueryObserver(this, 9) { showProgramListDialog() }
            val requestParams = RequestParams(18)
            requestParams.putValue(9, "query_type")
            requestParams.putValue(peer, "extra_info")
            ApiRepository.getApi().queryInfo(requestParams.build())
                .compose(ResponseTransformer(null, 0))
                .subscribe(listener)
        }

        // Opens the gift dialog and reports the tap twice: once through AppHelper's event reporter
        // and once to analytics with the anchor fields.
        bottomBinding?.rlMessageGift?.setOnClickListener {
            B_2.g0(this)
            loadGiftList()
            val eventParams = EventParams(2)
            eventParams.putValue("giftbox_btn_click", "event")
            eventParams.putValue("chat", "source")
            AppHelper.reportEvent(eventParams)
            val map = mutableMapOf<String, Any?>()
            map["anchor_id"] = presenter?.getPeer().toString()
            map["source"] = source
            map["anchor_level"] = anchorBean?.levels ?: ""
            map["anchor_type"] = anchorBean?.anchor_fake ?: ""
            map["anchor_country"] = anchorBean?.location?.country ?: ""
            map["cover"] = anchorBean?.avatar ?: ""
            map["position_id"] = listPosition?:-1
            AnalyticsTracker.track("im_gift_drawer", map)
        }
        // Null or empty input does nothing. After a send, the input is cleared and the raw text
        // goes into the im_send analytics map.
        bottomBinding?.ivSend?.setOnClickListener {
            val content = bottomBinding?.etMessageInput?.text?.toString()
            if (System.currentTimeMillis() > 500 && !content.isNullOrEmpty()) {
                B_2.g0(this)
                presenter?.sendTextMessage(content)
                bottomBinding?.etMessageInput?.text?.clear()
                setPaySource("send_msg", anchorBean)
                val map = mutableMapOf<String, Any?>()
                map["anchor_id"] = presenter?.getPeer().toString()
                map["source"] = source
                map["msg_content"] = content
                map["anchor_level"] = anchorBean?.levels ?: ""
                map["anchor_type"] = anchorBean?.anchor_fake ?: ""
                map["anchor_country"] = anchorBean?.location?.country ?: ""
                map["cover"] = anchorBean?.avatar ?: ""
                map["position_id"] = listPosition?:-1
                AnalyticsTracker.track("im_send", map)
            }
        }
        // The lambda given to QueryObserver with type 7 closes the recorder panel and the emoji
        // popup. The request itself matches the program button's except for the query type.
        bottomBinding?.etMessageInput?.setOnClickListener {
            // ask the server (query type 7) before handling the input click
            val peer = presenter?.getPeer().toString()
            val listener = QueryObserver(this, 7) {
                hideMessageRecorder()
                emojiPopup.dismiss()
            }
            val requestParams = RequestParams(18)
            requestParams.putValue(7, "query_type")
            requestParams.putValue(peer, "extra_info")
            ApiRepository.getApi().queryInfo(requestParams.build())
                .compose(ResponseTransformer(null, 0))
                .subscribe(listener)
        }
        viewBinding?.rlFreeMsg?.setOnClickListener {
            showMsgFreeDialog()
        }

        // Starts the periodic program-button animation. It runs until onDestroy disposes it.
        showBubbleDelay()
    }

    //显示
    private fun showBubbleDelay() {
        // Observable.interval with a single argument uses it as both delay and period, so the
        // first replay comes after 15 s and then every 15 s. Each replay plays the program button
        // animation with repeatCount 2. The disposable is kept in disposed for onDestroy.
        val d = Observable.interval( 15, TimeUnit.SECONDS)
                .compose(ResponseTransformer(null, 0)).subscribe {
            bottomBinding?.rlMessageProgram?.repeatCount = 2
            bottomBinding?.rlMessageProgram?.playAnimation()
        }
        disposed = d

    }

    private fun showBubbleDialog() {}

    /**
     * Runs on every resume. It rechecks the VIP limit only for a non-official peer and logs a page
     * view. For the official account, two extra page events go to the thinking and Firebase
     * trackers.
     */
    override fun onResume() {
        super.onResume()
        val otherId = presenter?.getPeer()
        requireOfficialAccount(
            isNotOfficial = {
                presenter?.vipLimitCheck()
            }
        )
        val map = mutableMapOf<String, Any?>()
        map["anchor_id"] = otherId.toString()
        map["source"] = source
        map["anchor_level"] = anchorBean?.levels ?: ""
        map["anchor_type"] = anchorBean?.anchor_fake ?: ""
        map["anchor_country"] = anchorBean?.location?.country ?: ""
        // This page-view map sends the anchor's cover, while the send and gift maps send the
        // avatar.
        map["cover"] = anchorBean?.cover ?: ""
        map["position_id"] = listPosition?:-1
        AnalyticsTracker.track("im_msg_page", map)
        // The official id is compared case-insensitively with the peer's string form. A null peer
        // becomes "null" and does not match.
        if (AppHelper.getUserInfo().getOfficialId().equals(otherId.toString(), ignoreCase = true)) {
            AnalyticsTracker.thinkingAnalytics?.track("officia_msg_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("officia_msg_page", null)
        }

    }

    /**
     * loadData runs before createObserver, so the peer is already set on the presenter when the ad
     * observers attach.
     */
    override fun initData() {
        loadData(intent)
        // A gift sent from inside the adapter records its own giftSource as the pay source, then
        // passes type 1 to the presenter.
        chattingAdapter?.onSendGift = { bean: GiftsBean, giftSource: String ->
            setPaySource(giftSource, anchorBean)
            presenter?.sendGiftMessageToServer(1, bean, giftSource)
        }
        createObserver()
    }

    /**
     * Connects the presenter's ad decisions to showAd types. The exit decision maps true to an ad
     * and false to finish. An ad error always finishes. The intimacy, pay-dialog and translate
     * decisions map to types 1, 2 and 3 and act only on true.
     */
    private fun createObserver() {
        presenter?.run {
            isShowAdLiveData.observe(this@ChattingActivity, Observer {
                if (it) {
                    showAd(0)
                } else {
                    finish()
                }
            })
            adShowError.observe(this@ChattingActivity, Observer {
                finish()
            })
            isIntimacyShowAd.observe(this@ChattingActivity, Observer {
                if (it) {
                    showAd(1)
                }
            })
            isPayDialogShowAd.observe(this@ChattingActivity, Observer {
                if (it) {
                    showAd(2)
                }
            })
            isTranslateShowAd.observe(this@ChattingActivity, Observer {
                if (it) {
                    showAd(3)
                }
            })
        }
    }

    /**
     * Maps the type to an analytics placement name: 0 im_list, 1 close_intimacy_value, 2
     * translation, 3 close_packages_pop, and anything else Unit. Every type uses placement id
     * getPlacementId(1). When no ad is ready, only type 0 finishes, so leaving the screen still
     * works while the other flows simply skip the ad.
     */
    private fun showAd(type: Int) {
        val placement: Any = when (type) {
            0 -> "im_list"
            1 -> "close_intimacy_value"
            2 -> "translation"
            3 -> "close_packages_pop"
            else -> {}
        }
        val adType = AdPlacementHelper.getPlacementId(1)
        val isReady = AdPlacementHelper.isAdReady(adType)
        Log.d("TAG", "Ad isReady=$isReady")
        AnalyticsTracker.track("ad_call", mutableMapOf<String, Any?>().apply {
            put("placement_id", adType ?: "")
            put("adFormat", "Interstitial")
            put("placement", placement)
            put("ad_if_ready", isReady)
        })
        if (isReady) {
            // The ad callback receives the type and placement so it can act per flow once the ad
            // closes.
            AdManager.getInstance().showAd(adType, this@ChattingActivity, LiveDataObserver(type, this@ChattingActivity, placement))
        } else {
            if (type == 0) finish()
        }
    }

    /**
     * Resets the screen for the peer in the intent. initData and onNewIntent both call it, so a
     * new peer reuses this activity. It clears the message list and the free-message ticker, hides
     * the intimacy header until profile data arrives, and sets the peer last.
     */
    private fun loadData(intent: Intent?) {
        val peerId = intent?.getStringExtra("peerId")
        titleBinding?.centerInfoLayout?.visibility = View.GONE
        titleBinding?.centerInfoLayout2?.visibility = View.GONE
        viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)
        // The program entry is hidden exactly when B_2.m equals 4, the same condition that adds
        // the header adapter.
        bottomBinding?.rlProgram?.isGone = B_2.m == 4

        viewBinding?.rlFreeMsg?.visibility = View.GONE
        chattingAdapter?.clear()
        freeCountDownDisposable?.dispose()
        // For the official account, the more button, bottom input bar and online dot are hidden,
        // so the conversation becomes read-only. Only other peers get the program guide dialog.
        if (!peerId.equals(AppHelper.getUserInfo().getOfficialId())) {
            titleBinding?.btnMore?.visibility = View.VISIBLE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.VISIBLE
            ProgramProvider.showProgramGuideDialog(this, true)
        } else {
            titleBinding?.btnMore?.visibility = View.GONE
            bottomBinding?.rootBottom?.visibility = View.GONE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
        }
        presenter?.setPeer(peerId)
    }

    override fun closeUI() {
        finish()
    }

    /**
     * Runs after super.finish(). It unlinks the recorder view from the static AudioRecordManager
     * and drops the handler's pending callbacks, so the manager no longer points at or posts to
     * this screen.
     */
    override fun finish() {
        super.finish()
        bottomBinding?.llMessageRecorder?.let { recorderView ->
            recorderView.recordManager.recordView = null
            val recordHandler = recorderView.recordHandler
            if (recordHandler != null) {
                recordHandler.removeCallbacksAndMessages(null)
                recorderView.recordHandler = null
            }
        }
    }

    /**
     * super is not called, so Back never closes the screen directly. It waits for the exit-ad
     * decision.
     */
    override fun onBackPressed() {
        presenter?.getAdShow(0)
    }

    override fun updateMessageStatus(message: MessageEntity) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun updateGiftMessage(message: MessageEntity) {
        chattingAdapter?.updateGiftMessage(message)
    }

    /**
     * Stops the pull-to-refresh spinner. A refresh replaces the list and scrolls to the end. Each
     * page is prepended as older history, then checked for gift-request cards.
     */
    override fun onMessageList(isRefresh: Boolean, data: List<MessageEntity>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            chattingAdapter?.clear()
            scrollToBottom()
        }
        chattingAdapter?.addAllToFirst(data)
        checkShowAnim(data)
    }

    /**
     * Walks the page newest-first. Every type 13 card that is not a super gift and was not sent by
     * this side starts the finger animation, so several such cards start several animations.
     */
    private fun checkShowAnim(messageList: List<MessageEntity>?){
        messageList?.reversed()?.forEach { messageEntity ->
            if(messageEntity.messageType == 13){
                val message = messageEntity.message as IntimateUpgradeMessage
                val check = chattingAdapter?.checkIsSuperGift(message)
                if(check != null && !check && !message.is_send){
                    showFingerAnim()
                }
            }
        }
    }

    /**
     * Appends the new message and scrolls to it. A type 13 card is logged as a gift request and
     * starts the finger animation when it is not a super gift, with no is_send check here.
     */
    override fun onReceiveMessage(message: MessageEntity) {
        chattingAdapter?.add(message)
        scrollToBottom()
        if(message.messageType == 13){
            trackAskGiftEvent(message)
            val message = message.message as IntimateUpgradeMessage
            val check = chattingAdapter?.checkIsSuperGift(message)
            if(check != null && !check){
                showFingerAnim()
            }
        }
    }

    /**
     * Waits 300 ms so newly added items are laid out first. It returns quietly if the binding or
     * adapter is gone by then.
     */
    private fun scrollToBottom() {
        viewBinding?.recyclerView?.postDelayed({
            val adapter = viewBinding?.recyclerView?.adapter as DelegateAdapter?
            val number = adapter?.itemCount ?: return@postDelayed
            viewBinding?.recyclerView?.scrollToPosition(number - 1)
        }, 300)
    }

    /**
     * stayDuration comes from the base activity and is reported on every pause, not only on exit.
     */
    override fun onPause() {
        super.onPause()
        B_2.g0(this)
        val map = mutableMapOf<String, Any?>()
        map["stay_duration"] = stayDuration
        AnalyticsTracker.track("left_im_msg_page", map)
    }

    /**
     * The leave event for the official account is logged only here. Disposing stops the 15-second
     * bubble ticker.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppHelper.getUserInfo().getOfficialId().equals(presenter?.getPeer().toString(), ignoreCase = true)) {
            val map = mutableMapOf<String, Any?>()
            map["stay_duration"] = stayDuration
            AnalyticsTracker.track("left_officia_msg_page", map)
        }
        disposed?.dispose()
    }

    /**
     * Shows the free-message tips in MessageEarnDialog only when there is at least one tip.
     */
    private fun showMsgFreeDialog() {
        if (!freeMsgTipsList.isNullOrEmpty()) {
            val messageEarnDialog = MessageEarnDialog()
            messageEarnDialog.setListTips(freeMsgTipsList)
            messageEarnDialog.showDialog(this, null)
        }
    }

    /**
     * Shows the lock panel and, when msg is non-empty, replaces its tip text, otherwise keeping
     * the previous text. It re-anchors the list above the panel and stores errorCode for the
     * unlock button.
     */
    override fun onLockClick(errorCode: String, msg: String) {
        viewBinding?.llLock?.visible()

        if (!TextUtils.isEmpty(msg)){
            viewBinding?.tvUnlockTips?.text = msg
        }

        setPaySource("im_unlock_chat", anchorBean)
        // The RelativeLayout cast means the refresh layout must sit in a RelativeLayout. The ABOVE
        // rule is removed before it is re-added so only one anchor applies.
        val layoutParams = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.llLock)
        viewBinding?.refreshLayout?.layoutParams = layoutParams

        this.errorCode = errorCode
    }

    /**
     * Reverses onLockClick: the list is anchored above the bottom bar again and the lock panel is
     * hidden. The stored errorCode is kept.
     */
    override fun onUnlock() {
        val layoutParams = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout)
        viewBinding?.refreshLayout?.layoutParams = layoutParams
        viewBinding?.llLock?.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with request code 188 are handled, and only the first selected item
        // is used. An image sends its compressed path, falling back to the real path. A video
        // sends its real path. Either one records send_msg as the pay source.
        if (resultCode == RESULT_OK && requestCode == 188) {
            var list: ArrayList<LocalMedia>? = null
            if ((requestCode == 188 || requestCode == 909) && resultCode == RESULT_OK) {
                list = PictureSelector.obtainSelectorList(data)
            }
            if (!list.isNullOrEmpty()) {
                val media = list[0]
                val hasImage = PictureMimeType.isHasImage(media.mimeType)
                val hasVideo = PictureMimeType.isHasVideo(media.mimeType)
                if (hasImage) {
                    val compressPath = media.compressPath ?: media.realPath
                    presenter?.sendImageMessage(compressPath)
                }
                if (hasVideo) {
                    presenter?.sendVideoMessage(media.realPath)
                }
                if (hasVideo || hasImage) {
                    setPaySource("send_msg", anchorBean)
                }
            }
        }
    }

    /**
     * Audio permission now held means the hold-to-talk mask can be used.
     */
    override fun onAllPermissionsGranted(requestCode: Int) {
        if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            Log.d("WAVE","onAllPermissionsGranted: ")
            // 显示录音的视图
            viewBinding?.llMask?.visible()
        }
    }

    /**
     * Camera and storage approval opens the picker. Audio approval shows the mask, the same as the
     * all-granted case.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == PERMISSION_STORAGE_CAMERA_CODE) {
            showPicSelectDialog()
        }else if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            Log.d("WAVE","onPermissionsGranted: ")
            // 显示录音的视图
            viewBinding?.llMask?.visible()
        }
    }

    /**
     * The mask is shown for a denied audio request too, so the press area appears whatever the
     * answer.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            Log.d("WAVE","onPermissionsDenied: ")
            viewBinding?.llMask?.visible()
        }
    }

    /**
     * A successful friend add is followed straight away by the gift dialog.
     */
    override fun onAddFriendSuccess() {
        loadGiftList()
    }

    /**
     * Only a null account hides the free-message row. Non-null data leaves the row as it is.
     */
    override fun onMyAccountInfo(accountData: AccountData?) {
        if(null == accountData){
            viewBinding?.rlFreeMsg?.visibility = View.GONE
        }
    }

    /**
     * Restarts from zero on each call. interval(0, 1000) fires at once and then every second, so
     * about 3 s after start there have been 4 ticks and currentMilliseconds is 4000.
     */
    fun countDownTimer() {
        if (subscribe != null) {
            subscribe!!.dispose()
        }
        currentMilliseconds = 0L
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                currentMilliseconds += 1000
            }
    }

    /**
     * Replaces any running ticker with a new one that first fires after one second and then every
     * second. It is bound to the activity lifecycle.
     */
    private fun startFreeMsgCountDown(u: Long) {
        freeCountDownDisposable?.dispose()
        freeCountDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .compose(ResponseTransformer(null, 0))
            .subscribe {
                runOnUiThread {
                }
            }
    }

    /**
     * Recording uses mono, 22050 Hz and 16 bits, PCM encoding 2. screenHeight is reduced by 50 px
     * to bound the drag.
     */
    private fun setVoiceBtn(){
        idealRecorder = RecorderHolder.recorder
        val recordStats = RecordStats()
        recordStats.channelCount = 1
        recordStats.sampleRate = 22050
        recordStats.bitDepth = 16
        recordStats.encoding = 2
        recordConfig = recordStats

        //获取屏幕的宽和高
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels - 50
        // The mask's touch handler drives the hold-to-talk gesture. Down arms a one-second start,
        // move drags the mask and wave and updates the cancel state, and up or cancel stops
        // recording and restores the layout. It returns true so the mask receives the whole
        // gesture.
        viewBinding?.llMask?.setOnTouchListener { v, event ->
            when (event.action) {
                // Saves both raw and local touch points, arms the delayed record, and stores where
                // the mask and wave return to on release.
                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    mTouchStartX = event.rawX.toInt()
                    mTouchStartY = event.rawY.toInt()
                    mStartX = event.x.toInt()
                    mStartY = event.y.toInt()
                    readyRecord()
                    orginalMaskY = v.y
                    orginalMaskX = v.x
                    orginalY = v.y - EnjoyUtils.dpToPx(this, 96f).toFloat()
                    orginalX = v.x - EnjoyUtils.dpToPx(this, 8f).toFloat()
                    downTime = System.currentTimeMillis()
                }
                // A horizontal step is accepted only if the new x stays strictly between 0 and
                // screenWidth minus the wave width. For example, v.x 100 with start 300 and
                // current 320 moves to 120. Vertical steps are bounded by limitTop and by
                // limitBottom minus 60dp.
                MotionEvent.ACTION_MOVE -> {
                    mTouchCurrentX = event.rawX.toInt()
                    mTouchCurrentY = event.rawY.toInt()
                    initSurfaceLimit(v)
                    if ((v.x - mTouchStartX + mTouchCurrentX) > 0 && (v.x - mTouchStartX + mTouchCurrentX) < screenWidth - viewBinding!!.llVoiceWave.width ) {
                        v.x = v.x - mTouchStartX + mTouchCurrentX
                        viewBinding?.llVoiceWave?.x = viewBinding!!.llVoiceWave.x - mTouchStartX + mTouchCurrentX
                        mTouchStartX = mTouchCurrentX
                    }

                    if ((v.y + mTouchCurrentY - mTouchStartY > limitTop) &&
                        (v.y + mTouchCurrentY - mTouchStartY + EnjoyUtils.dpToPx(this, 60f) < limitBottom)) {
                        v.y = v.y + mTouchCurrentY - mTouchStartY
                        viewBinding!!.llVoiceWave.y =
                            viewBinding!!.llVoiceWave.y + mTouchCurrentY - mTouchStartY
                        mTouchStartY = mTouchCurrentY
                        v.getLocationOnScreen(abslutSelfPos)
                    }
                    viewBinding!!.tvVoiceTips.visibility = View.VISIBLE
                    viewBinding!!.ivVoiceCancel.visibility = View.VISIBLE
                    viewBinding!!.llVoiceWave.visibility = View.VISIBLE
                    bottomBinding!!.ivAudioImg.isSelected = true
                    // The gesture counts as cancel once the wave's top is less than 60dp below the
                    // cancel icon's top. Crossing back restores the swipe hint.
                    val voiceY = viewBinding!!.llVoiceWave.y
                    val isTrue =
                        voiceY < viewBinding!!.ivVoiceCancel.y  + EnjoyUtils.dpToPx(this, 60f)
                    if (isTrue) {
                        viewBinding!!.ivVoiceCancel.isSelected = true
                        isCancelVoice = true
                        viewBinding!!.tvVoiceTips.setText(R.string.str_cancel_vioce_tips)
                    } else {
                        isCancelVoice = false
                        viewBinding!!.ivVoiceCancel.isSelected = false
                        viewBinding!!.tvVoiceTips.setText(R.string.str_swipe_vioce_tips)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 在这里检测触点的移动
                    mStopX = event.x.toInt()
                    mStopY = event.y.toInt()
                    // Any difference of one pixel or more between the down and up points marks the
                    // gesture as moved.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        // touch up 中的 touch move
                        isMove = true
                    }
                    // Stops a start that has not fired yet, so a quick release never begins
                    // recording.
                    if (downDispos != null) {
                        downDispos!!.dispose()
                    }
                    viewBinding?.llVoiceWave?.x = orginalX
                    viewBinding?.llVoiceWave?.y = orginalY
                    Log.d("WAVE","ACTION_UP--->setVoiceBtn: x:" + orginalX + ", y:" + orginalY + ",voiceWaveX:" + viewBinding?.llVoiceWave?.x + ", voiceWaveY:" +  viewBinding?.llVoiceWave?.y)
                    v.x = orginalMaskX
                    v.y = orginalMaskY
                    // Stops recording on every release, whether or not recording had started.
                    stopRecord()
                    viewBinding?.ivVoiceCancel?.isSelected = false
                    viewBinding?.tvVoiceTips?.visibility = View.GONE
                    viewBinding?.ivVoiceCancel?.visibility = View.GONE
                    viewBinding?.llVoiceWave?.visibility = View.GONE
                    bottomBinding?.ivAudioImg?.isSelected = false
                    //处理快抬起时的逻辑
                    if (System.currentTimeMillis() - downTime < 500) {
                        downTime = 0L
                        showVoiceGuide()
                    }
                }
            }

            // 返回true表示事件已被处理，如果不需要拦截后续事件，返回false
            true
        }

    }

    /**
     * After one second of holding, shows the wave and calls record(). Each press overwrites
     * downDispos with its own timer.
     */
    private fun readyRecord() {
        Log.e("TAG", "readyRecord: ====")
        downDispos = Observable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewBinding?.llVoiceWave?.visible()
                record()
            }
    }

    /**
     * Returns at once while a guide is showing. Ticks at 0, 1 and 2 s raise the counter to 1000,
     * 2000 and 3000, so the tip hides about two seconds after it appears. The counter is then
     * reset to zero for the next call.
     */
    private fun showVoiceGuide() {
        if (guideMilliseconds != 0L) {
            return
        }
        viewBinding?.tvVoiceFirstTips?.setVisibility(View.VISIBLE)
        val d = Observable.interval( 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    guideMilliseconds += 1000
                    if (guideMilliseconds >= 3000L) {
                        guideMilliseconds = 0L
                        viewBinding?.tvVoiceFirstTips?.setVisibility(View.GONE)
                        subscribeGuide?.dispose()
                    }
                }
        subscribeGuide = d
    }

    private var limitTop = 0f
    private var limitBottom: Float = 0f
    /**
     * Computed on the first move only, while limitTop is 0. For v.y 1600, height 100, density 3
     * and screenHeight 1870: limitTop = 1600+100+360-1870 = 190, and limitBottom = 1600+100+60 =
     * 1760.
     */
    private fun initSurfaceLimit(v: View) {
        if (limitTop == 0f) {
            limitTop = v.y + v.height + EnjoyUtils.dpToPx(this, 120f) - screenHeight
            limitBottom = v.y + v.height + EnjoyUtils.dpToPx(this, 20f)
        }
    }
    /**
     * Receives the mask's screen position after each accepted vertical move.
     */
    private val abslutSelfPos = IntArray(2)

    /**
     * Creates the audio directory if needed, picks a new file, points the recorder's file holder
     * at it and applies recordConfig. It then starts the engine's record thread at most once per
     * started flag.
     */
    private fun record() {
        Log.e("TAG", "record: start====" + " ${idealRecorder}")
        val fileDir = File(AgeCalculator.getAudioDir())
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val fileName = generalFileName()
        // 录音文件
        val file = File(fileDir, fileName)
        // The full path is kept in fileName so code outside this method can find the recording.
        this.fileName = file.absolutePath
        Log.d("Audio", "record: path:${file.absolutePath}")
        // output path of the recording
        idealRecorder?.let { audioRecorder ->
            val path = file.absolutePath
            val writer = audioRecorder.fileHolder
            // Saving is turned on only when there is a non-empty path and a file holder. Otherwise
            // saving is off and the holder's path is cleared.
            if (!TextUtils.isEmpty(path) && writer != null) {
                audioRecorder.context.getExternalFilesDir(null)!!.absolutePath
                audioRecorder.context.cacheDir.absolutePath
                audioRecorder.isSaving = true
                writer.filePath = path
            } else {
                audioRecorder.isSaving = false
                writer.filePath = null
            }
        }
        val recorder = idealRecorder
        if (recorder != null) {
            recorder.stats = recordConfig
            recorder.fileHolder.config = recordConfig
            recorder.engine.config = recordConfig
            // longest recording time, and the interval of wave data
            recorder.timeoutMillis = Integer.MAX_VALUE.toLong()
            recorder.pollIntervalMillis = 200L
        }
        recorder?.callback = statusListener
        if (recorder != null) {
            // compareAndSet lets only one start succeed until stopRecord clears the flag. A second
            // attempt only logs.
            if (recorder.isStarted.compareAndSet(false, true)) {
                val engine = recorder.engine
                engine.isRecording = true
                var started = false
                // Engine setup runs under the engine's lock. With an owner set, a missing owner
                // context throws IllegalStateException, and a missing RECORD_AUDIO grant (a
                // non-zero check result) calls discardFile(3) and blocks the start.
                synchronized(engine) {
                    val owner = engine.owner
                    var permitted = true
                    if (owner != null) {
                        val context = owner.context
                            ?: throw IllegalStateException("\u8bf7\u5148\u5728Application\u6216Activity\u4e2d\u8c03\u7528 IdealRecorder.getInstance.init() \u521d\u59cb\u5316\uff01")
                        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                            Log.e("IdealRecorder", "set recorder failed,because no RECORD_AUDIO permission was granted")
                            owner.discardFile(3)
                        }
                        val checkContext = owner.context
                            ?: throw IllegalStateException("\u8bf7\u5148\u5728Application\u6216Activity\u4e2d\u8c03\u7528 IdealRecorder.getInstance.init() \u521d\u59cb\u5316\uff01")
                        if (ContextCompat.checkSelfPermission(checkContext, "android.permission.RECORD_AUDIO") != 0) {
                            permitted = false
                        }
                    }
                    if (permitted) {
                        Log.d("Recorder", "doRecordReady")
                        // prepareRecord must succeed before the engine is initialised and its
                        // runnable starts on a new thread. The thread is stored on the engine so
                        // stopRecord can join it.
                        if (engine.prepareRecord()) {
                            Log.d("Recorder", "initializeRecord")
                            engine.initializeRecord()
                            Log.d("Recorder", "doRecordStart")
                            val thread = Thread(engine.recordRunnable)
                            engine.recordThread = thread
                            thread.start()
                            started = true
                        }
                    }
                }
                // A refused or failed start clears isRecording again, so the record loop does not
                // see a live flag.
                if (!started) {
                    engine.isRecording = false
                }
                Log.d("IdealRecorder", "Ideal Recorder Started")
            } else {
                Log.e("IdealRecorder", "Start failed , Because the Ideal Recorder already started")
            }
        }
        Log.e("TAG", "record: end====")

    }

    /**
     * Uses a random UUID with the dashes removed plus ".mp3". For example,
     * 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.mp3.
     */
    fun generalFileName(): String {
        var s = UUID.randomUUID().toString()
        return s.replace("-", "") + ".mp3"
    }


    lateinit var fos: FileOutputStream
    @JvmField
    var fileName: String? = null
    /**
     * Becomes the recorder's status callback in record(), bound to this activity.
     */
    private val statusListener: RecordStatusListener = ChattingRecordListener(this)

    /**
     * Clears the started flag and the engine's recording flag. It then waits for the record thread
     * to end before dropping it, so the file is finished when this returns. The else branch does
     * the same for an engine that was never marked started.
     */
    private fun stopRecord() {
        val recorder = idealRecorder
        if (recorder != null) {
            Log.d("IdealRecorder", "Stop Ideal Recorder is called")
            val isStarted = recorder.isStarted
            val engine = recorder.engine
            if (isStarted.get()) {
                isStarted.set(false)
                engine.isRecording = false
                val thread = engine.recordThread
                if (thread != null) {
                    try {
                        thread.join()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                engine.recordThread = null
            } else if (engine != null) {
                engine.isRecording = false
                val thread = engine.recordThread
                if (thread != null) {
                    try {
                        thread.join()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                engine.recordThread = null
            }
        }
    }

    /**
     * Acts only on "video" cards. The clicked message's video becomes the first entry, either in
     * the server list or in a new one-item list, and playback opens.
     */
    override fun onUnlockVideoList(blurMsgEntity : BlurMsgEntity?, message : MessageEntity) {
        val cardType = blurMsgEntity?.card_type
        if(cardType == "video"){
            val blurVideoMessage = message.message as BlurVideoMessage
            var msgVideoEntity = BlurMsgVideoEntity(blurVideoMessage?.getVideo_id() ?: 0,
                    blurVideoMessage?.getContent() ?: "","","",0,0,0,false,
                    presenter?.getPeer().toString(),true)
            if(blurMsgEntity?.list == null){
                var videoList = arrayListOf<BlurMsgVideoEntity>()
                videoList.add(msgVideoEntity)
                goPlayVideo(videoList)
            }else{
                blurMsgEntity.list?.add(0,msgVideoEntity)
                goPlayVideo(blurMsgEntity.list)
            }
        }
    }

    /**
     * Fills every entry with the current anchor's id, avatar, name, like count and like state,
     * plus play and comment counts drawn from 100 to 200 inclusive. It then opens
     * VideoRecommendActivity. A null list opens nothing, and a null anchor leaves the entries as
     * they are.
     */
    private fun goPlayVideo(videoUrlList: ArrayList<BlurMsgVideoEntity>?) {
        if (videoUrlList != null) {
            for (entity in videoUrlList) {
                anchorBean?.let { anchor ->
                    entity.anchorId = anchor.id.toString()
                    entity.anchorAvatar = anchor.avatar ?: ""
                    entity.anchorName = anchor.nickname ?: ""
                    entity.likeNum = profile?.like ?: 0
                    entity.isLiked = isLiked
                    entity.playNum = (100..200).random()
                    entity.commentNum = (100..200).random()
                }
            }
            val intent = Intent(this, VideoRecommendActivity::class.java)
            intent.putExtra("urlList", videoUrlList)
            intent.putExtra("anchorId", presenter?.getPeer().toString())
            startActivity(intent)
        }
    }

    /**
     * A null or empty peer places no call.
     */
    private fun goVideoCallActivity() {
        val peer = presenter?.getPeer()
        if (!peer.isNullOrEmpty()) {
            CallingServiceProvider.call("im_msg_page", peer)
        }
    }

    /**
     * Fills the shared payEventValue record read by the pay flows. The source is always replaced,
     * but anchor fields change only when bean is non-null and otherwise keep earlier values.
     * Passing a message also records the strategy-message click.
     */
    fun setPaySource(source: String, bean: AnchorBean?, message: MessageEntity? = null) {
        val orderSourceEvent = payEventValue
        orderSourceEvent.order_source = source
        if(null != bean){
            orderSourceEvent.anchor_id = bean.id.toString()
            orderSourceEvent.anchor_type= bean.sub_item.toString()
            orderSourceEvent.anchor_country = bean.location.country
            orderSourceEvent.anchor_level = "" + bean.levels
            orderSourceEvent.cover = bean.avatar
            orderSourceEvent.position_id = listPosition
        }
        payEventValue = orderSourceEvent
        message?.message?.let { trackBlurMsgClickEvent(it) }
    }

    /**
     * Sticky EventBus delivery on the main thread, so the latest broadcast posted before
     * registration is also delivered. An event with no gift list is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event?.gift == null) {
            return
        }
        val infoList = event.gift
        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener {
            val map = mutableMapOf<String, Any?>()
            map["source_page"] = "im_list_page"
            AnalyticsTracker.track("click_broadcast", map)
            SuperLikeDialog().showDialog(this@ChattingActivity, null)
        }
        viewBinding?.broadcastView?.showBroadcast(
            true, R.color.color_3,
            infoList
        ) {}
    }

    /**
     * Chooses a branch by comparing the peer with the official id, case-insensitively. Either
     * lambda may be omitted.
     */
    private fun requireOfficialAccount(
        isOfficial: (() -> Unit)? = null,
        isNotOfficial: (() -> Unit)? = null
    ) {
        if (AppHelper.getUserInfo().getOfficialId().equals(presenter?.getPeer().toString(), ignoreCase = true)) {
            isOfficial?.invoke()
        } else {
            isNotOfficial?.invoke()
        }
    }

    /**
     * Mode 2 of the shared pay-and-program callback receives the program dialog's result.
     */
    fun showProgramListDialog(){
        ProgramProvider.showProgramDialog(this, presenter?.getPeer(),null, true, ChattingActionListener(this, 2))
    }

    /**
     * Opens the picker for a single direct selection, with the camera allowed, no crop and
     * compression at quality 80.
     */
    private fun showPicSelectDialog() {
        val pictureSelect = PictureSelectUtils()
        pictureSelect.activity = this
        pictureSelect.chooseMode = 0
        pictureSelect.isCompress = true
        pictureSelect.isCamera = true
        pictureSelect.isCrop = false
        pictureSelect.maxSelectNum = 1
        pictureSelect.quality = 80
        pictureSelect.isSingleDirect = true
        pictureSelect.openPicSelect()
    }

    /**
     * When permission is already held, it calls onAllPermissionsGranted directly, so both paths
     * end in the same place.
     */
    fun checkAudioStoragePermission(){
        val isPublicPermission = PermissionUtils.hasPermissions(this, *getAudioPermission())
        if (!isPublicPermission) {
            PermissionUtils.requestPermissions(this, *getAudioPermission(), requestCode = PERMISSION_AUDIO_STORAGE_CODE)
        } else {
            onAllPermissionsGranted(PERMISSION_AUDIO_STORAGE_CODE)
        }
    }

    fun checkCameraStoragePermission(){
        val isPublicPermission = PermissionUtils.hasPermissions(this, *getCameraPermission())
        if (!isPublicPermission) {
            PermissionUtils.requestPermissions(this, *getCameraPermission(), requestCode = PERMISSION_STORAGE_CAMERA_CODE)
        } else {
            showPicSelectDialog()
        }
    }

    /**
     * Acts only while the panel is hidden, and marks the audio icon selected.
     */
    private fun showAudioRecorder() {
        if (bottomBinding != null && bottomBinding!!.llMessageRecorder != null && bottomBinding!!.llMessageRecorder.visibility == View.GONE) {
            bottomBinding!!.llMessageRecorder.visibility = View.VISIBLE
            bottomBinding!!.ivAudioImg.isSelected = true
        }
    }

     /**
      * Acts only while the panel is visible, and clears the audio icon selection, mirroring
      * showAudioRecorder.
      */
     fun hideMessageRecorder() {
        if (bottomBinding != null && bottomBinding!!.llMessageRecorder != null
            && bottomBinding!!.llMessageRecorder!!.visibility == View.VISIBLE) {
             bottomBinding!!.llMessageRecorder!!.visibility = View.GONE
             bottomBinding!!.ivAudioImg.isSelected = false
        }
    }

     /**
      * The gift dialog reports back through ChattingGiftCallback.
      */
     fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(this, ChattingGiftListener(this))
    }

    /**
     * Moves the finger icon 30 px down. With repeatCount 2 it runs three 400 ms passes after a 1 s
     * delay, and listener mode 3 handles the end.
     */
    private fun showFingerAnim() {
        viewBinding?.ivLittleFinger?.visible()
        var animator =
            ObjectAnimator.ofFloat(viewBinding?.ivLittleFinger, "translationY", 0f, 30f)
        animator.repeatCount = 2
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 400
        animator.startDelay = 1000
        animator.addListener(ModeAnimatorListener(this, 3))
        animator.start()
    }

    /**
     * Ad type 3 carries the pay code to the presenter, which answers through its LiveData.
     */
    fun checkShowPayAd(code: String) {
        presenter?.getAdShow(3, code)
    }

    /**
     * Logs the tap, then opens the explanation with the peer and intimacy value. Closing it asks
     * for ad type 1, and a task tap is logged before dismissing.
     */
    fun showIntimacyExplainDialog() {
        val map = mutableMapOf<String, Any?>()
        map["anchor_id"] = presenter?.getPeer().toString()
        AnalyticsTracker.track("click_im_intimacy_value", map)
        val dialog = IntimacyExplainDialog()
        val bundle = Bundle()
        bundle.putString("peerId", presenter?.getPeer())
        bundle.putString("intimate_value", anchorBean?.intimate_value.toString())
        dialog.onClick = {
            trackIntimacyClickEvent(it)
            dialog.dismiss()
        }
        dialog.onClose = {
            presenter?.getAdShow(1)
        }
        dialog.showDialog(this, bundle)
        val popupMap = mutableMapOf<String, Any?>()
        popupMap["anchor_id"] = presenter?.getPeer().toString()
        AnalyticsTracker.track("popup_intimacy_value_descript", popupMap)
    }

    /**
     * Ignores null. It stores anchor, like state and profile for later analytics and playback. It
     * shows both avatars and the user's own saved photo, then sets the call icon, the online dot
     * and the intimacy header from the anchor.
     */
    override fun onRemoteUserInfo(info: AnchorData?) {
        if(info == null) return
        this.anchorBean = info.anchor
        this.isLiked = info.checkLike == 1
        this.profile = info.profile
        val anchor = info.anchor
        ImageLoader2.showImage(this, anchor?.avatar, titleBinding?.userAvatarImg, R.drawable.icon_default_avatar)
        ImageLoader2.showImage(this, anchor?.avatar, titleBinding?.userAvatarImg1, R.drawable.icon_default_avatar)
        val picUrl = (MultiCallback.getInstance().preferenceStore as PreferenceStore).getString("user_photo", "" )
        ImageLoader2.showImage(this, picUrl, titleBinding?.selfAvatarImg, R.drawable.icon_default_avatar)
        if (anchor!!.is_free == 1) {
            val translateAnimation: TranslateAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
            translateAnimation.interpolator = CycleInterpolator(5f)
            translateAnimation.duration = 1000
            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_free_videocall)
        } else {
            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)
        }
        // Online value 1 selects ic_point_offline, 2 ic_point_busy and 3 ic_point_online. Any
        // other value leaves the dot unchanged.
        if (anchor.online == 1) {
            titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_offline)
            titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_offline)
        } else if (anchor.online == 2) {
            titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_busy)
            titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_busy)
        } else if (anchor.online == 3) {
            titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_online)
            titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_online)
        }
        // The first header layout shows once intimacy reaches the display threshold, and the
        // second layout shows below it.
        if(anchor.intimate_value >= anchor.max_show_intimate_value){
            titleBinding?.centerInfoLayout?.visibility = View.VISIBLE
            titleBinding?.centerInfoLayout2?.visibility = View.GONE
        }else{
            titleBinding?.centerInfoLayout?.visibility = View.GONE
            titleBinding?.centerInfoLayout2?.visibility = View.VISIBLE
        }
        titleBinding?.intimateValueTv?.text = "" + anchor.intimate_value + "°C"
        // Intimacy 0-50 maps to a quarter of the animation, 51-300 to a half and 301-1800 to three
        // quarters. Anything else, negatives included, maps to the full animation. For example,
        // 120 with maxFrame 80 shows frame 40.
        val frameFraction = when {
            anchor.intimate_value in 0..50 -> {
                0.25f
            }
            anchor.intimate_value in 51..300 -> {
                0.5f
            }
            anchor.intimate_value in 301..1800 -> {
                0.75f
            }
            else -> {
                1f
            }
        }
        titleBinding?.intimateValueView?.let { it.setFrame((it.maxFrame * frameFraction).toInt()) }
    }

    /**
     * Refreshes the account, and onMyAccountInfo then decides the free-message row.
     */
    override fun updateFreeLimit() {
        presenter?.getMyAccountInfo()
    }

    /**
     * Reloads for the new peer. source and listPosition keep the values read in initView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(intent)
    }

    /**
     * Mode 0 of the charge callback handles the coin charge result.
     */
    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(this, 1, ChattingChargeListener(this, 0))
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this)
    }

    /**
     * Updates the card's state, puts the clicked video first in the list, and plays it. A null
     * list plays nothing.
     */
    override fun showBlurVideoView(
        message: MessageEntity,
        videoUrlList: ArrayList<BlurMsgVideoEntity>?
    ) {
        chattingAdapter?.updateMessageStatus(message)
        val blurVideoMessage = message.message as BlurVideoMessage
        var msgVideoEntity = BlurMsgVideoEntity(blurVideoMessage?.getVideo_id() ?: 0,
                blurVideoMessage?.getContent() ?: "","","",0,0,0,false,
                presenter?.getPeer().toString(),true)
        videoUrlList?.add(0,msgVideoEntity)
        goPlayVideo(videoUrlList)
    }

    override fun showBlurImageView(message: MessageEntity) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurTextView(message: MessageEntity) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurContactInfoView(message: MessageEntity) {
        chattingAdapter?.updateMessageStatus(message)
    }

    /**
     * Confirming opens the coin charge dialog with no result callback.
     */
    override fun showNonPayUserDialog() {
        val nonPayUserDialog = NonPayingUserDialog()
        nonPayUserDialog.confirm = {
            StoreServiceProvider.showCoinChargeDialog(this,1,null)
        }
        nonPayUserDialog.showDialog(this, null)
    }

    /**
     * The more dialog's result goes to ChattingGiftCallback.
     */
    private fun showMoreDialog() {
        val moreChatDialog = MoreChatDialog()
        moreChatDialog.showDialog(this, presenter?.getPeer())
        moreChatDialog.setListener(ChattingGiftListener(this))
    }

    fun trackIntimacyClickEvent(taskName : String){
        val map = mutableMapOf<String, Any?>()
        map["anchor_id"] = presenter?.getPeer().toString()
        map["task_name"] = taskName
        AnalyticsTracker.track("click_intimacy_task", map)
    }

    /**
     * The card must be an IntimateUpgradeMessage. The sender id is logged as the anchor.
     */
    private fun trackAskGiftEvent(messageEntity: MessageEntity){
        val intimateUpgradeMessage = messageEntity.message as IntimateUpgradeMessage
        val map = mutableMapOf<String, Any?>()
        map["anchor_id"] = messageEntity.sender_id
        map["gift_id"] = intimateUpgradeMessage.getId().toString()
        map["gift_name"] = intimateUpgradeMessage.getName().toString()
        map["item_num"] = intimateUpgradeMessage.getCount().toString()
        map["gift_price"] = intimateUpgradeMessage.getPrice().toString()
        map["gift_source"] = messageEntity.scene.toString()
        AnalyticsTracker.track("receive_request_gift_card", map)
    }

    /**
     * 私聊策略消息点击
     */
    private fun trackBlurMsgClickEvent(message : IMMessage){
        // Collects story fields per strategy message type. Video cards add video_id, image cards
        // add photo_id, and call cards log an empty flag. Any other type returns before anything
        // is logged or copied.
        val map = mutableMapOf<String, Any?>()
        if(message is BlurTextMessage){
            map["story_id"] = message.story_id ?: ""
            map["story_group_id"] = message.story_group_id ?: ""
            map["number_id"] = message.number_id ?: ""
            map["story_type"] = message.story_type ?: ""
            map["anchor_id"] = presenter?.getPeer().toString()
            map["msg_flag"] = message.getMsgFlag(message.icon)
        }else if(message is BlurVideoMessage){
            map["story_id"] = message.story_id ?: ""
            map["story_group_id"] = message.story_group_id ?: ""
            map["number_id"] = message.number_id ?: ""
            map["story_type"] = message.story_type ?: ""
            map["anchor_id"] = presenter?.getPeer().toString()
            map["msg_flag"] = message.getMsgFlag(message.icon)
            map["video_id"] = message.video_id ?: ""
        }else if(message is BlurImageMessage){
            map["story_id"] = message.story_id ?: ""
            map["story_group_id"] = message.story_group_id ?: ""
            map["number_id"] = message.number_id ?: ""
            map["story_type"] = message.story_type ?: ""
            map["anchor_id"] = presenter?.getPeer().toString()
            map["msg_flag"] = message.getMsgFlag(message.icon)
            map["photo_id"] = message.photo_id ?: ""
        }else if(message is AnchorContactMessage){
            map["story_id"] = message.story_id ?: ""
            map["story_group_id"] = message.story_group_id ?: ""
            map["number_id"] = message.number_id ?: ""
            map["story_type"] = message.story_type ?: ""
            map["anchor_id"] = presenter?.getPeer().toString()
            map["msg_flag"] = message.getMsgFlag(message.icon)
        }else if(message is CallVideoMessage){
            map["story_id"] = message.story_id ?: ""
            map["story_group_id"] = message.story_group_id ?: ""
            map["number_id"] = message.number_id ?: ""
            map["story_type"] = message.story_type ?: ""
            map["anchor_id"] = presenter?.getPeer().toString()
            map["msg_flag"] = ""
        }else{
            return
        }

        // Copies the collected fields into the shared pay record, so a later order carries the
        // clicked story.
        val payEvent = payEventValue
        payEvent.story_id = AppHelper.getMapValue("story_id", map).toString()
        payEvent.story_group_id = AppHelper.getMapValue("story_group_id", map).toString()
        payEvent.story_type = AppHelper.getMapValue("story_type", map).toString()
        payEvent.number_id = AppHelper.getMapValue("number_id", map).toString()
        payEvent.msg_flag = AppHelper.getMapValue("msg_flag", map).toString()
        payEvent.photo_id = AppHelper.getMapValue("photo_id", map).toString()
        payEvent.video_id = AppHelper.getMapValue("video_id", map).toString()
        payEventValue = payEvent
        AnalyticsTracker.track("click_strategy_message", map)
    }

    /**
     * Both balance prompts use the same dialog. true selects the ad-card form and false the charge
     * form.
     */
    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, true, null)
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, false, null)
    }

    override fun showPayInsufficientDialog(code : String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showWillingDiamond() {
        // Mode 2 of the charge callback handles the diamond prompt.
        StoreServiceProvider.showDiamondWillingDialog(this, 1, ChattingChargeListener(this, 2))
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    override fun showVipLimit() {
        presenter?.vipLimitCheck()
    }

    override fun showWillingVip() {
        // Mode 3 of the pay-and-program callback handles the VIP prompt, and mode 1 handles
        // first-charge VIP below.
        StoreServiceProvider.showVipWillingDialog(this, 1, ChattingActionListener(this, 3))
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(this, 1, ChattingActionListener(this, 1))
    }

    override fun showNewUserGift() {
        // Mode 1 of the charge callback handles the new-user gift prompt.
        StoreServiceProvider.showNewUserDialog(this, 1, ChattingChargeListener(this, 1))
    }

    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(this, 1, ChattingGiftListener(this))
    }
}
