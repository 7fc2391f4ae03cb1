package app.callback

import buffers.SourceBuffer
import checks.Checks
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.cb.call.presenter.CallPresenter
import com.cb.router.service.gift.ISendGiftCallback
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzej
import com.net.httpworker.entity.GiftsBean
import flowcontrol.FlowWindow
import flowcontrol.StreamState
import flowcontrol.StreamTable
import navigation.Navigator
import writers.FlushableSink
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.TimeoutException
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.min

/**
 * One class serves several roles chosen by the constructor used and by kind; each callback casts
 * target, payload and context to the types its own role stored there.
 */
class CallbackRouter : zzej<Any?>, ISendGiftCallback, InterceptorCallback {

    @JvmField
    val kind: Int

    @JvmField
    var windowSize: Int

    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val context: Any?

    constructor(windowSize: Int, kind: Int, context: Any?, target: Any?, payload: Any?) {
        this.kind = kind
        this.windowSize = windowSize
        this.target = target
        this.payload = payload
        this.context = context
    }

    constructor(target: Any?, windowSize: Int, payload: Serializable?, context: Any?, kind: Int) : this(windowSize, kind, context, target, payload)

    /**
     * Connection-level flow control: kind 5, a 65535-byte initial window, and a FlowWindow for
     * stream id 0 held in context as the shared connection window.
     */
    constructor(transport: StreamTable?, writer: io.grpc.okhttp.a_2?) {
        kind = 5
        Checks.checkNotNull(transport, "transport")
        target = transport
        payload = writer
        windowSize = 65535
        context = FlowWindow(this, 0, 65535)
    }

    /**
     * Unknown stream ids are ignored. A write either goes out whole or is split, with the overflow
     * queued behind data already pending so byte order is kept.
     */
    fun writeData(outFinished: Boolean, streamId: Int, source: SourceBuffer, flush: Boolean) {
        Checks.checkNotNull(source, "source")
        val streams = target as StreamTable
        val streamState: StreamState = streams.getStream(streamId) ?: return
        val flowWindow = streamWindow(streamState)
        val available = flowWindow.writableWindow()
        val hasPending = flowWindow.hasPendingData()
        val size = source.size.toInt()

        if (!hasPending && available >= size) {
            flowWindow.write(source, size, outFinished)
        } else {
            // Only the part that fits is sent, never flagged as end of stream. With 100 writable
            // and 250 given, 100 go out and 150 are queued.
            if (!hasPending && available > 0) {
                flowWindow.write(source, available, false)
            }
            // Read again because the partial write above has already taken bytes from source.
            val remainingSize = source.size.toInt()
            flowWindow.pendingBuffer.write(source, remainingSize.toLong())
            // Ored so that an end of stream already queued is never cleared by a later write.
            flowWindow.pendingEndOfStream = flowWindow.pendingEndOfStream or outFinished
        }

        if (flush) {
            try {
                (payload as FlushableSink).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * A negative size throws. Existing stream windows move by the difference, so 65535 to 100000
     * adds 34465 to each. Returns true only when the size grew, the one case where more queued
     * data may now be sendable.
     */
    fun updateInitialWindowSize(newSize: Int): Boolean {
        if (newSize < 0) {
            throw IllegalArgumentException(StringHelper.intToString(newSize, "Invalid initial window size: "))
        } else {
            val diff = newSize - windowSize
            windowSize = newSize
            val streams = (target as StreamTable).getActiveStreams()
            for (streamState in streams) {
                val flowWindow = streamState.flowState as FlowWindow?
                if (flowWindow == null) {
                    val newFlowWindow = FlowWindow(this, streamState.streamId, windowSize)
                    newFlowWindow.stream = streamState
                    streamState.flowState = newFlowWindow
                } else {
                    flowWindow.incrementWindow(diff)
                }
            }
            return diff > 0
        }
    }

    /**
     * Creates the stream's window on first use, sized to the current initial window.
     */
    fun streamWindow(streamState: StreamState): FlowWindow {
        var flowWindow = streamState.flowState as FlowWindow?
        if (flowWindow == null) {
            val newFlowWindow = FlowWindow(this, streamState.streamId, windowSize)
            newFlowWindow.stream = streamState
            streamState.flowState = newFlowWindow
            flowWindow = newFlowWindow
        }
        return flowWindow
    }

    /**
     * A null stream means a connection-level update, which frees room for every stream, so all
     * pending data is spread again.
     */
    fun windowUpdate(streamState: StreamState?, delta: Int) {
        if (streamState == null) {
            (context as FlowWindow).incrementWindow(delta)
            flushPendingData()
        } else {
            val flowWindow = streamWindow(streamState)
            flowWindow.incrementWindow(delta)
            val available = flowWindow.writableWindow()
            var batchLimit = min(available, flowWindow.writableWindow())
            var totalSent = 0
            var writeCount = 0

            // Drains queued data until the window runs out; end of stream is sent only with the
            // chunk that empties the queue.
            while (flowWindow.hasPendingData() && batchLimit > 0) {
                val bufferSize = flowWindow.pendingBuffer.size
                if (batchLimit >= bufferSize) {
                    val intSize = bufferSize.toInt()
                    totalSent += intSize
                    flowWindow.write(flowWindow.pendingBuffer, intSize, flowWindow.pendingEndOfStream)
                } else {
                    totalSent += batchLimit
                    flowWindow.write(flowWindow.pendingBuffer, batchLimit, false)
                }
                writeCount++
                batchLimit = min(available - totalSent, flowWindow.writableWindow())
            }

            // The sink is flushed only when at least one chunk was written.
            if (writeCount > 0) {
                try {
                    (payload as FlushableSink).flush()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    // Spreads the connection window over the streams with pending data, then writes what each stream was given.
    fun flushPendingData() {
        val streams = target as StreamTable
        val streamList = streams.getActiveStreams()
        val connectionWindow = context as FlowWindow
        var remainingStreams = streamList.size
        var windowLimit = connectionWindow.window

        // Each round gives a stream at most ceil(window / streams) bytes. With 10 bytes and 3
        // streams the cap is 4, so two streams take 4 and the third takes 2.
        while (remainingStreams > 0 && windowLimit > 0) {
            val maxSpread = Math.ceil((windowLimit.toFloat() / remainingStreams.toFloat()).toDouble()).toInt()
            var newCount = 0

            var i = 0
            while (i < remainingStreams && windowLimit > 0) {
                val streamState = streamList[i]
                val flowWindow = streamWindow(streamState)
                val windowReserve = flowWindow.window
                val bufferLimit = flowWindow.pendingBuffer
                val allocatable = Math.min(windowReserve, bufferLimit.size.toInt())
                val pendingPerStream = max(0, allocatable) - flowWindow.allocatedBytes
                val allocated = min(min(windowLimit, pendingPerStream), maxSpread)

                if (allocated > 0) {
                    flowWindow.allocatedBytes += allocated
                    windowLimit -= allocated
                }

                val remainingAlloc = min(flowWindow.window, bufferLimit.size.toInt())
                if (max(0, remainingAlloc) - flowWindow.allocatedBytes > 0) {
                    // Streams still wanting bytes are packed to the front of the list, and the
                    // next round walks only those newCount entries.
                    streamList[newCount] = streamState
                    newCount++
                }
                i++
            }

            remainingStreams = newCount
        }

        val activeStreams = streams.getActiveStreams()
        var totalWrites = 0

        // Second pass: each stream writes no more than it was allotted, then its allotment goes
        // back to 0 for the next call.
        for (streamState in activeStreams) {
            val flowWindow = streamWindow(streamState)
            val pending = flowWindow.allocatedBytes
            val connLimit = flowWindow.writableWindow()
            var batchLimit = Math.min(pending, connLimit)
            var batchSent = 0

            while (flowWindow.hasPendingData() && batchLimit > 0) {
                val bufferSize = flowWindow.pendingBuffer.size
                if (batchLimit >= bufferSize) {
                    val intSize = bufferSize.toInt()
                    batchSent += intSize
                    flowWindow.write(flowWindow.pendingBuffer, intSize, flowWindow.pendingEndOfStream)
                } else {
                    batchSent += batchLimit
                    flowWindow.write(flowWindow.pendingBuffer, batchLimit, false)
                }
                totalWrites++
                batchLimit = min(pending - batchSent, flowWindow.writableWindow())
            }
            flowWindow.allocatedBytes = 0
        }

        if (totalWrites > 0) {
            try {
                (payload as FlushableSink).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun needCoinCharge() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    override fun needNonPayDialog() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    override fun needVipCharge() {
        (target as CallPresenter).view?.showVipCharge()
    }

    override fun onContinue(postcard: Postcard) {
        (context as Navigator).navigate(postcard, windowSize, target as NavigationCallback?)
    }

    override fun onFailure(code: String) {
        when (kind) {
            2 -> {
                if ("6020" == code) {
                    (target as CallPresenter).view?.showCoinCharge()
                } else {
                    (target as CallPresenter).parseErrorCode(code)
                }
            }
            else -> {
                val callback = target as ISendGiftCallback?
                when (code.hashCode()) {
                    1656380 -> {
                        if (code == "6002") {
                            callback?.needVipCharge()
                            return
                        }
                    }
                    1656381 -> {
                        if (code == "6003") {
                            callback?.needCoinCharge()
                            return
                        }
                    }
                    1656440 -> {
                        if (code == "6020") {
                            callback?.needNonPayDialog()
                            return
                        }
                    }
                }
                callback?.onFailure(code)
            }
        }
    }

    override fun onInterrupt(throwable: Throwable) {
        (target as NavigationCallback?)?.onInterrupt(payload as Postcard?)
        Navigator.logger.info("ARouter::", "Navigation failed, termination by interceptor : ${throwable.message}")
    }

    override fun sendSuccess(code: Int, message: String?, gift: GiftsBean) {
        val callback = target as CallPresenter
        callback.sendGiftMessage(code.toString(), windowSize, payload as GiftsBean)
        callback.view?.onSendGiftSuccess(0, context as String, windowSize, payload as GiftsBean)
    }

    /**
     * A timeout and any other error are reported with different codes, and either way the fallback
     * in payload runs.
     */
    override fun zza(throwable: Throwable) {
        if (throwable is TimeoutException) {
            (context as ResultSink).report(114, 28, BillingResponses.ERROR)
            zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable)
        } else {
            (context as ResultSink).report(107, 28, BillingResponses.ERROR)
            zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", throwable)
        }
        (payload as Runnable).run()
    }

    @Suppress("UNCHECKED_CAST")
    override fun zzb(result: Any?) {
        val code = result as Int
        // A positive code is an override value, reported and handed to the consumer; zero or a
        // negative value runs the fallback instead.
        if (code > 0) {
            val sink = context as ResultSink
            val billingResult = BillingResponses.create(code, "Billing override value was set by a license tester.")
            sink.report(105, windowSize, billingResult)
            (target as Consumer<Any?>).accept(billingResult)
        } else {
            (payload as Runnable).run()
        }
    }
}
