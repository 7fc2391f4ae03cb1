/*
 * Callback contract for the close-friends conversation list. It receives full loads, the list
 * after a deletion, and single new conversations of two kinds.
 */
package app.view;

import app.list.ActivityContract;
import app.message.Conversation;

import java.util.List;

public interface IntimacyConversationView extends ActivityContract {

    void onIntimacyConversationList(List<Conversation> list);

    void onConversationDelete(List<Conversation> list);

    void onReceiveIntimacyFriendsConversation(Conversation conversation);

    void onReceiveIntimacySuperConversation(Conversation conversation);
}
