/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a CallApi and
 * returns the result cast to CallApi.
 */
package com.net.httpworker.repository

import app.api.CallApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of CallRepo's lazy `callService` property.
internal object CallRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(CallApi::class.java) as CallApi
}
