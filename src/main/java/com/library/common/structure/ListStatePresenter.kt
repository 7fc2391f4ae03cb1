package com.library.common.structure

import app.ui.callbacks.DispatchCallback

import app.request.executor.RxUtils

import app.list.RequestSource
import app.list.RequestView

class ListStatePresenter<T> : BaseUIPresenter<RequestView>() {
    var request: RequestSource? = null

    private val modelLazy by lazy {
        RxUtils()
    }
    private val model: RxUtils
        get() = modelLazy


    override
    fun onDetach() {
        request = null
    }

    override fun start() {
        // request must be set before attachLifeCycle, since start reads it then. A missing owner
        // passes a null lifecycle.
        model.execute(request?.getRequest(), lifecycleOwner?.lifecycle, DispatchCallback(this, 13))
    }
}
