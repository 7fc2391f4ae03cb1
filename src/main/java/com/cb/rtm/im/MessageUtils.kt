package com.cb.rtm.im

import android.text.TextUtils
import app.message.MessageEntity
import com.cb.rtm.im.entity.Status
import io.agora.rtm.RtmMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * RTM Message and Notification handlers
 */
object MessageUtils {
    val registerMessages = lazy(MessageRegistryFactory)
    val registerNotify = lazy(NotifyRegistryFactory)

    /**
     * Joins two numeric ids with the smaller one first, e.g. 123456654321.
     * Returns an empty string if either id is empty or not numeric.
     */
    @JvmStatic
    fun joinIdsOrdered(subId1: String?, subId2: String?): String {
        if (subId1 == null || subId1.isEmpty() || subId2 == null || subId2.isEmpty()) {
            return ""
        }
        if (TextUtils.isDigitsOnly(subId1) && TextUtils.isDigitsOnly(subId2)) {
            val id1Long = subId1.toInt()
            val id2Long = subId2.toInt()
            return if (id1Long < id2Long) {
                "$subId1$subId2"
            } else "$subId2$subId1"
        }
        return ""
    }

    /**
     * Creates the registered message type matching the entity's message type,
     * parses the raw JSON into it and attaches it to the entity (null if none matches)
     */
    fun attachMessageType(messageEntity: MessageEntity?) {
        messageEntity ?: return
        val type = messageEntity.messageType
        registerMessages.value.firstOrNull { it.identity() == type }?.javaClass?.newInstance()?.apply {
            this.parseJson(messageEntity.extraFlag)
        }.apply {
            messageEntity.message = this
        }
    }

    /**
     * Parses the JSON text of an RTM message into a MessageEntity.
     * Returns null if the text is empty or not valid JSON.
     */
    fun parseMessage(message: RtmMessage): MessageEntity? {
        val messageText = message.text
        if (messageText.isNullOrEmpty()) {
            return null
        }
        try {
            val jsonObject = JSONObject(messageText)
            val entity = MessageEntity()
            entity.extraFlag = messageText
            entity.channelId = jsonObject.optString("channel_id")
            entity.appId = jsonObject.optInt("app_id", 0)
            entity.messageId = jsonObject.optString("message_id", "")
            entity.auto = jsonObject.optBoolean("auto", false)
            entity.messageType = jsonObject.optInt("message_type", 1)
            entity.timeStamp = System.currentTimeMillis()
            entity.senderId = jsonObject.optString("sender_id", "")
            entity.receiverId = jsonObject.optString("receiver_id", "")
            entity.senderName = jsonObject.optString("sender_name", "")
            entity.receiverName = jsonObject.optString("receiver_name", "")
            entity.extraId = jsonObject.optString("extra_id", "")
            entity.strategyType = jsonObject.optString("strategy_type", "normal")
            entity.read = jsonObject.optBoolean("is_free_call", false)
            entity.scene = jsonObject.optString("scene", "")
            entity.status = Status.SUCCESS
            entity.strategyData = jsonObject.optString("strategy_data")
            attachMessageType(entity)
            return entity
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
