/*
 * Receives the recent conversation list; both the list and its entries may be null.
 */
package listener

import app.message.Conversation

interface ConversationListener {
    fun onRecentList(conversations: List<Conversation?>?)
}
