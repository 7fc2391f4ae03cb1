/*
 * Handles an incoming RTM message once an IM event listener is present, parsing its text as JSON
 * and branching on the lowercased "type" field. Notifications are matched by notify_type to a
 * registered spec, which is created fresh, filled from the text and handed to each live notify
 * listener while the shared list is locked. Other messages go through MessageUtils.parseMessage;
 * if the attached message type says it goes into the database, the entity is stored through
 * MessageService and its conversation updated through ConversationService, then it is posted to
 * the observers.
 */
package com.cb.rtm

import android.util.Log
import app.task.ImEvent
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import io.agora.rtm.RtmMessage
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback for a received RTM message
 */
internal class MessageReceived1(private val message: RtmMessage, peerId: String) : Function1<ImEvent?, Unit> {
    /**
     * Notifications go to the notify listeners; other messages are parsed,
     * stored when their type asks for it and posted to the observers
     */
    override fun invoke(imEvent: ImEvent?) {
        if (imEvent == null) return
        Log.i("MessageObserver", "onReceiveMessage:" + message.text)
        val jsonObject = try {
            JSONObject(message.text)
        } catch (e: JSONException) {
            Log.w("MessageObserver", "onReceiveMessage: dropped unparsable message", e)
            return
        }
        // The match ignores case, so "Notify" also takes this branch; a missing type gives an
        // empty string and falls to the else branch.
        when (jsonObject.optString("type").lowercase(Locale.ROOT)) {
            "notify" -> {
                val notifyType = jsonObject.optInt("notify_type")
                val messageSpec = MessageUtils.registerNotify.value.firstOrNull {
                    it.appId() == notifyType
                }?.javaClass?.newInstance()
                messageSpec?.parseJson(message.text)
                messageSpec?.let { spec ->
                    synchronized(MessageObserver.notifyListeners) {
                        MessageObserver.notifyListeners.forEach {
                            // A collected listener gives null and is skipped, but its reference
                            // stays in the list.
                            it.get()?.onReceiveNotify(spec)
                        }
                    }
                }
            }
            else -> {
                val messageEntity = MessageUtils.parseMessage(message)
                messageEntity?.let {
                    val imMessage = it.message
                    if (imMessage != null && imMessage.intoDb()) {
                        val messageType = it.messageType
                        // Only types 6 and 5011 are forced to auto; other types keep the parsed
                        // auto flag.
                        if (messageType == 6 || messageType == 5011) {
                            it.auto = true
                        }
                        ServiceLocator.resolve(MessageService::class.java).insertMessage(it, false)
                    }
                }
                messageEntity?.let {
                    val imMessage = it.message
                    if (imMessage != null && imMessage.intoDb()) {
                        ServiceLocator.resolve(ConversationService::class.java).addOrUpdateConversation(it, true)
                    }
                }
                // Posted even when the message was not stored.
                messageEntity?.apply { MessageObserver.postSendSuccess(this) }
            }
        }
    }
}
