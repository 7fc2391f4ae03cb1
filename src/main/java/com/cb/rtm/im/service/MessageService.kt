/*
 * Message storage and sending contract, annotated with ServiceImpl naming MessageServiceImpl as
 * its implementation. Messages are queried by sender and peer, by channel or relative to an
 * existing entity, and both insert overloads notify by default unless notify is passed as false.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.service.impl.MessageServiceImpl
import inject.ServiceImpl
import listener.MessageListCallback
import app.message.IMMessage
import app.message.MessageEntity

@ServiceImpl(impl = MessageServiceImpl::class)
interface MessageService {

    fun queryMessageList(count: Long, userId: String?, peerId: String?, callback: MessageListCallback?)
    fun queryMessageList(count: Long, channel: String?, callback: MessageListCallback?)
    fun queryMessageList(count: Long, message: MessageEntity?, callback: MessageListCallback?)

    /**
     * Generate a message
     * @param senderId 发送者uid
     * @param peerId 接受者uid
     * @param message 消息体
     */
    fun generateIMMessage(senderId: String?, peerId: String?, message: IMMessage): MessageEntity

    /**
     * 插入消息
     */
    fun insertMessage(senderId: String?, peerId: String?, message: IMMessage, notify: Boolean = true)

    /**
     * 插入消息
     */
    fun insertMessage(
            message: MessageEntity?,
            notify: Boolean = true
    )

    /**
     * Takes only the peer ID; unlike generateIMMessage and the first insertMessage, no sender ID
     * is passed.
     */
    fun sendMessage(peerId: String?, message: IMMessage)

    fun updateMessage(message: MessageEntity?)

    /**
     * 删除消息
     */
    fun deleteMessage(message: MessageEntity?)

    /**
     * 删除消息
     */
    fun deleteMessageByChannel(channel: String?)

    /**
     * 通过服务器消息id查找
     */
    fun queryMessageByMessageId(messageId: String?): MessageEntity?
}
