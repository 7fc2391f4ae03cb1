package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import app.api.ReportApi

// Reward-ad view config and watched-ad reports, bound to the caller's lifecycle.
class AdModel(@JvmField val lifecycle: Lifecycle?) {
    val api: ReportApi by lazy { AdModelService2.invoke() }
}
