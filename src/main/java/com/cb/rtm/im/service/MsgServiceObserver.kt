/*
 * Registers and unregisters message, conversation-change and send-status listeners on
 * MessageObserver's shared lists, holding each one only through a WeakReference.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.MessageObserver
import listener.ConversationChangeListener
import listener.MessageListener
import listener.SendStatusListener
import java.lang.ref.WeakReference

class MsgServiceObserver {

    fun observerReceiveMessage(listener: MessageListener, register: Boolean) =
        observe(MessageObserver.getMessageListeners(), listener, register)

    fun observerConversationChange(listener: ConversationChangeListener, register: Boolean) =
        observe(MessageObserver.getConversationListeners(), listener, register)

    fun observerMsgSendStatus(listener: SendStatusListener, register: Boolean) =
        observe(MessageObserver.getSendResultListeners(), listener, register)

    @Suppress("UNCHECKED_CAST")
    private fun observe(list: MutableList<Any?>, listener: Any, register: Boolean) {
        val refs = list as MutableList<WeakReference<Any>>
        synchronized(refs) {
            // Every call drops cleared references and any entry for this same listener, so
            // registering twice leaves one entry and unregistering removes it. The list must
            // contain only WeakReference items.
            refs.removeAll { it.get() == null || it.get() === listener }
            if (register) refs.add(WeakReference(listener))
        }
    }
}
