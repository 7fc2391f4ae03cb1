/*
 * Agora ResultCallback implemented wholly by delegating to an RtmResultCallback built from its
 * arguments.
 */
package rtm

import callback.RtmResultCallback
import com.cb.rtm.RtmManager
import io.agora.rtm.ResultCallback

class RtmCallback(callback: (Int) -> Unit, manager: RtmManager, kind: Int) :
    ResultCallback<Void> by RtmResultCallback(callback, manager, kind)
