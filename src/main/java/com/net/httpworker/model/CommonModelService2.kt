/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a MiscApi and
 * returns the result cast to MiscApi.
 */
package com.net.httpworker.model

import app.api.MiscApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of CommonModel's lazy `commonService` property.
internal object CommonModelService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(MiscApi::class.java) as MiscApi
}
