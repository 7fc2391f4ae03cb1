package notify

/** Kind 18 posts the incoming-call notification (id = peer uid) for the call manager. */
typealias IncomingCallTask = app.chat.blur.CallbackRunnable
