/*
 * Single-method callback that is handed the Conversation that was clicked.
 */
package app.chat.click;

import app.message.Conversation;

public interface ConversationListener {

    void onConversationClick(Conversation p0);

}
