package com.net.httpworker.repository

import app.api.AnchorApi

// The anchor-list service, shared with AnchorApiRepository.
object AnchorRepository {
    val apiService: AnchorApi get() = AnchorApiRepository.api.value as AnchorApi
}
