/*
 * Creates the presenter, attaches the activity as its view when the activity implements
 * ActivityContract, and hands the presenter this lifecycle. Also times visits in whole seconds:
 * stayDuration covers only the latest resume-to-pause span, while pageExistTime adds up every span
 * since onCreate.
 */
package com.library.common.structure

import app.list.ActivityContract

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.library.common.rx.RxLifecycleActivity

//管理生命周期
abstract class BaseActivity2<P : BaseUIPresenter<V>, V : ActivityContract> : RxLifecycleActivity() {
    @JvmField var presenter: P? = null
    fun getPresenter() = presenter
    var pageExistTime: Long = 0
    var stayDuration: Long = 0
    private var visitStartTime: Long = 0
    private var pageCreateTime: Long = 0

    fun initPresenter(pClass: Class<P>): P = ViewModelProvider(this).get(pClass).also { presenter = it }

    abstract fun createPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageExistTime = 0
        presenter = createPresenter()
        if (this is ActivityContract) presenter?.onAttachView(this as V)
        // The view is attached first, so when BaseUIPresenter reacts to the create event by
        // calling start(), the view is already set.
        presenter?.attachLifeCycle(this)
    }

    override fun onPause() {
        super.onPause()
        val currentTime = System.currentTimeMillis() / 1000
        val duration = currentTime - visitStartTime
        stayDuration += duration
        // Both start marks hold the same resume time. A resume at 100 s and a pause at 130 s adds
        // 30 to each counter.
        pageExistTime += currentTime - pageCreateTime
    }

    override fun onResume() {
        super.onResume()
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        pageCreateTime = System.currentTimeMillis() / 1000
    }


}
