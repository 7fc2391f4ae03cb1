/*
 * Publishes a subscriber count as a shared flow of Int, reading its latest buffered entry under
 * the object's lock.
 */
package app.flow

import flow.support.SlotArrays
import flow.support.ValueFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.m_2

/**
 * A shared flow of the subscriber count whose value is the latest emitted count.
 */
class CountingSharedFlow(
    replay: Int, bufferCapacity: Int, overflow: BufferOverflow
) : m_2<Int>(replay, bufferCapacity, overflow), ValueFlow<Int> {

    override val value: Int
        get() =
            synchronized(this) {
                val buffer = A!!
                SlotArrays.getBufferAt(buffer, B + (n() + D - B).toInt() - 1) as Int
            }

    /**
     * The read and the write share one lock, so concurrent deltas are not lost. For example, a
     * stored 3 with a delta of -1 passes 2 to a.
     */
    fun incrementCount(delta: Int) {
        synchronized(this) {
            val buffer = A!!
            a(SlotArrays.getBufferAt(buffer, B + (n() + D - B).toInt() - 1) as Int + delta)
        }
    }
}
