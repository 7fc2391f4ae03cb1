/*
 * Packs one deferred action into a Runnable: the integer kind picks which branch of run()
 * executes, and the three untyped slots argument, target and extra carry that branch's inputs.
 * Each slot is cast to the type its branch expects only when run() fires, so objects of the wrong
 * type fail then with a ClassCastException. The secondary constructors either fix the kind, using
 * 2 for list dispatch and 16 for the install ping, or reorder the slots for generic callers. The
 * branches handle billing timeouts and event dispatch, image compression reported through a
 * Handler, download listener callbacks, asset parsing, routing hand-offs, picker updates and a
 * one-time install event.
 */
package app.callback

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import fensatix.FensaTix
import io.grpc.ChannelLogger.ChannelLogLevel
import io.grpc.ConnectivityState
import io.grpc.internal.j_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import app.account.MultiCallback
import loader.AdLoader
import registry.AdRegistry
import download.DownloadTask
import breakpoint.BreakpointInfo
import loading.LoadCallback
import compress.CompressItem
import compress.CompressJob
import app.billing.PurchaseHistoryListener
import svga.RankFragmentCompanion
import svga.AssetUrlBuilder
import routing.SubchannelWrapper
import routing.RoutingHolder
import routing.RoutingRegistry
import routing.ReportingRouter
import rpc.PendingQueue
import rpc.SubchannelPicker
import rpc.ResultHolder
import rpc.PayloadHolder
import rpc.TaskHolder
import events.FacebookEvents

/**
 * No branch reads flag; the other four parameters are the only state run() and toString() use.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @Suppress("UNUSED_PARAMETER") flag: Boolean
) : Runnable {
    /**
     * The listener goes in argument, the dispatcher in target and the call holder in extra,
     * matching the casts in branch 2.
     */
    constructor(eventDispatcher: EventDispatcher, listEventListener: ListEventListener, makeCallHolder: MakeCallHolder) : this(
        2,
        listEventListener,
        eventDispatcher,
        makeCallHolder,
        false
    )

    /**
     * Kind 16 has no branch of its own, so it reaches the else branch of run(). extra names the
     * SharedPreferences file that records the ping, and argument holds the application id.
     */
    constructor(context: Context, applicationId: String) : this(
        16,
        applicationId,
        context,
        "com.facebook.sdk.attributionTracking",
        false
    )

    /**
     * Parameters arrive as target, extra, argument, kind and are reordered for the primary
     * constructor, so callers must follow this order rather than the field order.
     */
    constructor(target: Any?, extra: Any?, argument: Any?, kind: Int) : this(
        kind,
        argument,
        target,
        extra,
        false
    )

    /**
     * Each branch casts the slots its kind needs and returns. Any kind outside 0 to 15 runs the
     * install-ping branch.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val billingClientImpl = this.target as BillingClientImpl
                // A timeout is logged on the client with codes 24 and 4, and then the same result
                // goes to the call holder together with the listener's token.
                val result = BillingResponses.SERVICE_TIMEOUT
                billingClientImpl.logResult(24, 4, result)
                val token = (this.argument as ListEventListener).token
                val act = this.extra as MakeCallHolder
                act.deliver(result, token)
                return
            }
            1 -> {
                // extra is the click target and argument is the listener.
                val a = this.argument as PurchaseHistoryListener
                (this.target as EventDispatcher).dispatchClick(this.extra as DelegatingTarget, a)
                return
            }
            2 -> {
                val a = this.argument as ListEventListener
                val act = this.extra as MakeCallHolder
                (this.target as EventDispatcher).dispatchList(a, act)
                return
            }
            3 -> {
                val compressItem = this.extra as CompressItem
                val compressJob = this.argument as CompressJob
                // The Handler gets what 1 before any work starts. On success it gets what 0 with
                // the item id in arg1, the output File in obj and the source name in the data
                // Bundle. If anything throws, it gets what 2 with the same id and source but no
                // obj.
                try {
                    val handler: Handler = compressJob.handler
                    handler.sendMessage(handler.obtainMessage(1))
                    val context = this.target as Context
                    val file: File = try {
                        compressJob.compress(context, compressItem)
                    } finally {
                        // Cleanup runs whether compress() returns or throws, so it always happens
                        // before success or failure is reported.
                        CompressItem.cleanup()
                    }

                    val message: Message = compressJob.handler.obtainMessage(0)
                    message.arg1 = compressItem.id()
                    message.obj = file
                    val bundle = Bundle()
                    bundle.putString("source", compressItem.sourceName())
                    message.setData(bundle)
                    compressJob.handler.sendMessage(message)
                } catch (e: Exception) {
                    val message: Message = compressJob.handler.obtainMessage(2)
                    message.arg1 = compressItem.id()
                    val bundle = Bundle()
                    bundle.putString("source", compressItem.sourceName())
                    message.setData(bundle)
                    compressJob.handler.sendMessage(message)
                    return
                }
                return
            }
            4 -> {
                (this.target as AdLoader).submit(MultiCallback(this, 17))
                return
            }
            5 -> {
                (this.target as AdLoader).submit(DelegatingTarget(this, 21))
                return
            }
            6 -> {
                (this.target as AdRegistry).submit(MultiCallback(this, 26))
                return
            }
            7 -> {
                (this.target as AdRegistry).submit(LoadCallback(this, 0))
                return
            }
            8 -> {
                val downloadTask = this.target as DownloadTask
                // argument may be null, because the cast allows a task that ended without an
                // IOException.
                downloadTask.listener.onTaskEnd(downloadTask, this.extra as EndCause, this.argument as IOException?)
                return
            }
            9 -> {
                val downloadTask = this.target as DownloadTask
                downloadTask.listener.onRetry(downloadTask, this.extra as BreakpointInfo, this.argument as ResumeFailedCause)
                return
            }
            10 -> {
                val operator = this.target as RankFragmentCompanion
                var name = this.extra as String
                try {
                    val context = operator.context
                    if (context != null) {
                        val assets: AssetManager? = context.assets
                        if (assets != null) {
                            val inputStream: InputStream? = assets.open(name)
                            if (inputStream != null) {
                                val key = AssetUrlBuilder.cacheKey("file:///assets/$name")
                                val callback = this.argument as LoadCallback?
                                name = this.extra as String
                                // Context is read again because it may have become null since the
                                // first check. In that case the stream is closed here instead of
                                // being passed on.
                                if (operator.context != null) {
                                    val parseTask = com.opensource.svgaplayer.a_2(
                                        operator, inputStream, key, callback, name,
                                        true
                                    )
                                    RankFragmentCompanion.executor.execute(parseTask)
                                } else {
                                    inputStream.close()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, including open() throwing for a missing asset, goes to the
                    // error reporter with the same callback.
                    RankFragmentCompanion.reportError(e, this.argument as LoadCallback?)
                }
                return
            }
            11 -> {
                (this.argument as PendingQueue).execute(this.target as TaskHolder)
                return
            }
            12 -> {
                (this.argument as ReportingRouter).sink.route(this.target as SubchannelPicker, this.extra as PayloadHolder)
                return
            }
            13 -> {
                (this.argument as RoutingRegistry).publisher.publish(this.target as ResultHolder, this.extra as PayloadHolder)
                return
            }
            14 -> {
                (this.argument as RoutingHolder).dispatcher.route(this.target as ResultHolder, this.extra as PayloadHolder)
                return
            }
            15 -> {
                val subchannelWrapper = this.argument as SubchannelWrapper
                val managedChannel = subchannelWrapper.channel as j_2
                // Continues only when this wrapper is the same object as the channel's A;
                // otherwise the update is dropped.
                if (subchannelWrapper === managedChannel.A) {
                    val picker = this.target as SubchannelPicker
                    managedChannel.B_3 = picker
                    managedChannel.H.i(picker)
                    val state = ConnectivityState.SHUTDOWN
                    val state2 = this.extra as ConnectivityState
                    // The picker is stored before this check, so a SHUTDOWN state still stores it
                    // but skips the two calls below.
                    if (state2 != state) {
                        (subchannelWrapper.channel as j_2).Q
                            .o(ChannelLogLevel.INFO, "Entering {0} state with picker: {1}", state2, picker)
                        (subchannelWrapper.channel as j_2).v.b(state2)
                        return
                    }
                    return
                }
                return
            }
            else -> {
                // Sends the install event once per application id and remembers when it was sent
                val applicationId = this.argument as String
                // Returns without doing anything once FensaTix has marked this instance, so
                // repeated failures stay contained.
                if (FensaTix.isShielded(this)) {
                    return
                }
                try {
                    val prefs: SharedPreferences = (this.target as Context).getSharedPreferences(this.extra as String, 0)
                    val pingKey = applicationId + "pingForOnDevice"
                    // A stored 0, which is also the default when the key is absent, means no ping
                    // has been sent. For an id "123" the key is "123pingForOnDevice", and once a
                    // timestamp is written there later runs skip the send.
                    val lastPingTime = prefs.getLong(pingKey, 0L)
                    if (lastPingTime == 0L) {
                        // A failure inside sendEvent shields only FacebookEvents. The timestamp is
                        // still written, so the event is not retried on a later run.
                        if (!FensaTix.isShielded(FacebookEvents::class.java)) {
                            try {
                                FacebookEvents.instance.sendEvent(EventType.MOBILE_APP_INSTALL, applicationId, emptyList())
                            } catch (e: Throwable) {
                                FensaTix.shield(FacebookEvents::class.java, e)
                            }
                        }
                        val editor: SharedPreferences.Editor = prefs.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                    }
                } catch (th: Throwable) {
                    // Any other failure, such as a slot of the wrong type, shields this instance,
                    // so later run() calls return at the check above.
                    FensaTix.shield(this, th)
                }
                return
            }
        }
    }

    override fun toString(): String {
        // Only kind 11 describes itself, using extra's toString plus a SynchronizationContext
        // suffix; every other kind falls back to the default.
        if (this.kind != 11) {
            return super.toString()
        }
        return (this.extra as Runnable).toString() + "(scheduled in SynchronizationContext)"
    }

}
