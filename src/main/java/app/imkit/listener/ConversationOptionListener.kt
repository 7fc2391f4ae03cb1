package app.imkit.listener

/** Marks the conversation list's callback that MessageMoreFuncDialog holds; the dialog casts it to reach the fragment. */
interface ConversationOptionListener
