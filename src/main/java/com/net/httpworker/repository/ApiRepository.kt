package com.net.httpworker.repository

import app.api.UserApi

// Profile-like service (`api.value as ProfileLikeApi`), the gift service and the user service.
object ApiRepository {
    @JvmField
    val api: Lazy<Any?> = lazy { ProfileRepoService2.invoke() }

    val giftApi: Lazy<Any?> get() = GiftRepository.service

    @JvmStatic
    fun getApi(): UserApi = UserRepository.getUserService()
}
