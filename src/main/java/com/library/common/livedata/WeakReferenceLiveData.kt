package com.library.common.livedata

/** Holds the latest value, read and written from any thread (callers add their own locking). */
class WeakReferenceLiveData<T> {
    @Volatile
    var value: T? = null
}
