/*
 * Sends a call-close report by putting the channel name, a completion flag and a close reason into
 * a RequestBuilder2 body. It then passes CallApi.stopCall to the inherited execute together with
 * the optional lifecycle. The CallApi is created lazily on first use, and every accessor function
 * returns that same instance. closeFakeCall just forwards to reportCallClosed.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import app.api.CallApi
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.RxUtils
import io.reactivex.disposables.CompositeDisposable

// Model that reports the close state and reason for a call channel.
class CallModel(
    val lifecycle: Lifecycle? = null
) : RxUtils() {
    val callService by lazy { HttpClientHolder.getInstance().create(CallApi::class.java) as CallApi }
    val owner get() = lifecycle
    val lifecycleOwner get() = lifecycle
    val compositeDisposable = CompositeDisposable()

    fun api() = callService
    fun getApi() = callService
    fun getApiService() = callService
    fun closeFakeCall(channelName: String?, reason: String, completed: Boolean) = reportCallClosed(channelName, reason, completed)

    fun reportCallClosed(
        channelName: String?,
        reason: String,
        completed: Boolean
    ) {
        // channelName may be null and is handed to put unchanged under channel_name.
        val body = RequestBuilder2(18).run {
            put(channelName, "channel_name")
            put(completed, "complete")
            put(reason, "close_reason")
            build()
        }
        // The observer argument is null, and the method returns Unit, so callers receive no result
        // back.
        execute(callService.stopCall(body), lifecycle, null)
    }
}
