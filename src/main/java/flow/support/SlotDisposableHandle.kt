/*
 * Disposes a waiter's entry in the slot array of channel. It clears the entry and calls
 * channel.i() only if index is not below channel.n() and the entry still refers to this handle.
 */
package flow.support

import app.coroutine.Disposable
import app.coroutine.ResumableContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.m_2

class SlotDisposableHandle(
        val channel: m_2,
        val index: Long,
        val slot: Any?,
        continuation: ResumableContinuation
) : Disposable {

    val continuation: Continuation<*> = continuation

    override fun dispose() {
        // Holding the channel's lock makes the check and the clearing one step with respect to
        // other code that locks on channel.
        synchronized(channel) {
            // Only clear the slot while it is still buffered and owned by this handle
            if (index >= channel.n()) {
                val slots = channel.A!!
                if (SlotBuffer.getSlot(slots, index) === this) {
                    SlotBuffer.setSlot(slots, index, SlotBuffer.EMPTY)
                    channel.i()
                }
            }
        }
    }
}
