/*
 * An ARouter service at /call/service that forwards outgoing calls and FCM push ids to the shared
 * CommonCallManager; init does nothing. isCalling reports a call only while callState is above
 * zero, so both -1 and 0 count as idle.
 */
package com.cb.peachu.callkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ICallingService

@Route(path = "/call/service")
class ICallingServiceImpl : ICallingService {
    override fun init(context: Context?) {
    }

    override fun call(source: String, to: String?) {
        CommonCallManager.instance.inviteCall(to, source)
    }

    override fun isCalling(): Boolean {
        return CommonCallManager.instance.callState > 0
    }

    override fun fromFcmPush(remoteId: String) {
        CommonCallManager.instance.onFcmPush(remoteId)
    }
}
