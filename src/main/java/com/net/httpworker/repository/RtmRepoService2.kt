/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create an
 * RtmTokenApi and returns the result cast to RtmTokenApi.
 */
package com.net.httpworker.repository

import app.api.RtmTokenApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of RtmRepo's lazy `rtmService` property.
internal object RtmRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(RtmTokenApi::class.java) as RtmTokenApi
}
