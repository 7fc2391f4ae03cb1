/*
 * Acts as an ICallingService for voice calls by passing each call to the implementation routed at
 * "/call/service", which is looked up lazily on first use.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.ICallingService
import app.router.RouterHelper

/**
 * description： 语音通话的路由
 */
object CallingServiceProvider : ICallingService {

    private val service by lazy {
        RouterHelper.getRouter().run {
            build("/call/service").navigation() as ICallingService
        }
    }


    override fun call(source: String, peerId: String?) {
        service.call(source, peerId)
    }

    /**
     * No-op: it does not reach the routed service, and it does not trigger its lookup.
     */
    override fun init(context: Context?) {

    }

    override fun fromFcmPush(remoteId: String) {
        service.fromFcmPush(remoteId)
    }

    override fun isCalling(): Boolean {
        return service.isCalling()
    }
}
