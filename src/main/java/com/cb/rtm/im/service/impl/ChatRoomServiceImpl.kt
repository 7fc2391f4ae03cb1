/*
 * Joins, leaves and sends on RTM channels keyed by name, keeping each created RtmChannel in a map.
 * A send wraps the custom message in an entity built by MessageService, serializes it into the RTM
 * message text, and reports the outcome to MessageObserver and to the caller. Incoming channel
 * messages are parsed by MessageUtils and posted to MessageObserver, tagged with their channel.
 * Every caller callback runs on the main thread.
 */
package com.cb.rtm.im.service.impl

import app.message.IMMessage
import com.cb.rtm.RtmManager
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import listener.CompletionCallback

/**
 * In-call chat room over an RTM channel: received messages go to the message listeners,
 * send results to the send-status listeners; nothing is stored.
 */
class ChatRoomServiceImpl : ChatRoomService {

    /**
     * Guarded by its own lock; a name stays in the map from join until leave.
     */
    private val channels = HashMap<String, RtmChannel>()

    override fun joinChatRoom(channel: String?, callback: CompletionCallback?) {
        val client = RtmManager.getRtmManager().rtmClient
        // A null or empty name, or an absent client, fails at once with code -1.
        if (channel.isNullOrEmpty() || client == null) return fail(callback, -1, "RTM not initialized")
        val rtmChannel = synchronized(channels) {
            // A second join for the same name reuses the stored channel and calls join on it
            // again.
            channels.getOrPut(channel) { client.createChannel(channel, ChannelListener(channel)) }
        }
        rtmChannel.join(result(callback))
    }

    override fun leaveChatRoom(channel: String?, callback: CompletionCallback?) {
        // A null or unknown name returns without calling the callback.
        val rtmChannel = synchronized(channels) { channels.remove(channel ?: return) } ?: return
        rtmChannel.leave(result(callback))
        rtmChannel.release()
    }

    override fun sendMessage(channel: String?, customMessage: IMMessage, callback: CompletionCallback?) {
        // A null name returns with no callback; a name that was never joined fails with -1.
        val rtmChannel = synchronized(channels) { channels[channel ?: return] }
        val client = RtmManager.getRtmManager().rtmClient
        if (rtmChannel == null || client == null) return fail(callback, -1, "channel not joined")
        val userId = ServiceLocator.getService(UserService::class.java).getLoginUserId()
        val entity = ServiceLocator.getService(MessageService::class.java).generateIMMessage(userId, null, customMessage)
        entity.channelId = channel
        val rtmMessage = client.createMessage()
        rtmMessage.text = entity.toJsonString()
        rtmChannel.sendMessage(rtmMessage, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                entity.status = Status.SUCCESS
                // Success is reported through postSendFailure with code 0 and the SUCCESS status
                // name.
                MessageObserver.postSendFailure(0, entity.status.name, entity)
                ThreadPool.runOnMainThread { callback?.onSuccess() }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                entity.status = Status.FAIL
                MessageObserver.postSendFailure(errorInfo?.errorCode ?: -1, entity.status.name, entity)
                // Without error info, the code is -1.
                fail(callback, errorInfo?.errorCode ?: -1, errorInfo?.errorDescription)
            }
        })
    }

    private fun fail(callback: CompletionCallback?, code: Int, msg: String?) =
        ThreadPool.runOnMainThread { callback?.onFail(code, msg) }

    private fun result(callback: CompletionCallback?) = object : ResultCallback<Void> {
        override fun onSuccess(result: Void?) = ThreadPool.runOnMainThread { callback?.onSuccess() }
        override fun onFailure(errorInfo: ErrorInfo?) =
            fail(callback, errorInfo?.errorCode ?: -1, errorInfo?.errorDescription)
    }

    private class ChannelListener(private val channel: String) : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
            // Null or unparseable messages are dropped.
            val entity = MessageUtils.parseMessage(message ?: return) ?: return
            entity.channelId = channel
            MessageObserver.postSendSuccess(entity)
        }
    }
}
