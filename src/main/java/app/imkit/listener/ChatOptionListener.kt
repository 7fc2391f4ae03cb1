package app.imkit.listener

/** Marks the chat screen's callback that MoreChatDialog holds; the dialog casts it to reach the activity. */
interface ChatOptionListener
