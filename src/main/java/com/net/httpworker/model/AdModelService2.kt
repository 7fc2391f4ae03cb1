/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a ReportApi
 * and returns the result cast to ReportApi.
 */
package com.net.httpworker.model

import app.api.ReportApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of AdModel's lazy `service` property.
internal object AdModelService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(ReportApi::class.java) as ReportApi
}
