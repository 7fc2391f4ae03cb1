package observer

/** Call API response handler: (manager, 0 accept / 1 invite / 2 cancel / 3 close / else refuse). */
typealias CallRequestObserver = app.call.CallRequestCallback
