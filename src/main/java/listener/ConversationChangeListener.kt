/*
 * Told about one changed conversation, or about a list of deleted ones.
 */
package listener

import app.message.Conversation

interface ConversationChangeListener {
    fun onConversationChange(conversation: Conversation)
    fun onConversationDelete(list: List<Conversation>)
}
