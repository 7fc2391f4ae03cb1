/*
 * Receives one incoming message entity, declared non-null.
 */
package listener

import app.message.MessageEntity

interface MessageListener {
    fun onReceiveMsg(message: MessageEntity)
}
