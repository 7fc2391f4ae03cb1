package com.cb.home

import ads.ResponseCallback
import android.os.Bundle
import android.util.Log
import app.account.MultiCallback
import app.api.MiscApi
import app.api.ProductApi
import app.callback3.RequestBuilder2
import app.click.ConsumerDispatcher
import app.home.presenter.ImUnreadListener
import app.home.presenter.MainCallback
import app.home.presenter.MainView
import app.home.presenter.ResultMapper
import app.message.Conversation
import app.message.ConversationRow
import app.message.MessageSpec
import app.notify.NotifyListener
import app.request.executor.ResponseObserver
import app.request.executor.RxUtils
import app.webpay.DispatchAdapter
import com.app.report.AnalyticsTracker
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.db.FirebaseEventDbManager
import com.cb.rtm.im.entity.notify.DynamicDialogNotify
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.google.firebase.messaging.FirebaseMessaging
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import event.EventMessage
import httpclient.HttpClientHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import listener.ConversationChangeListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Main screen presenter: user, config and system settings, the IM unread badge, the limited-time
 * offer, the daily-active stay report, server-driven Firebase events, and the dialogs the server,
 * IM notifications and websocket events ask for.
 */
class MainPresenter : BaseUIPresenter<MainView>(), NotifyListener, ConversationChangeListener {
    private val userModel by lazy { UserModel(lifecycle) }
    private val productApi by lazy { HttpClientHolder.getInstance().create(ProductApi::class.java) as ProductApi }
    private val disposables = CompositeDisposable()
    private val store get() = MultiCallback.getInstance().preferenceStore

    /** Seconds of use before the day's stay is reported; the server may set it (AppConfigData.stayTime). */
    @JvmField
    var DAU_TIME_STANDARD = 60

    private fun body() = RequestBuilder2(18).build()

    override fun start() {
        registerEventBus()
        synchronized(MessageObserver.notifyListeners) { MessageObserver.notifyListeners.add(WeakReference(this)) }
        MsgServiceObserver().observerConversationChange(this, true)
        RxUtils.execute(userModel.api().fetchUserInfo(body()), lifecycle, object : ResponseObserver() {
            override fun onSuccess(response: BaseResponse<*>?) {
                (response?.data as UserData?)?.let { UserData.saveUser(it) }
                view?.onUserLoad()
            }

            // The tabs are built offline too, from the stored user.
            override fun onFailure(e: Throwable?) {
                view?.onUserLoad()
            }
        })
        userModel.loadUserSettings(MainCallback(this, 0))
        // The signed-in user's push token goes to the server (DispatchAdapter stores and uploads it).
        FirebaseMessaging.getInstance().token.addOnCompleteListener(DispatchAdapter(ImUnreadListener(this), 0))
        RxUtils.execute(userModel.api().fetchSystemSetting(body()), lifecycle, MainCallback(this, 2))
        if (!store.getBoolean("show_service_privacy", false)) view?.showServicePrivacyDialog() else showRecommend()
        reportToFirebaseV2()
    }

    override fun onDetach() {
        disposables.clear()
        unRegisterEventBus()
        MsgServiceObserver().observerConversationChange(this, false)
        synchronized(MessageObserver.notifyListeners) { MessageObserver.notifyListeners.removeAll { it.get() == null || it.get() === this } }
    }

    /** Extras of a notification that opened the app: counted as a push open. */
    fun parseFcm(extras: Bundle?) {
        if (extras == null || !extras.containsKey("payload_message")) return
        val map = LinkedHashMap<String?, Any?>()
        extras.keySet().forEach { map[it] = extras.get(it)?.toString() }
        AnalyticsTracker.trackEvent("push_open", map)
    }

    fun getLimitProductList() {
        RxUtils.execute(productApi.fetchLimitProducts(body()), lifecycle, MainCallback(this, 1))
    }

    fun updateUnReadCount() {
        ServiceLocator.getService(ConversationService::class.java).getUnReadCount(MultiCallback.getInstance().userId, ImUnreadListener(this))
    }

    /** A new account gets the anchors recommended once, after the privacy terms are accepted. */
    fun showRecommend() {
        if (store.getBoolean("new_user_recommend_", false)) recommendAnchors()
    }

    private fun recommendAnchors() {
        RxUtils.execute(userModel.api().fetchCloseCallAnchors(body()), lifecycle, MainCallback(this, 3))
    }

    @Suppress("UNCHECKED_CAST")
    private fun fn(block: (Any?) -> Unit): (Any?) -> Any? = { v: Any? -> block(v) }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Reports the day's stay once the user has stayed DAU_TIME_STANDARD seconds; then asks for a rating once. */
    fun handleDauUser() {
        if (store.getString("dau_report_day", "") == today()) return
        disposables.add(Observable.timer(DAU_TIME_STANDARD.toLong(), TimeUnit.SECONDS, Schedulers.io())
            .flatMap(ResultMapper(0) { _: Any? -> userModel.api().reportStay(body()) } as io.reactivex.functions.Function<Long, Observable<Any>>)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConsumerDispatcher(11, fn {
                store.put("dau_report_day", today())
                if (!store.getBoolean("rate_score_shown", false)) {
                    store.put("rate_score_shown", true)
                    view?.showRateScoreDialog()
                }
            }), ConsumerDispatcher(1, fn { Log.w("MainPresenter", "report stay: $it") })))
    }

    fun reportToFirebaseV2() {
        RxUtils.execute(userModel.api().fetchFirebaseV2(body()), lifecycle, ReportFirebaseV2Subscriber(this))
    }

    /** Stores the event once; the callback runs for events the server has not yet been told about. */
    fun insertEventToDb(eventId: String?, eventName: String?, callback: Runnable) {
        val db = FirebaseEventDbManager.instance
        val row = db.findByEventId(eventId) ?: ConversationRow().apply {
            channelId = eventId
            peerId = eventName
            timeStamp = System.currentTimeMillis()
            db.dao.insert(this)
        }
        if (row.type != 1) callback.run()
    }

    fun reportFirebaseCallback(eventId: String) {
        RxUtils.execute(userModel.api().reportFirebaseCallback(RequestBuilder2(18).put(eventId, "event_id").build()), lifecycle,
            ResponseCallback(eventId, this, 3))
    }

    /** serverStatus: 1 once the server has the event's callback. */
    fun updateServerStatusToDb(eventId: String, status: Int) {
        val db = FirebaseEventDbManager.instance
        db.findByEventId(eventId)?.let { it.type = status; db.dao.update(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            5201, 5202 -> view?.onAccountTokenError()
            5203 -> view?.onDeviceDisconnect()
            9018 -> recommendAnchors()
        }
    }

    override fun onReceiveNotify(spec: MessageSpec) {
        if (spec is DynamicDialogNotify) view?.onShowDynamicContentDialog(spec)
    }

    override fun onConversationChange(conversation: Conversation) = updateUnReadCount()

    override fun onConversationDelete(list: List<Conversation>) = updateUnReadCount()

    companion object {
        @JvmStatic fun acceptAdvertiserId(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun acceptStartReportStay(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun acceptReportEvent(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun acceptRateScoreDialog(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun acceptBroadcastInterval(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun acceptReceiveEvent(value: Any?, function: Function1<Any?, Any?>) { function.invoke(value) }
        @JvmStatic fun applyStartReportStay(value: Any?, function: Function1<Any?, Any?>): Any? = function.invoke(value)
    }
}
