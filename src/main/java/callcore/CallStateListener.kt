package callcore

/** Receives call-state outcomes (cancel/refuse/expire) from CallSignalHandler (implemented by CallManager). */
interface CallStateListener
