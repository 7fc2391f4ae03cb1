package app.notify

import app.message.MessageSpec

/** Receives RTM "notify" messages, parsed into their registered MessageSpec. */
interface NotifyListener {
    fun onReceiveNotify(spec: MessageSpec)
}
