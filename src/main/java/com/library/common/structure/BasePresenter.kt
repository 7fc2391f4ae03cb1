package com.library.common.structure

import K6.D
import K6.E
import K6.F
import K6.s0_2
import K6.s_2

import P6.n_2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.android.a_2

abstract class BasePresenter : ViewModel(), DefaultLifecycleObserver {
    private var mLifecycleOwner: LifecycleOwner? = null
    val lifecycleOwner: LifecycleOwner? get() = mLifecycleOwner
    val lifecycle: Lifecycle? get() = mLifecycleOwner?.lifecycle

    /**
     * A null owner leaves the presenter unobserved, so no lifecycle callback or start() will run.
     */
    fun attachLifeCycle(owner: LifecycleOwner?) {
        mLifecycleOwner = owner
        // A new observer is brought up to the owner's current state, so onCreate can fire right
        // away.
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

    /**
     * onDestroy, onStart and onStop are final, so subclasses can react only to create, resume and
     * pause.
     */
    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private val viewModelJob: s_2 = F.c()

    // Scope bound to viewModelJob, which is cancelled in onCleared
    val viewModelScope: D = E.a((n_2.a as a_2).w.plus(viewModelJob))

    public override fun onCleared() {
        super.onCleared()
        // Removing the observer stops callbacks from reaching a presenter that has been cleared.
        mLifecycleOwner?.lifecycle?.removeObserver(this)
        (viewModelJob as s0_2).a(null)
    }
}
