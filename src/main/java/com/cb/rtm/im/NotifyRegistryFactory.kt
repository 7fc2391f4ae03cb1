/*
 * Supplies the prototype notify specs that incoming notifications are matched against by appId; on
 * duplicate ids, list order decides.
 */
package com.cb.rtm.im

import app.message.MessageSpec
import com.cb.rtm.im.entity.notify.DynamicDialogNotify
import com.cb.rtm.im.entity.notify.PaySuccessNotify

/**
 * Creates the list of registered notify types
 */
internal object NotifyRegistryFactory : Function0<ArrayList<MessageSpec>> {
    override operator fun invoke(): ArrayList<MessageSpec> = arrayListOf(PaySuccessNotify(), DynamicDialogNotify())
}
