/*
 * A singleton lifecycle observer that forwards main-screen lifecycle events to registered
 * observers and replays the current state to observers that register late. onCreate sets hasCreate
 * and sends the four creation events to each observer in list order, and onResume does the same
 * with ON_RESUME. onPause and onDestroy only clear their flags.
 */
package com.cb.home

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.net.httpworker.entity.LifeEvent

object OnMainInit : DefaultLifecycleObserver {
    private val observers by lazy { mutableListOf<Observer<LifeEvent>?>() }
    private var hasResume = false
    private var hasCreate = false
    private val created = listOf(LifeEvent.ON_CREATE, LifeEvent.Ready, LifeEvent.INIT, LifeEvent.CREATED)
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.i("OnMainInit", "onCreate")
        hasCreate = true
        // Every creation event is sent to all observers before the next event, so each observer
        // gets ON_CREATE, Ready, INIT and CREATED in that order.
        created.forEach { e -> observers.forEach { it?.onChanged(e) } }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("OnMainInit", "onResume")
        hasResume = true
        observers.forEach { it?.onChanged(LifeEvent.ON_RESUME) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        hasResume = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hasCreate = false
    }

    fun register(observer: Observer<LifeEvent>) {
        // Missed events are replayed, creation events first, before the observer is added to the
        // list. This way a new observer is not called twice for the same state.
        if (hasCreate) created.forEach { observer.onChanged(it) }
        if (hasResume) observer.onChanged(LifeEvent.ON_RESUME)
        observers.add(observer)
    }
}
