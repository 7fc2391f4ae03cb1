/*
 * Inflates a layout, then in onViewCreated builds the view, the optional EventBus registration and
 * the presenter, and loads data once on the first resume. Subclasses supply the layout id,
 * createPresenter, initView and initData. onDestroyView undoes the EventBus registration.
 * stayDuration holds the seconds of the latest resume-to-pause visit.
 */
package com.library.common.structure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import app.list.ActivityContract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.library.common.rx.RxLifecycleFragment

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment2<P : BaseUIPresenter<V>, V : ActivityContract> : RxLifecycleFragment() {
    @JvmField var presenter: P? = null
    fun getPresenter() = presenter
    /**
     * Set this before onViewCreated and leave it unchanged until onDestroyView, so that
     * registering and unregistering stay paired.
     */
    @JvmField var isNeedEventBus = false
    fun setNeedEventBus(need: Boolean) { isNeedEventBus = need }

    private var isFirstLoad = true
    var stayDuration: Long = 0
    private var visitStartTime: Long = 0
    open val scope: CoroutineScope?
        get() = MainScope()

    fun initPresenter(pClass: Class<P>): P? {
        presenter = ViewModelProvider(this).get(pClass)
        return presenter
    }

    abstract fun createPresenter(): P?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun getLayoutResId(): Int

    open fun initViewBinding(view: View?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var contentView: View? = null
        val layoutResId = getLayoutResId()
        // A zero id inflates nothing and returns null. A fragment whose onCreateView returns null
        // never gets onViewCreated, so in that case no presenter is created.
        if (layoutResId != 0) {
            contentView = inflater.inflate(layoutResId, container, false)
        }
        initViewBinding(contentView)
        return contentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        registerEventBus()
        presenter = createPresenter()
        if (this is ActivityContract) presenter?.onAttachView(this as V)

        // The fragment's own lifecycle is already created at this point. Adding the observer
        // therefore delivers the create event at once, and the presenter's start() runs here with
        // the view already attached.
        presenter?.attachLifeCycle(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus()
    }

    override fun onPause() {
        super.onPause()
        val currentTime = System.currentTimeMillis() / 1000
        val duration = currentTime - visitStartTime
        stayDuration += duration
    }

    override fun onResume() {
        super.onResume()
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        // isFirstLoad belongs to the instance, so initData runs only once even when the view is
        // destroyed and rebuilt.
        if (isFirstLoad){
            isFirstLoad = false
            initData()
        }
    }

    fun registerEventBus() {
        if (isNeedEventBus) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (isNeedEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }
}
