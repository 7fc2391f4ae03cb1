/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a ProductApi
 * and returns the result cast to ProductApi.
 */
package com.net.httpworker.repository

import app.api.ProductApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of ProductRepo's lazy `productService` property.
internal object ProductRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(ProductApi::class.java) as ProductApi
}
