/*
 * Handles each incoming IM message for the current user. Messages addressed to anyone else are
 * dropped, and the rest are tracked for analytics. A received-gift message marks the original gift
 * as received, idle-strategy data is reported, and the user is alerted about the conversation. The
 * alert is a system notification when the app is in the background and a notifier callback when it
 * is in the foreground. The app initializer registers the shared instance, ins, as the message
 * observer, and any exception inside onReceiveMsg is caught and printed, so one bad message does
 * not stop later ones.
 */
package com.cb.im

import app.account.MultiCallback
import app.callback.StringHelper
import app.callback3.ForwardingCallback
import lifecycle.ActivityClickListener
import app.message.MessageEntity
import listener.MessageListener
import app.upload.EventUploader
import app.view.BlurChatView
import com.app.report.AnalyticsTracker
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.base.ActivityTracker
import org.json.JSONException
import org.json.JSONObject

/**
 * 消息接收
 */
class ReceiveMsgManager : MessageListener {

    /**
     * Stays null until it is set from outside; while it is null, foreground alerts are skipped
     * without notice.
     */
    var notifier: ActivityClickListener? = null

    override fun onReceiveMsg(message: MessageEntity) {
        try {
            val receiverId = message.receiverId
            // The check runs before any tracking or storage, so a message whose receiverId differs
            // from the current userId leaves no trace.
            if (!receiverId.equals(MultiCallback.getInstance().userId)) {
                return
            }
            val keyValues = mutableMapOf<String, Any>()
            keyValues["anchor_id"] = message.sender_id
            keyValues["msg_content"] = message.message.short_content()
            keyValues["msg_strategy_type"] = message.strategy_type
            AnalyticsTracker.trackEvent("receive_msg", keyValues)
            //红包消息收到后，更新发送者本地记录状态
            val innerMessage = message.message
            // For a received-gift message, the gift-send message it refers to is loaded by
            // receive_message_id, flagged is_receive_gift and saved. It is then pushed to the open
            // chat screen when that screen is a BlurChatView. A stored message that is not a
            // GiftSendMessage is left unchanged.
            if (innerMessage == null || innerMessage is AnchorReceivedGiftMessage) {
                val receivedMessageId =
                    (message.message as? AnchorReceivedGiftMessage)?.receive_message_id
                val messageService = ServiceLocator.getService(MessageService::class.java)
                val messageEntity = messageService.queryMessageByMessageId(receivedMessageId)
                if (messageEntity != null) {
                    val giftMessage = messageEntity.message as? GiftSendMessage
                    if (giftMessage != null) {
                        giftMessage.is_receive_gift = true
                        messageService.updateMessage(messageEntity)
                        val activity = ActivityTracker.findChattingActivity()
                        if (activity != null && activity is BlurChatView) {
                            activity.updateMessageStatus(messageEntity)
                        }
                    }
                }
            }
            // 处理策略消息
            message.handleStrategyMessage()
            // For messageType 6, an event is uploaded with the message's extraId as story_id and
            // the time in whole seconds.
            if (message.messageType == 6) {
                val storyId = message.extraId
                val fc = ForwardingCallback(2)
                fc.putValue("event_story_call_received", "event")
                fc.putValue(storyId, "story_id")
                fc.putValue(System.currentTimeMillis() / 1000, "time")
                EventUploader.upload(fc)
            }
            // 判断应用是否处于后台状态
            val isBackground = ActivityTracker.isInBackground
            val chatService = ServiceLocator.getService(ConversationService::class.java)
            val conversation = chatService.getConversation(message.channelId)
            // Evaluated on every message but only consulted in the foreground branch.
            val isChating = chatService.isChating(message.sender_id)
            // A missing conversation produces no alert at all. In the foreground, no alert is
            // raised while the sender's chat is open or when the conversation is pinned.
            if (isBackground && conversation != null) {
                NotificationUtils.showNotification(conversation)
                val peerId = conversation.peer_id
                val fc = ForwardingCallback(2)
                fc.putValue("push_notification_bar_show", "event")
                fc.putValue("message", "type")
                fc.putValue(peerId, "senderId")
                EventUploader.upload(fc)
            } else if (!isBackground && conversation != null) {
                if (!isChating && !conversation.pinned) {
                    notifier?.receiveConversation(conversation)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        val ins: ReceiveMsgManager by lazy { ReceiveMsgManager() }

        /**
         * Runs only for "idle_strategy" messages with non-empty strategyData. It parses that JSON
         * and reads each field with an empty default, so a missing key never throws, then sends
         * one receive_strategy_message event. Malformed JSON is caught here and only printed.
         */
        fun MessageEntity.handleStrategyMessage() {
            if (!strategyData.isNullOrEmpty() && strategy_type.equals("idle_strategy")) {
                StringHelper.logInfo("track：", extraFlag, "ReceiveMsgManager")
                try {
                    val json = JSONObject(strategyData)
                    val storyId = json.optString("story_id", "")
                    val photoId = json.optString("photo_id", "")
                    val videoId = json.optString("video_id", "")
                    val numberId = json.optString("number_id", "")
                    val storyType = json.optString("story_type", "")
                    val storyGroupId = json.optString("story_group_id", "")
                    val icon = when (message) {
                        is BlurTextMessage -> {
                            (message as BlurTextMessage).icon
                        }

                        is BlurImageMessage -> {
                            (message as BlurImageMessage).icon
                        }

                        is BlurVideoMessage -> {
                            (message as BlurVideoMessage).icon
                        }

                        is AnchorContactMessage -> {
                            (message as AnchorContactMessage).icon
                        }
                        else -> 0
                    }
                    val keyValues = mutableMapOf<String, Any>()
                    keyValues["anchor_id"] = sender_id
                    keyValues["story_id"] = storyId
                    keyValues["number_id"] = numberId
                    keyValues["story_type"] = storyType
                    keyValues["story_group_id"] = storyGroupId
                    // The icon of a blur or anchor-contact message selects the flag: 1 gives VIP,
                    // 2 coins, 3 card and 4 AD. Any other icon, including the 0 used for other
                    // message types, gives an empty flag.
                    val msgFlag = if (icon == 1)
                        "VIP"
                    else if (icon == 2)
                        "coins"
                    else if (icon == 3)
                        "card"
                    else if (icon == 4)
                        "AD"
                    else
                        ""
                    keyValues["msg_flag"] = msgFlag
                    // photo_id and video_id are added only when present, while the other ids are
                    // always sent, even when empty.
                    if (photoId.isNotEmpty())
                        keyValues["photo_id"] = photoId
                    if (videoId.isNotEmpty())
                        keyValues["video_id"] = videoId
                    AnalyticsTracker.trackEvent("receive_strategy_message", keyValues)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
