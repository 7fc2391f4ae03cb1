/*
 * Resolves the IChatService at "/chat/service" anew on every invoke, with no caching.
 */
package com.cb.router.provider

import com.cb.router.service.IChatService
import app.router.RouterHelper

/**
 * description: 通过路由获取IChatService
 */
private object ChatServiceLookup : () -> IChatService? {
    override fun invoke() = RouterHelper.getRouter().run {
        build("/chat/service").navigation() as IChatService
    }
}
