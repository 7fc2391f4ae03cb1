package result

/** Owner of an RTM call-signal request (the call manager); CallResultCallback reports back to it. */
interface ActionListener
