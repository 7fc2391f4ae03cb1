package callcore

import result.ActionListener
import support.CallSignalHandler

abstract class BaseCallManager : ActionListener {
    /** Request in progress: 5120 idle, 5137 inviting, 5154 cancelling/transferring. */
    var requestType = 0
    /** Signalling result: 5154 cancelled, 5171 accepted, 5188 refused. */
    var status = 0
    val signalHandler = CallSignalHandler()
}
