/*
 * Runs several background jobs through one Callable: the kind chosen at construction selects the
 * branch of call(), and target holds that branch's only input. Kind 0 performs billing setup. It
 * reads the client state under the client's lock, probes the service for the highest supported
 * subscription and in-app levels, and sets the client's capability flags. It then moves the client
 * to state 2 or 0, logs the outcome, and delivers OK or CONNECTION_FAILED to the task. Kind 1
 * flushes a shared buffer, kind 2 builds an image load task, kind 3 checks that the cache proxy
 * answers its ping, and the View constructor selects a branch that returns a Base64 snapshot of
 * the view.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.danikula.videocache.ProxyCacheException
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzke
import com.google.android.gms.internal.play_billing.zzki
import com.google.android.gms.internal.play_billing.zzlo
import com.google.android.gms.internal.play_billing.zzlq
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import cache.BufferHolder
import image.ImageLoadTask
import image.LiveDataObserver
import source.UrlSource
import app.advert.AdvertImpl
import headers.HeaderProvider
import logging.BillingLogger

class ResultCallable(@JvmField val target: Any?, @JvmField val kind: Int) : Callable<Any?> {

    /**
     * The view is held through a WeakReference so that a pending callable does not keep it alive.
     */
    constructor(view: View) : this(WeakReference(view), 4)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val billingTask = this.target as BillingTask
                // In state 3 the call returns null and nothing is delivered. Otherwise the state
                // seen here chooses the logging path later: 1 selects the first path and any other
                // value selects the second.
                val initialState = synchronized(billingTask.client.lock) {
                    if (billingTask.client.state == 3) {
                        return null
                    }
                    billingTask.client.state
                }
                var responseCode: Int
                var result: Int
                var errorDetail: String?
                var notConnecting: Int
                var bundle: Bundle? = null
                if (!TextUtils.isEmpty(null)) {
                    bundle = androidx.fragment.app.c_2.c("accountName", null)
                    val client = billingTask.client
                    zze.zzc(bundle, client.versionName, client.sessionId)
                }
                try {
                    val service: zzan? = synchronized(billingTask.client.lock) {
                        billingTask.client.service
                    }
                    // With no service the client drops to state 0, the result is logged with codes
                    // 119 and 6, and the task receives SERVICE_MISSING at once.
                    if (service == null) {
                        billingTask.client.setState(0)
                        val client = billingTask.client
                        val missing = BillingResponses.SERVICE_MISSING
                        client.logResult(119, 6, missing)
                        billingTask.deliverResult(missing)
                        return null
                    }
                    val packageName = billingTask.client.context.packageName
                    // Probe the highest API level that supports subscriptions, then in-app items
                    var subsVersion = 23
                    result = 3
                    // Counts down from 23 and stops at the first level whose probe returns 0. If
                    // no level from 23 to 3 does, subsVersion becomes 0. For example, a first 0 at
                    // level 17 leaves subsVersion 17 and subscriptionsSupported true.
                    while (true) {
                        if (subsVersion < 3) {
                            subsVersion = 0
                            break
                        }
                        result = if (bundle == null) {
                            service.zzy(subsVersion, packageName, "subs")
                        } else {
                            service.zzc(subsVersion, packageName, "subs", bundle)
                        }
                        if (result == 0) {
                            zze.zzk("BillingClient", "highestLevelSupportedForSubs: $subsVersion")
                            break
                        }
                        subsVersion--
                    }
                    billingTask.client.subscriptionsSupported = subsVersion >= 3
                    if (subsVersion < 3) {
                        zze.zzk(
                            "BillingClient",
                            "In-app billing API does not support subscription on this device."
                        )
                        // responseCode is read only on the failure path below. 9 marks missing
                        // subscription support and 1 is the default.
                        responseCode = 9
                    } else {
                        responseCode = 1
                    }
                    // Unlike the subs loop, this one leaves inAppApiVersion at its previous value
                    // when no level answers 0. result keeps the last probe's value, and that value
                    // alone decides success below.
                    for (inAppVersion in 23 downTo 3) {
                        result = if (bundle == null) {
                            service.zzy(inAppVersion, packageName, "inapp")
                        } else {
                            service.zzc(inAppVersion, packageName, "inapp", bundle)
                        }
                        if (result == 0) {
                            billingTask.client.inAppApiVersion = inAppVersion
                            zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: $inAppVersion")
                            break
                        }
                    }
                    val client = billingTask.client
                    // Each flag is true when the in-app level reaches its threshold. For example,
                    // level 17 sets supportsApi17 and every lower flag but leaves 19, 20 and 21
                    // false.
                    val apiVersion = client.inAppApiVersion
                    client.supportsApi21 = apiVersion >= 21
                    client.supportsApi20 = apiVersion >= 20
                    client.supportsApi19 = apiVersion >= 19
                    client.supportsApi17 = apiVersion >= 17
                    client.supportsApi16 = apiVersion >= 16
                    client.supportsApi15 = apiVersion >= 15
                    client.supportsApi14 = apiVersion >= 14
                    client.supportsApi9 = apiVersion >= 9
                    client.supportsApi6 = apiVersion >= 6
                    if (apiVersion < 3) {
                        zze.zzl(
                            "BillingClient",
                            "In-app billing API version 3 is not supported on this device."
                        )
                        // When the in-app level is below 3, 36 replaces whichever code the
                        // subscription check chose.
                        responseCode = 36
                    }
                    if (result == 0) {
                        // State 3 seen here also ends the call with null. Otherwise the client
                        // moves to state 2, and the observer is notified outside the lock with the
                        // API 21 flag.
                        val observer = synchronized(billingTask.client.lock) {
                            if (billingTask.client.state == 3) {
                                return null
                            }
                            notConnecting = if (initialState == 1) 0 else 1
                            billingTask.client.setState(2)
                            billingTask.client.stateObserver
                        }
                        if (observer != null) {
                            observer.onSetupFinished(billingTask.client.supportsApi21)
                        }
                    } else {
                        notConnecting = if (initialState == 1) 0 else 1
                        billingTask.client.setState(0)
                    }
                    errorDetail = null
                } catch (e: Exception) {
                    notConnecting = if (initialState == 1) 0 else 1
                    zze.zzm(
                        "BillingClient", "Exception while checking if billing is supported; try to reconnect",
                        e
                    )
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass and would otherwise get 100. Only code 42 carries a description of
                    // the exception, and forcing result to 6 sends every exception down the
                    // failure path.
                    responseCode = if (e is DeadObjectException) {
                        101
                    } else if (e is RemoteException) {
                        100
                    } else if (e is SecurityException) {
                        102
                    } else {
                        42
                    }
                    errorDetail = if (responseCode == 42) BillingEvents.describe(e) else null
                    billingTask.client.setState(0)
                    result = 6
                }
                if (result == 0) {
                    // Logging errors are caught here so that the task still receives its result.
                    try {
                        if (1 != notConnecting) {
                            val client = billingTask.client
                            try {
                                client.logEvent(BillingEvents.buildEvent(6))
                            } catch (e: Throwable) {
                                zze.zzm("BillingClient", "Unable to log.", e)
                            }
                        } else {
                            val sink = billingTask.client.logSink
                            val builder: zzlo = zzlq.zzc()
                            val entry: zzke = zzki.zzc()
                            entry.zzn(0)
                            builder.zza(entry)
                            val event = builder.zzf() as zzlq
                            (sink as BillingLogger).log(event)
                        }
                    } catch (e: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", e)
                    }
                    billingTask.deliverResult(BillingResponses.OK)
                } else {
                    val failure = BillingResponses.CONNECTION_FAILED
                    try {
                        // An initial state of 1 reports through logFailure with the mapped code.
                        // Other states send the same code, failure and detail through the log sink
                        // instead.
                        if (1 != notConnecting) {
                            billingTask.client.logFailure(responseCode, 6, failure, errorDetail)
                        } else {
                            val entry: zzke = zzki.zzc()
                            entry.zzn(failure.responseCode)
                            entry.zzm(failure.debugMessage)
                            entry.zzo(responseCode)
                            if (errorDetail != null) {
                                entry.zza(errorDetail)
                            }
                            val sink = billingTask.client.logSink
                            val builder: zzlo = zzlq.zzc()
                            builder.zzm(entry.zzf() as zzki)
                            val event = builder.zzf() as zzlq
                            (sink as BillingLogger).log(event)
                        }
                    } catch (e: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", e)
                    }
                    billingTask.deliverResult(BillingResponses.CONNECTION_FAILED)
                }
                return null
            }
            // Kind 1 resets the buffer as below and always returns null.
            1 -> return k5BuildResetBuffer()
            2 -> return ImageLoadTask(this.target as LiveDataObserver)
            3 -> {
                // Returns true only if the bytes read match "ping ok". The response array is sized
                // to that text, so only that many bytes are compared. A ProxyCacheException yields
                // false, and the source is closed on every path.
                val uri = (this.target as CacheProxyServer).buildPingUrl()
                val proxyCache = UrlSource(uri, AdvertImpl(21), HeaderProvider(20))
                val pinged: Boolean
                try {
                    val expected = "ping ok".toByteArray()
                    proxyCache.open(0L)
                    val response = ByteArray(expected.size)
                    proxyCache.readInto(response)
                    pinged = expected.contentEquals(response)

                    com.facebook.internal.B_2.q0("Ping response: `${String(response)}`, pinged? $pinged")
                } catch (e: ProxyCacheException) {
                    com.facebook.internal.B_2.p0("Error reading ping response", e)
                    return false
                } finally {
                    proxyCache.close()
                }
                return pinged
            }
            else -> {
                // Captures the view as a low-quality JPEG and returns it Base64-encoded
                val view: View? = (this.target as WeakReference<*>).get() as View?

                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 carries no alpha and quality 10 keeps the payload small. NO_WRAP
                    // keeps the Base64 text on a single line.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                }
                return ""
            }
        }
    }

    @Throws(IOException::class)
    private fun k5BuildResetBuffer(): Any? {
        val buffer = this.target as BufferHolder

        synchronized(buffer) {
            if (buffer.buffer != null) {
                buffer.flush()
                if (buffer.isFull()) {
                    buffer.reset()
                    buffer.count = 0
                }
            }
        }
        return null
    }

}
