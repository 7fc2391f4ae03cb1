package com.net.httpworker.repository

import app.api.RtmTokenApi

// The RTM token repository (its name is the shrinker's); `api` issues RTM tokens.
object BillingResult {
    val api: RtmTokenApi by lazy { RtmRepoService2.invoke() }
}
