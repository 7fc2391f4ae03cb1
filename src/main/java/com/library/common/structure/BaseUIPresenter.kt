/*
 * Holds a view of the ActivityContract type and calls the subclass's start() on the lifecycle
 * create event. When cleared, it calls onDetach() before dropping the view.
 */
package com.library.common.structure

import app.list.ActivityContract

import androidx.lifecycle.LifecycleOwner

import org.greenrobot.eventbus.EventBus

abstract class BaseUIPresenter<T : ActivityContract> : BasePresenter() {
    var view: T? = null

    fun onAttachView(view: T?) {
        this.view = view
    }

    val isRegisterEventBus: Boolean
        get() = EventBus.getDefault().isRegistered(this)

    fun registerEventBus() {
        // Both methods check isRegistered first, so repeated register or unregister calls do
        // nothing.
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        start()
    }


    abstract fun start()

    override fun onCleared() {
        super.onCleared()
        onDetach()
        view = null

    }

    abstract fun onDetach()
}
