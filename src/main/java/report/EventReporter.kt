package report

import app.callback3.ForwardingCallback
import app.router2.RouterUtils

/** Sends an event map built with event.EventParams: its "event" entry names the event. */
object EventReporter {
    @JvmStatic
    fun send(params: ForwardingCallback) = RouterUtils.signAndSend(params)
}
