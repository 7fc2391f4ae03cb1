package com.net.httpworker.repository

// Holder of the anchor-list service; callers read `api.value as AnchorApi`.
object AnchorApiRepository {
    val api: Lazy<Any?> = lazy { HomeRepoService2.invoke() }
}
