package callcore

/** Receives the RTM invitation events that CallSignalHandler dispatches (implemented by CallManager). */
interface CallSignalListener
