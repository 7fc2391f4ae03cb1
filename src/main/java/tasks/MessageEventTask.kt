/*
 * Runnable that delegates run to a DispatchRunnable built from these four values.
 */
package tasks

import app.message.MessageEntity
import app.task.DispatchRunnable

class MessageEventTask(message: MessageEntity?, code: Int, error: String?, opcode: Int) :
    Runnable by DispatchRunnable(message, code, error as Any?, opcode)
