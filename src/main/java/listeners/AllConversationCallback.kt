package listeners

import app.message.Conversation
import com.cb.peachu.imkit.ui.ConversationFragment
import listener.ConversationListener

/** All conversations of the user, loaded for the conversation list; kind 16 sorts out the stranger and official entries. */
class AllConversationCallback(private val target: Any?, private val kind: Int) : ConversationListener {
    override fun onRecentList(conversations: List<Conversation?>?) {
        if (kind == 16) (target as ConversationFragment).handleStrangerAndOffice(conversations?.filterNotNull())
    }
}
