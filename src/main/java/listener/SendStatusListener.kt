/*
 * Message send states: sending, success, or failure with a code and optional error text.
 */
package listener

import app.message.MessageEntity

interface SendStatusListener {
    fun onSending(message: MessageEntity)
    fun onSendSuccess(message: MessageEntity)
    fun onSendFailure(code: Int, error: String?, message: MessageEntity)
}
