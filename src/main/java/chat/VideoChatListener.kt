package chat

/** Listener slot of the in-call chat list (VideoChatAdapter.get/setListener); no events are declared. */
interface VideoChatListener
