/*
 * Builds chat message entities, sends them peer to peer over the RTM client, stores them through
 * the DAO from IMMessageDbManager, and reads them back. A send first stores the entity as SENDING,
 * then the send callback rewrites its status, posts it to MessageObserver and updates the
 * conversation through ConversationService. Each insert or update re-serializes the entity into
 * extraFlag before writing. List queries run on a background thread, take the newest rows by
 * timestamp, re-sort them oldest first, attach message types, and deliver the list on the main
 * thread.
 */
package com.cb.rtm.im.service.impl

import rtm.RtmCallback
import listener.MessageListCallback
import app.message.IMMessage
import app.message.MessageEntity
import com.cb.rtm.RtmManager
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.database.im.IMMessageDao
import com.library.common.handler.ThreadPool
import io.agora.rtm.SendMessageOptions
import java.util.UUID

/**
 * 消息服务实现。
 */
class MessageServiceImpl : MessageService {

    /**
     * Each call makes a fresh random UUID as messageId, so two calls with the same content give
     * two distinct rows. The channel id is derived from both sender and peer ids through
     * MessageUtils.joinIdsOrdered.
     */
    override fun generateIMMessage(senderId: String?, peerId: String?, message: IMMessage): MessageEntity {
        val entry = MessageEntity()
        val messageId = UUID.randomUUID().toString()
        entry.messageId = messageId
        entry.channelId = MessageUtils.joinIdsOrdered(senderId, peerId)
        entry.senderId = senderId
        entry.receiverId = peerId
        entry.timeStamp = System.currentTimeMillis()
        entry.isAuto = false
        entry.messageType = message.identity()
        entry.appId = message.appId()
        entry.message = message
        entry.extraFlag = entry.toJsonString()
        entry.status = Status.SENDING
        return entry
    }

    /**
     * Sends as the logged-in user, found through ServiceLocator and UserService.
     */
    override fun sendMessage(peerId: String?, message: IMMessage) {//发送消息
        val userService = ServiceLocator.getService(UserService::class.java)
        val userId = userService.getLoginUserId()
        val channelId = MessageUtils.joinIdsOrdered(userId, peerId)
        // When no channel id can be formed, nothing is stored or sent and no callback fires.
        if (channelId.isNullOrEmpty()) {
            return
        }
        //1.inputMessage转换为RtmMessage
        val rtmManager = RtmManager.getRtmManager()
        val rtmClient = rtmManager.rtmClient
        val rtmMessage = rtmClient?.createMessage()
        // The entity is built even when the client or message is missing, so the failure can still
        // be recorded locally.
        val sendMessage = generateIMMessage(userId, peerId, message)

        rtmMessage?.setText(sendMessage.toJsonString())
        val sendMessageOptions = SendMessageOptions()

        sendMessage.status = Status.SENDING // 首先设置为发送中，然后根据实际情况进行更新。
        // Stored before the null check below, so a send that cannot start still leaves a local
        // row, then marked FAIL.
        insertMessage(sendMessage) // 先本地存储
        // This early FAIL path only updates the row; it posts nothing to MessageObserver and does
        // not touch the conversation, unlike the send callback.
        if (rtmClient == null || rtmMessage == null) {
            sendMessage.status = Status.FAIL
            updateMessage(sendMessage)
            return
        }

        // 发送结果：0 表示成功，其余为错误码
        val onSendResult: (Int) -> Unit = { code ->
            sendMessage.status = if (code == 0) Status.SUCCESS else Status.FAIL
            updateMessage(sendMessage) // 更新本地消息的状态
            MessageObserver.postSendFailure(code, sendMessage.status.name, sendMessage)
            ServiceLocator.getService(ConversationService::class.java)
                .addOrUpdateConversation(sendMessage, true)
        }

        // 发送消息
        rtmClient.sendMessageToPeer(//点对点发送
            peerId,
            rtmMessage,
            rtmManager.sendOptions,
            RtmCallback(onSendResult, rtmManager, 2)
        )
    }

    /**
     * A null message is ignored. With notify true, the stored entity is also posted to
     * MessageObserver as the latest message.
     */
    override fun insertMessage(message: MessageEntity?, notify: Boolean) {
        if (message == null) {
            return
        }
        // The type is attached before serializing, so extraFlag captures it.
        MessageUtils.attachMessageType(message)
        message.extraFlag = message.toJsonString()
        IMMessageDbManager.getInstance()
            .dao.value.insertOrReplace(message)
        if (notify) {
            MessageObserver.postLatest(message)
        }
    }

    /**
     * Builds a new entity with a new UUID and stores it straight as SUCCESS, skipping the SENDING
     * stage.
     */
    override fun insertMessage(senderId: String?, peerId: String?, message: IMMessage, notify: Boolean) {
        val msg = generateIMMessage(senderId, peerId, message)
        msg.status = Status.SUCCESS
        MessageUtils.attachMessageType(msg)
        msg.extraFlag = msg.toJsonString()
        IMMessageDbManager.getInstance()
            .dao.value.insertOrReplace(msg)
        if (notify) {
            MessageObserver.postLatest(msg)
        }
    }

    /**
     * Uses insertOrReplace, so the row that matches the entity is overwritten. Unlike
     * insertMessage, it posts nothing to observers.
     */
    override fun updateMessage(message: MessageEntity?) {
        if (message == null) {
            return
        }
        message.extraFlag = message.toJsonString()
        IMMessageDbManager.getInstance().dao.value.insertOrReplace(message)
    }

    /**
     * Deletes by message id through a query-builder delete, not through the DAO's entity delete.
     */
    override fun deleteMessage(message: MessageEntity?) {
        if (message == null) return
        IMMessageDbManager.getInstance().session
            .queryBuilder(MessageEntity::class.java)
            .where(IMMessageDao.Properties.Message_id.eq(message.messageId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        // That delete does not detach cached entities, so the session is cleared to keep later
        // reads from returning the removed rows.
        IMMessageDbManager.getInstance().session.clear()
    }

    /**
     * Removes every message of one channel. A null or empty channel is ignored.
     */
    override fun deleteMessageByChannel(channel: String?) {
        if (channel.isNullOrEmpty()) {
            return
        }
        IMMessageDbManager.getInstance().session
            .queryBuilder(MessageEntity::class.java)
            .where(IMMessageDao.Properties.Channel_id.eq(channel))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        IMMessageDbManager.getInstance().session.clear()
    }

    override fun queryMessageByMessageId(messageId: String?): MessageEntity? {
        // Clears the session first, so the query reads the current row instead of a cached
        // instance.
        IMMessageDbManager.getInstance().session.clear()
        var entity: MessageEntity? = null
        if (!messageId.isNullOrEmpty()) {
            val list = IMMessageDbManager.getInstance().dao.value.queryBuilder()
                .where(IMMessageDao.Properties.Message_id.eq(messageId)).limit(1).list()
            if (!list.isNullOrEmpty()) {
                entity = list[0]
            }
        }
        MessageUtils.attachMessageType(entity)
        return entity
    }

    /**
     * Derives the channel from the two ids and delegates to the channel overload.
     */
    override fun queryMessageList(count: Long, userId: String?, peerId: String?, callback: MessageListCallback?) {
        queryMessageList(count, MessageUtils.joinIdsOrdered(userId, peerId), callback)
    }

    override fun queryMessageList(
        count: Long, channel: String?, callback: MessageListCallback?
    ) {
        // With an empty channel, the callback gets null at once on the caller's thread.
        if (channel.isNullOrEmpty()) {
            if (callback != null) {
                callback.onMessageList(null)
            }
            return
        }

        ThreadPool.runOnBackground {
            var list: MutableList<MessageEntity>?
            val now = System.currentTimeMillis()
            // Rows stamped after now are excluded. Descending order plus the limit keeps the
            // newest count rows; with count 20 and 50 rows, the 20 latest are returned.
            list =
                IMMessageDbManager.getInstance()
                    .dao.value.queryBuilder()
                    .where(
                        IMMessageDao.Properties.Channel_id.eq(channel),
                        IMMessageDao.Properties.Time_stamp.le(now)
                    ).orderDesc(IMMessageDao.Properties.Time_stamp).offset(0).limit(
                        count.toInt()
                    ).list()

            // Re-sorts those rows ascending, so the caller gets them oldest first.
            if (!list.isNullOrEmpty() && list!!.size > 1) {
                list.sortBy { it.timeStamp }
            }
            if (list != null) {
                for (entity in list) {
                    MessageUtils.attachMessageType(entity)
                }
            }

            // The callback always runs on the main thread, even for an empty or null list.
            ThreadPool.runOnMainThread {
                if (callback != null) {
                    callback.onMessageList(list)
                }
            }
        }
    }

    /**
     * Pages backward from an anchor message in the same channel.
     */
    override fun queryMessageList(count: Long, message: MessageEntity?, callback: MessageListCallback?) {
        if (message == null) {
            if (callback != null) {
                callback.onMessageList(null)
            }
            return
        }

        ThreadPool.runOnBackground {
            // le on the timestamp keeps rows that share the anchor's time, and notEq on the id
            // drops the anchor itself. So with count 10, the ten latest rows at or before the
            // anchor are returned, excluding the anchor.
            val list = IMMessageDbManager.getInstance().dao.value.queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(message.channelId),
                    IMMessageDao.Properties.Time_stamp.le(message.timeStamp),
                    IMMessageDao.Properties.Message_id.notEq(message.messageId)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(count.toInt()).list()
            if (list != null && list.size > 1) {
                list.sortBy { it.timeStamp }
            }
            if (list != null) {
                for (entity in list) {
                    MessageUtils.attachMessageType(entity)
                }
            }
            ThreadPool.runOnMainThread {
                if (callback != null) {
                    callback.onMessageList(list)
                }
            }
        }
    }

}
