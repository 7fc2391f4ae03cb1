/*
 * Keeps the current PayEvent in one process-wide holder, created on first use, behind a getter and
 * a setter that each lock their own monitor.
 */
@file:JvmName("PayEventKt")

package com.net.httpworker.entity

import com.library.common.livedata.WeakReferenceLiveData

private val payEventData: WeakReferenceLiveData<PayEvent> by lazy { WeakReferenceLiveData<PayEvent>() }

private val readLock = Any()
/**
 * When nothing is stored, a fresh PayEvent is returned but not saved, so changes to it are lost
 * unless written back through setPayEventValue.
 */
fun getPayEventValue(): PayEvent {
    return synchronized(readLock) {
        payEventData.value ?: PayEvent()
    }
}

private val writeLock = Any()
fun setPayEventValue(payEvent: PayEvent?) {
    synchronized(writeLock) {
        payEventData.value = payEvent
    }
}

/** Property form of getPayEventValue/setPayEventValue, as the Kotlin callers read and write it. */
var payEventValue: PayEvent
    /**
     * Distinct JVM names keep these accessors from clashing with the getPayEventValue and
     * setPayEventValue functions above.
     */
    @JvmName("readPayEventValue") get() = getPayEventValue()
    @JvmName("writePayEventValue") set(value) = setPayEventValue(value)
