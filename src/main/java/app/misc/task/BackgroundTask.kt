/*
 * Runs many unrelated jobs behind one Runnable: surface messages for a SurfaceController, an
 * ARouter interceptor chain, listener dispatch, event requests and a repeating timer on
 * MakeCallHolder, event logging, text input processing, SVGA caching and binding, and the accept
 * and serve loops of LocalCacheServer. Callers pick the job with taskType and put target and
 * payload in the roles that branch reads. The secondary constructors fix those roles for types 4
 * and 9. Some branches chain: type 4 posts a type 2 task to the view, and type 1 submits a type 0
 * task for each accepted socket.
 */
package app.misc.task

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.EditText
import app.auth.HttpClientHolder
import app.callback.TaskHolder
import app.core.ListEventListener
import app.core.MakeCallHolder
import app.input.TextInputProcessor
import app.latch.CountingLatch
import app.media.SurfaceController
import app.ondevice.RemoteEventDispatcher
import app.player.SvgaViewHolder
import app.router.InterceptorRegistry
import app.session.ListenerRegistry
import app.session.ListenerTasks
import app.svga.CachePathHelper
import app.util2.AppUtils
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.bykv.vk.openvk.BUe.BUe.BUe.SX.SX
import com.danikula.videocache.ProxyCacheException
import com.facebook.AccessToken
import com.facebook.appevents.AppEvent
import com.facebook.appevents.g_2
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.i_2
import com.facebook.internal.B_2
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.a_2
import com.opensource.svgaplayer.c_2
import fensatix.FensaTix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.Socket
import java.net.SocketException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One Runnable whose taskType picks the work. Each branch casts target and payload to its own
 * types, so the pair must match the type. Branches guarded by FensaTix skip their work once
 * shielded and report errors through shield instead of throwing. Unguarded branches let a failed
 * cast escape.
 */
class BackgroundTask(val target: Any?, val payload: Any?, val taskType: Int) : Runnable {

    /**
     * The argument order is swapped relative to the primary constructor: the first argument
     * becomes payload and the second becomes target. flag is ignored.
     */
    constructor(payload: Any?, target: Any?, flag: Boolean, taskType: Int) : this(
        target = target,
        payload = payload,
        taskType = taskType
    )

    /**
     * key is ignored; this form always builds a type 4 task with the item as target and the holder
     * as payload.
     */
    constructor(videoItem: c_2, holder: SvgaViewHolder?, key: String?) : this(
        target = videoItem,
        payload = holder,
        taskType = 4
    )

    /**
     * Builds a type 9 task whose Runnable is ListenerTasks.defaultTask, handed to the registry's
     * dispatch.
     */
    constructor(registry: ListenerRegistry) : this(
        target = ListenerTasks.defaultTask,
        payload = registry,
        taskType = 9
    )

    override fun run() {
        when (taskType) {
            13 -> {
                // Types 11 to 13 differ only in the message code and the payload type. prepare
                // runs before the handler is read, and if getHandler still returns null the
                // payload is dropped without error.
                val controller = target as SurfaceController
                SurfaceController.prepare(controller)
                if (SurfaceController.getHandler(controller) != null) {
                    SurfaceController.getHandler(controller).obtainMessage(107, payload as SX?).sendToTarget()
                }
            }
            12 -> {
                val controller = target as SurfaceController
                SurfaceController.prepare(controller)
                if (SurfaceController.getHandler(controller) != null) {
                    SurfaceController.getHandler(controller).obtainMessage(110, payload as SurfaceHolder?).sendToTarget()
                }
            }
            11 -> {
                val controller = target as SurfaceController
                SurfaceController.prepare(controller)
                if (SurfaceController.getHandler(controller) != null) {
                    SurfaceController.getHandler(controller).obtainMessage(111, payload as SurfaceTexture?).sendToTarget()
                }
            }
            10 -> {
                // Runs the ARouter interceptor chain for one postcard, then reports to the
                // callback by either onContinue or onInterrupt.
                val interceptorCallback: InterceptorCallback = target as InterceptorCallback
                val interceptorCount: Int = InterceptorRegistry.interceptors.size
                // The latch starts at the interceptor count, so it reaches zero only after that
                // many countdowns. With no interceptors it starts at zero and await returns at
                // once.
                val countDownLatch: CountDownLatch = CountingLatch(interceptorCount)
                val postcard: Postcard = payload as Postcard
                try {
                    // Iterate interceptor
                    if (InterceptorRegistry.interceptors.size > 0) {
                        val iInterceptor: IInterceptor = InterceptorRegistry.interceptors.get(0) as IInterceptor
                        // Only the first interceptor is called here; the TaskHolder receives the
                        // latch, index 0 and the postcard.
                        iInterceptor.process(postcard, TaskHolder(countDownLatch, 0, postcard, 8))
                    }
                    // The input value is measured in seconds.
                    countDownLatch.await(postcard.timeout.toLong(), TimeUnit.SECONDS)
                    // A count above zero after await means the timeout ran out first. For example,
                    // with 3 interceptors and only 2 countdowns within postcard.timeout seconds,
                    // the count is 1 and the chain is interrupted. A non-null tag is cast to
                    // Throwable, and any exception here, including a failed cast, goes to
                    // onInterrupt.
                    if (countDownLatch.count > 0) {
                        interceptorCallback.onInterrupt(HandlerException("The interceptor processing timed out."))
                    } else if (postcard.tag != null) {
                        // Maybe some exception in the tag.
                        interceptorCallback.onInterrupt(postcard.tag as Throwable)
                    } else {
                        interceptorCallback.onContinue(postcard)
                    }
                } catch (exception: Exception) {
                    interceptorCallback.onInterrupt(exception)
                }
            }
            9 -> {
                // Failures in the registry calls are shielded under the ListenerRegistry class,
                // and failures elsewhere under this task instance, so the two are checked
                // separately.
                if (!FensaTix.isShielded(this)) {
                    try {
                        val registry: ListenerRegistry = payload as ListenerRegistry
                        var existingListeners: CopyOnWriteArraySet<*>? = null
                        if (!FensaTix.isShielded(ListenerRegistry::class.java)) {
                            try {
                                existingListeners = registry.listeners
                            } catch (e: Throwable) {
                                FensaTix.shield(ListenerRegistry::class.java, e)
                            }
                        }
                        // The set is copied into a list before dispatch. If reading listeners
                        // failed, existingListeners is still null, so !! throws and the outer
                        // catch shields this task.
                        val listenersList = ArrayList(existingListeners!!)
                        val runnableToExecute: Runnable = target as Runnable
                        if (FensaTix.isShielded(ListenerRegistry::class.java)) {
                            return
                        }
                        try {
                            registry.dispatch(listenersList, runnableToExecute)
                        } catch (e: Throwable) {
                            FensaTix.shield(ListenerRegistry::class.java, e)
                        }
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
            8 -> {
                if (!FensaTix.isShielded(this)) {
                    try {
                        // Sends a request for the event name unless the name's MD5 equals
                        // makeCallHolder.lastDigest, so the same name is not sent twice in a row.
                        val eventName: String = target as String
                        val eventIdBytes: ByteArray = eventName.toByteArray(Charsets.UTF_8)
                        var eventIdMd5: String? = null
                        try {
                            val digest: MessageDigest = MessageDigest.getInstance("MD5")
                            digest.update(eventIdBytes)
                            val messageDigest: ByteArray = digest.digest()
                            val hexString = StringBuilder()
                            for (b: Byte in messageDigest) {
                                // Each byte becomes two lowercase hex digits, high nibble first,
                                // for 32 characters in all. The masks handle sign extension: byte
                                // 0x0A gives 0 and a, and byte 0xF3 (-13) gives f and 3.
                                hexString.append(Integer.toHexString((b.toInt() shr 4) and 0xf))
                                hexString.append(Integer.toHexString(b.toInt() and 0xf))
                            }
                            eventIdMd5 = hexString.toString()
                        } catch (ignored: NoSuchAlgorithmException) {
                        }
                        val accessToken: AccessToken? = HttpClientHolder.getAccessToken()
                        val makeCallHolder: MakeCallHolder = payload as MakeCallHolder
                        // If MD5 is unavailable the digest stays null, so the duplicate check is
                        // skipped and the request is sent with a null digest.
                        if (eventIdMd5 != null) {
                            var md5Eventid: String? = null
                            if (!FensaTix.isShielded(MakeCallHolder::class.java)) {
                                try {
                                    md5Eventid = makeCallHolder.lastDigest
                                } catch (e: Throwable) {
                                    FensaTix.shield(MakeCallHolder::class.java, e)
                                }
                            }
                            if (eventIdMd5 == md5Eventid) {
                                return
                            }
                        }
                        makeCallHolder.sendRequest(ListEventListener.buildRequest(eventName, accessToken, i_2.c()), eventIdMd5)
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
            7 -> {
                if (!FensaTix.isShielded(this)) {
                    try {
                        // Replaces any running timer. The old one is cancelled, and lastDigest is
                        // cleared so the next type 8 task is not skipped as a duplicate. target
                        // then runs as a TimerTask at once and every 1000 ms after.
                        val makeCallHolder: MakeCallHolder = payload as MakeCallHolder
                        try {
                            var oldTimer: Timer? = null
                            if (!FensaTix.isShielded(MakeCallHolder::class.java)) {
                                try {
                                    oldTimer = makeCallHolder.indexTimer
                                } catch (e: Throwable) {
                                    FensaTix.shield(MakeCallHolder::class.java, e)
                                }
                            }
                            oldTimer?.cancel()
                            if (!FensaTix.isShielded(MakeCallHolder::class.java)) {
                                try {
                                    makeCallHolder.lastDigest = null
                                } catch (e: Throwable) {
                                    FensaTix.shield(MakeCallHolder::class.java, e)
                                }
                            }
                            val timer: Timer = Timer()
                            // Scheduling errors, such as a null target, are Exceptions. They are
                            // logged by the inner catch instead of being shielded, and indexTimer
                            // is then not updated.
                            timer.scheduleAtFixedRate(target as TimerTask?, 0, 1000)
                            if (!FensaTix.isShielded(MakeCallHolder::class.java)) {
                                try {
                                    makeCallHolder.indexTimer = timer
                                } catch (e: Throwable) {
                                    FensaTix.shield(MakeCallHolder::class.java, e)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(MakeCallHolder.getTag(), "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
            6 -> {
                if (!FensaTix.isShielded(this)) {
                    try {
                        // A new logger is built for each task. payload holds the event name and
                        // target the parameters Bundle, and either may be null.
                        val applicationContext: Context = i_2.b()
                        val appEventLogger: g_2 = g_2(applicationContext, null as String?)
                        val eventName: String? = payload as String?
                        val parameters: Bundle? = target as Bundle?
                        appEventLogger.d(eventName, parameters)
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
            5 -> {
                if (!FensaTix.isShielded(this)) {
                    try {
                        val view: View = target as View
                        // A View that is not an EditText is ignored. A target that is not a View
                        // throws, and this task is shielded.
                        if (view is EditText) {
                            val inputProcessor: TextInputProcessor = payload as TextInputProcessor
                            if (!FensaTix.isShielded(TextInputProcessor::class.java)) {
                                try {
                                    inputProcessor.process(view)
                                } catch (t: Throwable) {
                                    FensaTix.shield(TextInputProcessor::class.java, t)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
            4 -> {
                // The holder keeps only a weak reference to the view, so if the view has been
                // collected the item is dropped.
                val holder = payload as SvgaViewHolder?
                if (holder != null) {
                    val videoView: SVGAImageView? = (holder.viewRef as WeakReference<*>).get() as SVGAImageView?
                    if (videoView != null) {
                        val videoItem = target as c_2
                        // The four-argument constructor puts videoView in payload and videoItem in
                        // target, the roles that branch 2 reads. Posting runs the binding through
                        // the view's message queue.
                        videoView.post(BackgroundTask(videoView, videoItem, false, 2))
                    }
                }
            }
            3 -> {
                // Writes the payload bytes to cacheDir plus the key plus ".svga". A null key
                // yields "null.svga", and when cacheDir is "/" the directory step is skipped.
                val cacheKey: String? = (target as a_2).v
                if (CachePathHelper.cacheDir != "/") {
                    val dir = File(CachePathHelper.cacheDir)
                    if (!dir.exists()) dir.mkdirs()
                }
                val cacheFile: String = CachePathHelper.cacheDir + cacheKey + ".svga"
                val localCacheFile = File(cacheFile)
                try {
                    if (!localCacheFile.exists()) {
                        localCacheFile.createNewFile()
                    }
                    FileOutputStream(localCacheFile).use { writer ->
                        writer.write(payload as ByteArray)
                    }
                } catch (e: Exception) {
                    // On any failure the file is deleted, so no partly written file stays under
                    // the cache name.
                    localCacheFile.delete()
                }
            }
            2 -> {
                // When posted by type 4 this runs through the view's queue, on the thread that may
                // touch the view's properties.
                val view: SVGAImageView = payload as SVGAImageView
                val videoItem: c_2 = target as c_2
                videoItem.a = view.y
                view.setVideoItem(videoItem)
                val drawable = SVGAImageView.a(view)
                if (drawable != null) drawable.scaleType = view.scaleType
                if (view.z) view.d()
            }
            1 -> {
                // Counts down before the loop blocks in accept, which releases any thread waiting
                // on the latch. Each accepted socket then goes to the executor as a type 0 task.
                val latch: CountDownLatch = payload as CountDownLatch
                latch.countDown()
                val cache = target as LocalCacheServer

                try {
                    // The loop ends on thread interruption, or on an IOException from accept, such
                    // as the one raised when the server socket is closed. The error is logged only
                    // when its message is non-empty.
                    while (!Thread.currentThread().isInterrupted) {
                        val socket: Socket = cache.serverSocket.accept()
                        cache.executor.submit(BackgroundTask(cache, socket, 0))
                    }
                } catch (e: IOException) {
                    val message = ProxyCacheException("Error during waiting connection", e).message
                    if (!TextUtils.isEmpty(message)) {
                        Log.e("HttpProxyCacheServer error", message!!)
                    }
                }
            }
            0 -> {
                val clientSocket = payload as Socket
                val cacheHandler = target as LocalCacheServer

                try {
                    // SocketException is a subclass of IOException and is caught first, so it is
                    // swallowed without logging. Other IO and proxy errors are wrapped and logged.
                    try {
                        val httpRequestInput = ActivityClickListener.read(clientSocket.getInputStream())
                        val decodedUrl = AppUtils.decodeUrl(httpRequestInput.uri)

                        // A "ping" URL is answered directly; any other URL goes to the client
                        // object looked up for that URL.
                        if ("ping" == decodedUrl) {
                            TaskHolder.writePingResponse(clientSocket)
                        } else {
                            cacheHandler.getClients(decodedUrl).processRequest(httpRequestInput, clientSocket)
                        }
                    } catch (ignored: SocketException) {
                    } catch (e: ProxyCacheException) {
                        val errorMessage = ProxyCacheException("Error processing request", e).message
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Log.e("HttpProxyCacheServer error", errorMessage!!)
                        }
                    } catch (e: IOException) {
                        val errorMessage = ProxyCacheException("Error processing request", e).message
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Log.e("HttpProxyCacheServer error", errorMessage!!)
                        }
                    }
                } finally {
                    // Runs on success and failure alike, so each socket is closed and the
                    // remaining connection count is logged.
                    LocalCacheServer.closeSocket(clientSocket)
                    B_2.q0("Opened connections: " + cacheHandler.getClientsCount())
                }
            }
            else -> {
                if (!FensaTix.isShielded(this)) {
                    try {
                        // Default branch for any type not listed above, including negatives and
                        // values above 13: sends target as one custom app event for the app id in
                        // payload.
                        val appId = payload as String?
                        val overflownEvents: List<AppEvent> = listOf(target as AppEvent)
                        if (!FensaTix.isShielded(RemoteEventDispatcher::class.java)) {
                            try {
                                val eventType = RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS
                                RemoteEventDispatcher.service.sendEvents(eventType, appId, overflownEvents)
                            } catch (t: Throwable) {
                                FensaTix.shield(RemoteEventDispatcher::class.java, t)
                            }
                        }
                    } catch (e: Throwable) {
                        FensaTix.shield(this, e)
                    }
                }
            }
        }
    }
}
