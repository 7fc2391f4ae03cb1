package lifecycle

import app.message.Conversation

/** Told about a conversation that got a new message while the app is in the foreground (the in-app banner). */
interface ActivityClickListener {
    fun receiveConversation(conversation: Conversation)
}
