/*
 * Receives a mutable, possibly null list of message entities.
 */
package listener

import app.message.MessageEntity

interface MessageListCallback {
    fun onMessageList(data: MutableList<MessageEntity>?)
}
