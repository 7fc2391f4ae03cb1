package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.PopupWindow
import com.cb.peachu.imkit.ui.ChattingCallback
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.gms.internal.play_billing.zze
import com.google.common.util.concurrent.FutureCallback
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView
import com.ui.view.gift.GiftLayout
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject
import app.analytics.TELog
import app.billing.PurchaseHistoryListener
import breakpoint.BreakpointInfo
import app.callbacks.AudioRecorder
import app.common.DatabaseProvider
import app.common.SessionTracker
import app.concurrent.FastPathFuture
import app.concurrent.select.SelectBuilder
import app.concurrent.select.SelectClause
import app.coroutine.ContinuationResumer
import app.coroutine.CoroutineErrors
import app.coroutine.dispatch.DispatchTask
import fensatix.FensaTix
import app.dispatch.HttpHeaderRecord
import app.dispatch.HttpHeaderStore
import download.DownloadTask
import app.gift.GiftBasketItem
import app.home.popup.ActivityClickListener
import app.model.ValueHolder
import app.render.VideoViewHolder
import app.state.AttributeMap
import app.ui.text.DropdownTextWatcher
import app.ui.text.EditTextWatcher
import app.ui.text.ListenerHolder
import app.ui.text.PasswordToggleHelper
import app.wrapper.SignalCollectorCallback
import util.NtpClock
import util.NtpMessage

/**
 * A single runnable whose work depends on taskType. For each type, target and argument hold
 * different objects and are cast accordingly, so a mismatched pair fails with ClassCastException
 * when run.
 */
public class TaskRunnable : Runnable {
    var target: Any?
    val argument: Any?
    val taskType: Int

    /**
     * The NTP task gets a fresh NtpMessage as target to carry the computed offset.
     */
    constructor(clockHolder: NtpClock) {
        this.taskType = 28
        this.argument = clockHolder
        this.target = NtpMessage()
    }

    constructor(target: Any?, argument: Any?, taskType: Int) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
    }

    // Same as above with the argument passed first
    constructor(argument: Any?, target: Any?, swapped: Boolean, taskType: Int) {
        this.taskType = taskType
        this.argument = argument
        this.target = target
    }

    // Adds the app event to its session state, then flushes or schedules a flush
    private fun addEventToQueue() {
        // While this instance is marked shielded, the task does nothing. Any throwable below is
        // handed to FensaTix instead of propagating.
        if (FensaTix.isShielded(this)) {
            return
        }
        try {
            val eventCollection = com.facebook.appevents.c_2.a()
            val accessTokenAppIdPair = this.target as AccessTokenAppIdPair
            val appEvent = this.argument as AppEvent
            synchronized(eventCollection) {
                eventCollection.stateFor(accessTokenAppIdPair)?.a(appEvent)
            }
            // Under EXPLICIT_ONLY, the threshold check is skipped and the event only takes part in
            // the timed flush below.
            if (com.facebook.appevents.h_2.e() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                val eventCount = com.facebook.appevents.c_2.a().eventCount()
                // If the threshold cannot be read, it stays 0. Then any stored event triggers an
                // immediate flush.
                var threshold = 0
                if (!FensaTix.isShielded(com.facebook.appevents.c_2::class.java)) {
                    try {
                        threshold = com.facebook.appevents.c_2.b
                    } catch (th: Throwable) {
                        FensaTix.shield(com.facebook.appevents.c_2::class.java, th)
                    }
                }
                // Flushing here returns before scheduling, so an event that crosses the threshold
                // never also starts the 15-second timer.
                if (eventCount > threshold) {
                    com.facebook.appevents.c_2.e(FlushReason.EVENT_THRESHOLD)
                    return
                }
            }
            var scheduledFuture: ScheduledFuture<*>? = null
            if (!FensaTix.isShielded(com.facebook.appevents.c_2::class.java)) {
                try {
                    scheduledFuture = com.facebook.appevents.c_2.e
                } catch (th: Throwable) {
                    FensaTix.shield(com.facebook.appevents.c_2::class.java, th)
                    scheduledFuture = null
                }
            }
            // At most one delayed flush is pending. The stored future makes later events reuse the
            // scheduled one instead of scheduling another.
            if (scheduledFuture == null) {
                var executor: ScheduledExecutorService? = null
                if (!FensaTix.isShielded(com.facebook.appevents.c_2::class.java)) {
                    try {
                        executor = com.facebook.appevents.c_2.d
                    } catch (th: Throwable) {
                        FensaTix.shield(com.facebook.appevents.c_2::class.java, th)
                        executor = null
                    }
                }
                var flushRunnable: com.facebook.appevents.a_2? = null
                if (!FensaTix.isShielded(com.facebook.appevents.c_2::class.java)) {
                    try {
                        flushRunnable = com.facebook.appevents.c_2.f
                    } catch (th: Throwable) {
                        FensaTix.shield(com.facebook.appevents.c_2::class.java, th)
                    }
                }
                val future = executor!!.schedule(flushRunnable, 15, TimeUnit.SECONDS)
                if (!FensaTix.isShielded(com.facebook.appevents.c_2::class.java)) {
                    try {
                        // The new future is stored so the check above sees a pending flush on the
                        // next event.
                        com.facebook.appevents.c_2.e = future
                    } catch (th: Throwable) {
                        FensaTix.shield(com.facebook.appevents.c_2::class.java, th)
                    }
                }
            }
        } catch (th: Throwable) {
            FensaTix.shield(this, th)
        }
    }

    override fun run() {
            when (this.taskType) {
                0 -> {
                    val billingClientImpl1 = this.target as BillingClientImpl
                    // The listener receives a timeout result with an empty list, so it always gets
                    // a response.
                    val billingResult1 = BillingResponses.SERVICE_TIMEOUT
                    billingClientImpl1.logFailure(24, 9, billingResult1)
                    val zzcoVar1 = com.google.android.gms.internal.play_billing.zzco.zzl()
                    val billingListener1 = this.argument as BillingListener
                    billingListener1.onResponse(billingResult1, zzcoVar1)
                }
                1 -> {
                    val future1 = this.target as Future<*>
                    // A finished or already cancelled task is left alone, and the timeout callback
                    // does not run.
                    if (future1.isDone || future1.isCancelled) {
                        return
                    }
                    // Cancelling with true interrupts the running task. The optional timeout
                    // callback may be null.
                    future1.cancel(true)
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                    val onTimeout = this.argument as Runnable?
                    onTimeout?.run()
                }
                2 -> {
                    val billingClientImpl2 = this.target as BillingClientImpl
                    val billingResult2 = BillingResponses.SERVICE_TIMEOUT
                    billingClientImpl2.logFailure(24, 7, billingResult2)
                    val purchaseHistoryListener1 = this.argument as PurchaseHistoryListener
                    // The listener receives a timeout result with an empty history.
                    purchaseHistoryListener1.onPurchaseHistoryResponse(billingResult2, ArrayList())
                }
                3 -> {
                    val billingClientImpl3 = this.target as BillingClientImpl
                    val billingResult3 = this.argument as BillingResult
                    val broadcastListener1 = billingClientImpl3.broadcastManager.listener as BroadcastListener?
                    if (broadcastListener1 != null) {
                        broadcastListener1.onPurchasesUpdated(billingResult3, null)
                    } else {
                        zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                    }
                }
                4 -> {
                    try {
                        val httpHeaderStore1 = this.argument as HttpHeaderStore
                        // The insert statement is compiled once and cached on the store. Later
                        // runs clear the old bindings and rebind all five columns.
                        if (httpHeaderStore1.insertStatement == null) {
                            httpHeaderStore1.insertStatement = httpHeaderStore1.dbHelper.getWritableDatabase()
                                .compileStatement("INSERT INTO " + "video_http_header_t" + " (key,mime,contentLength,flag,extra) VALUES(?,?,?,?,?)")
                        } else {
                            httpHeaderStore1.insertStatement!!.clearBindings()
                        }
                        val httpHeaderRecord1 = this.target as HttpHeaderRecord
                        httpHeaderStore1.insertStatement!!.bindString(1, httpHeaderRecord1.key)
                        httpHeaderStore1.insertStatement!!.bindString(2, httpHeaderRecord1.mime)
                        httpHeaderStore1.insertStatement!!.bindLong(3, httpHeaderRecord1.contentLength)
                        httpHeaderStore1.insertStatement!!.bindLong(4, httpHeaderRecord1.flag)
                        httpHeaderStore1.insertStatement!!.bindString(5, httpHeaderRecord1.extra)

                        // Any failure, including while compiling the statement, is swallowed, and
                        // the record is not stored.
                        httpHeaderStore1.insertStatement!!.executeInsert()
                    } catch (th: Throwable) {
                        // a failed insert is ignored
                    }
                }
                5 -> {
                    val videoViewHolder1 = this.argument as VideoViewHolder
                    val it = videoViewHolder1.surfaceHolder
                    // Nothing happens when no surface holder is attached.
                    if (it != null) {
                        val glView = it as GSYVideoGLView
                        val surfaceListener = glView.y
                        surfaceListener?.onSurfaceAvailable(this.target as Surface)
                    }
                }
                6 -> {
                    val dispatcher1 = this.target as kotlinx.coroutines.c_2
                    val unit1 = Unit
                    val continuationResumer1 = this.argument as ContinuationResumer
                    // Here the dispatcher is the target and the continuation is the argument. Type
                    // 7 holds them the other way round.
                    continuationResumer1.resumeUndispatched(dispatcher1, unit1)
                }
                7 -> {
                    val handlerContext1 = this.argument as kotlinx.coroutines.android.a_2
                    val unit2 = Unit
                    val continuationResumer2 = this.target as ContinuationResumer
                    continuationResumer2.resumeUndispatched(handlerContext1, unit2)
                }
                8 -> {
                    var iTakeNext = 0
                    while (true) {
                        try {
                            val runnable = this.target as Runnable
                            runnable.run()
                        } catch (th: Throwable) {
                            CoroutineErrors.handleException(EmptyCoroutineContext, th)
                        }
                        val dispatchTask = this.argument as DispatchTask
                        val takeNext1 = dispatchTask.takeNext()
                        if (takeNext1 == null) {
                            return
                        }
                        this.target = takeNext1
                        iTakeNext = iTakeNext + 1
                        // The count is never reset within one run. Once it reaches 16, every
                        // further task re-checks isDispatchNeeded before continuing inline.
                        if (iTakeNext >= 16 && dispatchTask.dispatcher.isDispatchNeeded(dispatchTask)) {
                            dispatchTask.dispatcher.dispatch(dispatchTask, this)
                            return
                        }
                    }
                }
                9 -> {
                    val selectClause1 = this.target as SelectClause
                    val unit3 = Unit
                    val selectBuilder1 = this.argument as SelectBuilder
                    (selectClause1 as kotlinx.coroutines.selects.b).g(selectBuilder1, unit3)
                }
                10 -> {
                    val listenerHolder1 = this.argument as ListenerHolder
                    val editTextWatcher1 = listenerHolder1.delegate as EditTextWatcher
                    val textWatcher1 = editTextWatcher1.textWatcher
                    val editText1 = this.target as EditText
                    // The target view stops notifying the watcher held by the delegate.
                    editText1.removeTextChangedListener(textWatcher1)
                }
                11 -> {
                    val autoCompleteTextView1 = this.target as AutoCompleteTextView
                    // The popup state is both passed to the helper and stored on it, so both agree
                    // with the view.
                    val isPopupShowing = autoCompleteTextView1.isPopupShowing()
                    val dropdownTextWatcher1 = this.argument as DropdownTextWatcher
                    val watcherHelper = dropdownTextWatcher1.delegate
                    val dropdownHelper = watcherHelper as com.google.android.material.textfield.c_2
                    dropdownHelper.g(isPopupShowing)
                    val dropdownHelper2 = dropdownTextWatcher1.delegate
                    (dropdownHelper2 as com.google.android.material.textfield.c_2).i = isPopupShowing
                }
                12 -> {
                    val listenerHolder2 = this.argument as ListenerHolder
                    val dropdownHelper3 = listenerHolder2.delegate as com.google.android.material.textfield.c_2
                    val textWatcher2 = dropdownHelper3.d
                    val autoCompleteTextView2 = this.target as AutoCompleteTextView
                    autoCompleteTextView2.removeTextChangedListener(textWatcher2)
                }
                13 -> {
                    val listenerHolder3 = this.argument as ListenerHolder
                    val passwordToggleHelper1 = listenerHolder3.delegate as PasswordToggleHelper
                    val textWatcher3 = passwordToggleHelper1.textWatcher
                    val editText2 = this.target as EditText
                    editText2.removeTextChangedListener(textWatcher3)
                }
                14 -> {
                    GiftLayout.showGift(this.argument as GiftLayout, this.target as GiftBasketItem)
                }
                15 -> {
                    val attributeMap1 = this.argument as AttributeMap
                    val mapAttributes = attributeMap1.attributes
                    // Non-empty attributes are sent as a JSON object. When they are empty, a null
                    // tag is reported as success with an empty string, and otherwise the tag is
                    // reported as the failure.
                    if (mapAttributes.size > 0) {
                        val jSONObject1 = JSONObject(mapAttributes as MutableMap<String, String>)
                        val signalCollectorCallback1 = this.target as SignalCollectorCallback
                        signalCollectorCallback1.onSignalsCollected(jSONObject1.toString())
                    } else {
                        val tag = attributeMap1.tag
                        if (tag == null) {
                            val signalCollectorCallback2 = this.target as SignalCollectorCallback
                            signalCollectorCallback2.onSignalsCollected("")
                        } else {
                            val signalCollectorCallback3 = this.target as SignalCollectorCallback
                            signalCollectorCallback3.onSignalsCollectionFailed(tag)
                        }
                    }
                }
                16 -> {
                    val audioRecorder1 = this.argument as AudioRecorder
                    val recordCallback1 = audioRecorder1.callback?:return
                    val data = this.target as ShortArray
                    val size = data.size
                    val chattingCallback = recordCallback1 as ChattingCallback
                    Log.e("TAG", "onRecordData====")
                    // Only every 60th sample is used. For 600 samples, indexes 0, 60, …, 540 give
                    // 10 points.
                    for (index in 0 until size step 60) {
                        val activityChattingBinding = chattingCallback.activity.viewBinding
                        if (activityChattingBinding != null) {
                            val waveView = activityChattingBinding.waveView
                            if (waveView != null) {
                                var sh = data[index]
                                if (sh < 0) {
                                    sh = (-sh).toShort()
                                }
                                // The peak only grows, and only while it is not locked.
                                if (sh > waveView.maxValue && !waveView.maxLocked) {
                                    waveView.maxValue = sh
                                }
                                // With viewWidth 300 and lineSpace 5, the list grows to 61 entries
                                // and then stays there, dropping the oldest sample for each new
                                // one.
                                if (waveView.samples.size > waveView.viewWidth / waveView.lineSpace) {
                                    synchronized(waveView) {
                                        waveView.samples.removeAt(0)
                                        waveView.samples.add(sh)
                                    }

                                } else {
                                    waveView.samples.add(sh)
                                }
                                // Redraws are throttled to at most one per drawInterval however
                                // many points arrive.
                                if (System.currentTimeMillis() - waveView.lastDrawTime > waveView.drawInterval) {
                                    waveView.invalidate()
                                    waveView.lastDrawTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                }
                17->{
                   if (!FensaTix.isShielded(this)) {
                        try {
                            val applicationContext = this.target as Context
                            com.facebook.i_2.a(applicationContext, this.argument as String)
                        } catch (th: Throwable) {
                            FensaTix.shield(this, th)
                        }
                    }
                }
                18->{
                    val requestBatch1 = this.argument as com.facebook.p_2
                    if (!FensaTix.isShielded(this)) {
                        try {
                            val arrayList1 = this.target as ArrayList<Pair<*, *>>

                            // Each request's callback receives its own response first. The
                            // batch-level listeners are told afterwards, once all per-request
                            // callbacks have run.
                            for (pair2 in arrayList1) {
                                val batchCallback1 = pair2.first as com.facebook.k_2
                                val batchResponse1 = pair2.second as com.facebook.q_2
                                batchCallback1.a(batchResponse1)
                            }

                            val arrayList2 = requestBatch1.w as ArrayList<com.facebook.d>
                            for (requestBatchListener1 in arrayList2) {
                                requestBatchListener1.a(requestBatch1)
                            }
                        } catch (th: Throwable) {
                            FensaTix.shield(this, th)
                        }
                    }
                }
                19->{
                    addEventToQueue()
                }
                20->{
                    if (!FensaTix.isShielded(this)) {
                            try {
                                val accessTokenAppIdPair =
                                    this.target as AccessTokenAppIdPair
                                val sessionEventsState = this.argument as com.facebook.appevents.m_2
                                com.facebook.appevents.e_2.b(accessTokenAppIdPair, sessionEventsState)
                            } catch (th: Throwable) {
                            FensaTix.shield(this, th)
                        }
                    }
                }
                21->{
                            // Determine which SDK kits are present at runtime
                    if (!FensaTix.isShielded(this)) {
                        try {

                            val bundle1 = Bundle()
                            var kitsBitmask = 0
                            val classNames = arrayOf<String?>(
                                "com.facebook.core.Core",
                                "com.facebook.login.Login",
                                "com.facebook.share.Share",
                                "com.facebook.places.Places",
                                "com.facebook.messenger.Messenger",
                                "com.facebook.applinks.AppLinks",
                                "com.facebook.marketing.Marketing",
                                "com.facebook.gamingservices.GamingServices",
                                "com.facebook.all.All",
                                "com.android.billingclient.api.BillingClient",
                                "com.android.vending.billing.IInAppBillingService"
                            )
                            val bundleKeys = arrayOf<String?>(
                                "core_lib_included",
                                "login_lib_included",
                                "share_lib_included",
                                "places_lib_included",
                                "messenger_lib_included",
                                "applinks_lib_included",
                                "marketing_lib_included",
                                "gamingservices_lib_included",
                                "all_lib_included",
                                "billing_client_lib_included",
                                "billing_service_lib_included"
                            )
                            var index = 0
                            // The bound of 11 matches both arrays, which must stay parallel and
                            // the same length.
                            while (index < 11) {
                                val className = classNames[index]
                                val bundleKey = bundleKeys[index]
                                try {
                                    Class.forName(className)
                                    bundle1.putInt(bundleKey, 1)
                                    // Bit i marks classNames[i] as loadable. Example: only Core
                                    // and Login present gives 0b11 = 3.
                                    kitsBitmask = kitsBitmask or (1 shl index)
                                } catch (unused: ClassNotFoundException) {

                                }
                                index++
                            }
                            val context1 = this.target as Context
                            val sharedPreferences1 = context1.getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences",
                                0
                            )
                            // The initialize event is logged only when the set of present kits
                            // differs from the stored mask. The new mask is saved first, so a
                            // logging failure is not retried on the next run.
                            if (sharedPreferences1.getInt("kitsBitmask", 0) != kitsBitmask) {
                                sharedPreferences1.edit().putInt("kitsBitmask", kitsBitmask).apply()
                                val appEventLogger1 = this.argument as com.facebook.appevents.g_2
                                if (!FensaTix.isShielded(appEventLogger1)) {
                                    try {
                                        val sessionId = SessionTracker.currentSessionId()
                                        appEventLogger1.e(
                                            "fb_sdk_initialize",
                                            null,
                                            bundle1,
                                            true,
                                            sessionId
                                        )
                                    } catch (th: Throwable) {
                                        FensaTix.shield(appEventLogger1, th)
                                    }
                                }
                            }
                        } catch (th: Throwable) {
                            FensaTix.shield(this, th)
                        }
                    }
                }
                22->{
                    val view1 = this.target as View
                    val layoutParams1 = this.argument as ViewGroup.LayoutParams
                    view1.setLayoutParams(layoutParams1)
                }
                23->{
                    val future2 = this.target as Future<*>
                    val isFastPathFuture =  future2 is FastPathFuture
                    val futureCallback1 = this.argument as FutureCallback<Any?>
                    if (isFastPathFuture) {
                        // An already failed fast-path future is reported without calling get.
                        val fastPathFailure = (future2 as FastPathFuture).tryInternalFastPathGetFailure()
                        if (fastPathFailure != null) {
                            futureCallback1.onFailure(fastPathFailure)
                            return
                        }
                    }
                    val value: Any?
                    try {
                        value = com.google.common.util.concurrent.z_2.c(future2)
                    } catch (e: ExecutionException) {
                        futureCallback1.onFailure(e.cause)
                        return
                    } catch (th: Throwable) {
                        futureCallback1.onFailure(th)
                        return
                    }
                    // onSuccess is called outside the try, so an exception it throws is not turned
                    // into an onFailure call.
                    futureCallback1.onSuccess(value)
                }
                24->{
                    val activityClickListener1 = this.argument as ActivityClickListener
                    val guideMapReport1 = activityClickListener1.content
                    val activity4 = this.target as Activity
                    guideMapReport1.show(activity4)
                }
                25->{
                     val popupWindow = this.target as PopupWindow
                    val getLocation = popupWindow.contentView.run {
                        val location = IntArray(2)
                        getLocationOnScreen(location)
                        Point(location[0], location[1])
                    }
                    val argumentPoint = this.argument as Point
                    if (getLocation.x != argumentPoint.x || getLocation.y != argumentPoint.y) {
                        val expectedX = argumentPoint.x
                        val actualX = getLocation.x
                        // This mirrors an overshoot back past the expected point. With expected
                        // 100 and actual 120, targetX is 80.
                        val targetX = if (actualX > expectedX) {
                            expectedX - (actualX - expectedX)
                        } else {
                            expectedX + (actualX - expectedX)
                        }
                        val expectedY = argumentPoint.y
                        val actualY = getLocation.y
                        val targetY = if (actualY > expectedY) {
                            expectedY - (actualY - expectedY)
                        } else {
                            expectedY + (actualY - expectedY)
                        }
                        // A width and height of -1 keep the popup's current size and move only its
                        // position.
                        popupWindow.update(targetX, targetY, -1, -1)
                    }
                }
                26-> {
                    val downloadTask = this.target as DownloadTask
                    downloadTask.listener.onRequestHeaders(downloadTask, this.argument as MutableMap<String, String>?)
                }
                27-> {
                    val downloadTask = this.target as DownloadTask
                    downloadTask.listener.onBreakpointInfo(downloadTask, this.argument as BreakpointInfo?)
                }
                28-> {
                    val ntpClockHolder = this.argument as NtpClock
                    // Servers are tried in list order. An empty list means no request is sent at
                    // all.
                    for (server in ntpClockHolder.servers) {
                        val ntpMessage = this.target as NtpMessage
                        var socket:DatagramSocket? = null
                        try {
                            socket = DatagramSocket()
                            socket.setSoTimeout(3000)
                            val address = InetAddress.getByName(server)
                            val buf = ByteArray(48)
                            val packet = DatagramPacket(buf, 48, address, 123)

                            // set mode = 3 (client) and version = 3
                            // mode is in low 3 bits of first byte
                            // version is in bits 3-5 of first byte
                            buf[0] = 27

                            // get current time and write it to the request packet
                            val requestTimeStamp = System.currentTimeMillis()
                            val requestTicks = SystemClock.elapsedRealtime()
                            NtpMessage.writeTimeStamp(buf, requestTimeStamp)
                            socket.send(packet)

                            // read the response
                            val response = DatagramPacket(buf, 48)
                            socket.receive(response)
                            val responseTicks = SystemClock.elapsedRealtime()
                            // Destination time comes from the monotonic elapsed clock, not a
                            // second wall-clock read. This keeps a wall-clock change during the
                            // round trip out of the offset.
                            val responseTimeStamp = requestTimeStamp + (responseTicks - requestTicks)

                            // extract the results
                            val originateTime = NtpMessage.readTimeStamp(buf, 24)
                            val receiveTime = NtpMessage.readTimeStamp(buf, 32)
                            val transmitTime = NtpMessage.readTimeStamp(buf, 40)

                            // offset: ((T1 - T0) + (T2 - T3)) / 2 where T0 is originate time, T1 is
                            //         receive time, T2 is transmit time, and T3 is destination time
                            ntpMessage.timestamp = (transmitTime - responseTimeStamp + (receiveTime - originateTime)) / 2
                        } catch (e: Exception) {
                            socket?.close()
                            continue
                        } catch (th: Throwable) {
                            socket?.close()
                            throw th
                        }
                        socket?.close()
                        // done, so save results
                        TELog.i("ThinkingAnalytics.NTP", "NTP offset from $server is: ${ntpMessage.timestamp}")
                        // The corrected wall time is stored together with the elapsed clock at the
                        // same moment. Later time can then be derived as serverMillis plus the
                        // elapsed delta, unaffected by local clock changes.
                        ntpClockHolder.serverMillis = System.currentTimeMillis() + ntpMessage.timestamp
                        ntpClockHolder.localElapsed = SystemClock.elapsedRealtime()
                        // The first server that answers wins. If every server fails, the holder
                        // fields are left unchanged.
                        return
                    }
                }
                else -> {
                    // The runnable reposts itself every 500 ms and registers the frame callback
                    // each time. It repeats until it is removed from the handler.
                    val handler2 = this.target as Handler
                    handler2.postDelayed(this, 500)
                    Choreographer.getInstance().postFrameCallback(this.argument as Choreographer.FrameCallback)
                }
            }
    }

    /**
     * Only the future-callback task, type 23, gets a descriptive string naming its callback. All
     * other types use the default form.
     */
    override fun toString(): String {
        if (this.taskType != 23) {
            return super.toString()
        }
        val helper = DatabaseProvider.toStringHelper(this)
        val valueHolder = ValueHolder(10)
        (helper.tail as ValueHolder).next = valueHolder
        helper.tail = valueHolder
        valueHolder.value = this.argument as FutureCallback<*>
        return helper.toString()
    }
}
