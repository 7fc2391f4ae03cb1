package app.imkit.listener

import app.message.Conversation

/** The stranger box's list callback: the conversation query's result arrives as the stranger list. */
interface ConversationListener : listener.ConversationListener {
    fun onStrangerListLoaded(strangeList: MutableList<Conversation>?)
    override fun onRecentList(conversations: List<Conversation?>?) = onStrangerListLoaded(conversations?.filterNotNull()?.toMutableList())
}
