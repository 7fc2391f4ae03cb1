package chat

import android.util.Log
import listener.CompletionCallback

/** Result of a chat-room send (kind 7 like, 8 text or toast); the sent message itself arrives through MsgServiceObserver, so only failures are logged. */
class ChatSendCallback(private val kind: Int) : CompletionCallback {
    override fun onSuccess() {}

    override fun onFail(code: Int, msg: String?) {
        Log.e("[ ChatRoom ]", "send failed (kind $kind): $code $msg")
    }
}
