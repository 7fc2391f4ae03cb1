/*
 * On start, runs the Observable of the stored RequestSource through RxUtils, bound to the owner's
 * lifecycle and reporting through DispatchCallback. The request must be set before the create
 * event; onDetach clears it.
 */
package com.library.common.structure

import app.ui.callbacks.DispatchCallback
import com.library.common.http.BaseResponse
import io.reactivex.Observable

import app.request.executor.RxUtils

import app.list.RequestSource
import app.list.RequestView

class ListStatePresenter<T> : BaseUIPresenter<RequestView>() {
    /**
     * The JvmName keeps the generated setter from clashing on the JVM with the explicit setRequest
     * method.
     */
    @set:JvmName("assignRequest")
    var request: RequestSource? = null
    fun setRequest(source: RequestSource?) { request = source }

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
        @Suppress("UNCHECKED_CAST")
        model.execute(request?.getRequest() as Observable<BaseResponse<*>>?, lifecycleOwner?.lifecycle, DispatchCallback(this, 13))
    }
}
