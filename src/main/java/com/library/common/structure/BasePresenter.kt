/*
 * Combines a ViewModel with a LifecycleOwner observer and a coroutine scope of its own.
 * attachLifeCycle stores the owner and subscribes to it; onCleared unsubscribes and cancels the
 * scope's job. Subclasses can still override onCreate, onResume and onPause, but onStart, onStop
 * and onDestroy are final.
 */
package com.library.common.structure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob


import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel


abstract class BasePresenter : ViewModel(), DefaultLifecycleObserver {
    private var mLifecycleOwner: LifecycleOwner? = null
    val lifecycleOwner: LifecycleOwner? get() = mLifecycleOwner
    val lifecycle: Lifecycle? get() = mLifecycleOwner?.lifecycle

    fun attachLifeCycle(owner: LifecycleOwner?) {
        mLifecycleOwner = owner
        // Passing null clears the stored owner and subscribes to nothing.
        mLifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }


    //lifecycleOwner may be null
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private val viewModelJob: CompletableJob = Job()

    // Scope bound to viewModelJob, which is cancelled in onCleared
    val viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate.plus(viewModelJob))

    public override fun onCleared() {
        super.onCleared()
        mLifecycleOwner?.lifecycle?.removeObserver(this)
        viewModelJob.cancel(null)
    }
}
