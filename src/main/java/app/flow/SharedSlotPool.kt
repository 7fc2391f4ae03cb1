/*
 * Hands out subscriber slots from a growable array and tracks subscriberCount, reusing free slots
 * by scanning the array as a ring. allocateSlot and freeSlot change the array and the count under
 * the pool's lock. They update the optional count flow and resume waiters only after leaving that
 * lock.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow

@Suppress("UNCHECKED_CAST")
abstract class SharedSlotPool {
    var slots: Array<SharedFlowSlot<*>?>? = null

    var subscriberCount = 0

    var countFlow: CountingSharedFlow? = null

    /**
     * Index where the next ring scan starts; it is reset to 0 once the last subscriber leaves.
     */
    var nextSlotIndex = 0

    abstract fun createSlot(): SharedFlowSlot<*>

    abstract fun createSlotArray(): Array<SharedFlowSlot<*>?>

    fun allocateSlot(): SharedFlowSlot<*> {
        val subscriptionCount: CountingSharedFlow?
        val slot = synchronized(this) {
            val slots: Array<SharedFlowSlot<*>?>
            val slotsOld = this.slots
            if (slotsOld == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (subscriberCount >= slotsOld.size) {
                slots = slotsOld.copyOf(2 * slotsOld.size)
                this.slots = slots
            } else {
                slots = slotsOld
            }
            var index = nextSlotIndex
            var slot: SharedFlowSlot<*>
            // Walk the slots as a ring, starting after the last allocated one, until one can be taken
            do {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!(slot as SharedFlowSlot<Any>).tryAllocate(this))
            nextSlotIndex = index
            subscriberCount++
            subscriptionCount = countFlow
            slot
        }
        // Called outside the lock, so allocateSlot does not hold the pool's lock while the count
        // flow takes its own.
        subscriptionCount?.incrementCount(1)
        return slot
    }

    fun freeSlot(slot: SharedFlowSlot<*>) {
        val remainingSubscribersCount: Int
        val subscriptionCount: CountingSharedFlow?
        val emissions: Array<out Continuation<Unit>?>
        synchronized(this) {
            subscriberCount--
            remainingSubscribersCount = subscriberCount
            subscriptionCount = countFlow
            if (remainingSubscribersCount == 0) nextSlotIndex = 0
            emissions = (slot as SharedFlowSlot<Any>).release(this)
        }
        // Continuations returned by release are resumed after the lock is dropped, so their code
        // does not run while the lock is held.
        for (cont in emissions) {
            cont?.resumeWith(Result.success(Unit))
        }
        subscriptionCount?.incrementCount(-1)
    }

    val subscriptionCount: CountingSharedFlow
        get() =
            synchronized(this) {
                countFlow ?: CountingSharedFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
                    .also {
                        it.a(subscriberCount)
                        countFlow = it
                    }
            }
}
