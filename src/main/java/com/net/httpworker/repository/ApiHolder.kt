package com.net.httpworker.repository

// Holder of the call service; callers read `apiService.value as CallApi`.
object ApiHolder {
    val apiService: Lazy<Any?> = lazy { CallRepoService2.invoke() }
}
