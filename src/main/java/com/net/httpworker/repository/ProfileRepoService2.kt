/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a
 * ProfileLikeApi and returns the result cast to ProfileLikeApi.
 */
package com.net.httpworker.repository

import app.api.ProfileLikeApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of ProfileRepo's lazy `profileService` property.
internal object ProfileRepoService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(ProfileLikeApi::class.java) as ProfileLikeApi
}
