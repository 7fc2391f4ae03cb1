package com.net.httpworker.repository

// Holder of the gift service; callers read `service.value as GiftApi`.
object GiftRepository {
    val service: Lazy<Any?> = lazy { GiftRepoService2.invoke() }
}
