/*
 * Posts a message string under the payload key through a MessageApi that is created lazily in the
 * companion object and shared by all callers. If sendMessage returns a non-null result,
 * StringHelper's schedulers are applied and the given observer subscribes. If it returns null, no
 * subscription happens.
 */
package com.net.httpworker.repository

import app.api.MessageApi
import app.callback.StringHelper
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.util2.AppUtils

// Repository for sending messages.
abstract class MessageRepo : AppUtils() {

    companion object {
        private val messageService by lazy { HttpClientHolder.getInstance().create(MessageApi::class.java) as MessageApi }
        val api: MessageApi get() = messageService

        fun sendMessage(message: String, observer: ResponseObserver) {
            val body = RequestBuilder2(18).run {
                put(message, "payload")
                build()
            }
            messageService.sendMessage(body)
                ?.let { StringHelper.applySchedulers(it) }
                ?.subscribe(observer)
        }
    }
}
