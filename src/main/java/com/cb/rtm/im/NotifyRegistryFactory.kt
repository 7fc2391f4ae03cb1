package com.cb.rtm.im

import app.message.MessageSpec

/**
 * Creates the list of registered notify types
 */
internal object NotifyRegistryFactory : Function0<ArrayList<MessageSpec>> {
    override operator fun invoke(): ArrayList<MessageSpec> = ArrayList()
}
