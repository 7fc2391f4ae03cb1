/*
 * Declares call-module operations reached through the router; only peerId may be null.
 */
package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/** Call module service at "/call/service". */
interface ICallingService : IProvider {
    fun call(source: String, peerId: String?)
    fun isCalling(): Boolean
    fun fromFcmPush(remoteId: String)
}
