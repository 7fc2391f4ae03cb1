/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create an AnchorApi
 * and returns the result cast to AnchorApi.
 */
package com.net.httpworker.repository

import app.api.AnchorApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of HomeRepo's lazy `homeService` property.
internal object HomeRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(AnchorApi::class.java) as AnchorApi
}
