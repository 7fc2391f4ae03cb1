package app.chat.click

/** Marks the chat screen's callback that ChattingAdapter holds; the adapter casts it to reach the activity. */
interface ResendListener
