/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a GiftApi and
 * returns the result cast to GiftApi.
 */
package com.net.httpworker.repository

import app.api.GiftApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of GiftRepo's lazy `giftService` property.
internal object GiftRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(GiftApi::class.java) as GiftApi
}
