/*
 * Implements Function0, so invoking it asks HttpClientHolder.getInstance() to create a UserApi and
 * returns the result cast to UserApi.
 */
package com.net.httpworker.repository

import app.api.UserApi
import httpclient.HttpClientHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializer of UserRepo's lazy `userService` property.
internal object UserRepoUserService2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() = HttpClientHolder.getInstance().create(UserApi::class.java) as UserApi
}
