package app.listener;

/** Marks the task a chat row hands to a story-answer request (ChattingTask: adapter, message, view). */
public interface ItemCallback {
}
