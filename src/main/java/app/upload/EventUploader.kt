package app.upload

import app.callback3.ForwardingCallback
import app.router2.RouterUtils

/** Uploads an analytics event map whose "event" entry names the event. */
object EventUploader {
    @JvmStatic fun upload(params: ForwardingCallback) = RouterUtils.signAndSend(params)
}
