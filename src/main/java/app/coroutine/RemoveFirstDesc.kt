/*
 * Works as an AtomicDesc step on a_2 nodes. prepare lets the operation go ahead only while queue's
 * current state is the same object as expected. complete then swaps this descriptor, held in the
 * affected node's field reached through a_2.n, for node on success or for next on failure.
 */
package app.coroutine

import app.atomic.AtomicDesc
import app.atomic.AtomicSymbols
import app.callback.Symbol
import kotlinx.coroutines.internal.a_2

class RemoveFirstDesc(
    @JvmField val node: a_2,
    @JvmField val queue: StatefulJob,
    expected: StateNode
) : AtomicDesc() {

    @JvmField
    val expected: Any = expected

    @JvmField
    var next: a_2? = null

    override fun complete(
        affected: Any?,
        failure: Any?
    ) {
        val affectedNode = affected as a_2?
        val success = (failure == null)
        // A null failure means success; on failure with next still null, nothing is written.
        val resultNext = if (success) node else next
        if (resultNext != null) {
            val updater = a_2.n
            // Retry while the affected node still points at this operation
            do {
                if (updater.compareAndSet(affectedNode, this, resultNext)) {
                    if (success) {
                        // Success needs next to have been set before this point, or next!! throws.
                        node.d(next!!)
                    }
                    return
                }
            } while (updater.get(affectedNode) === this)
        }
    }

    override fun prepare(
        affected: Any?
    ): Symbol? {
        return if (queue.currentState() === expected) null else AtomicSymbols.CONDITION_FALSE
    }
}
