package com.cb.yx.presenter

import com.cb.yx.model.YxModel
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.UserParsedBean
import com.net.httpworker.entity.yx.Banner
import com.net.httpworker.entity.yx.YxBean
import com.net.httpworker.model.UserModel
import app.request.executor.RxUtils
import params.RequestParams
import app.web.YxView
import user.UserInfoCallback
import yx.callback.YxResponseCallback

class YxPresenter : BaseUIPresenter<YxView>() {

    private val yxModel = YxModel()
    private val userModel = UserModel(null)

    /**
     * Only the notify list and banners load on start. The item list waits for an explicit
     * getYxList call.
     */
    override fun start() {
        getYxNotifyList()
        getYxBanner()
    }

    private fun getYxBanner() {
        val listener = object : YxResponseCallback<List<Banner>>(this) {
            override fun callback(backend: List<Banner>?) {
                super.callback(backend)
                // A null banner response is dropped, so the view is never called with null.
                backend?.let {
                    view?.onFetchBanner(backend)
                }
            }
        }
        val params = RequestParams(18)
        // The subscription goes into yxModel.disposables, which owns its lifetime.
        RxUtils.subscribe(yxModel.yxService.getYxBanner(params.body()), yxModel.disposables, listener)
    }

    private fun getYxNotifyList() {
        val listener = object : YxResponseCallback<List<String>>(this) {
            override fun callback(backend: List<String>?) {
                super.callback(backend)
                backend?.let {
                    view?.onFetchYxNotifyList(backend)
                }
            }
        }
        val params = RequestParams(18)
        RxUtils.subscribe(yxModel.yxService.getYxNotifyList(params.body()), yxModel.disposables, listener)
    }

    fun getProfileInfo() {
        userModel.loadUserData(object : UserInfoCallback(this) {
            override fun callback(profile: UserParsedBean?) {
                super.callback(profile)
                view?.onFetchProfileInfo(profile)
            }
        })
    }

    fun getYxList() {
        val listener = object : YxResponseCallback<List<YxBean>>(this) {
            override fun callback(backend: List<YxBean>?) {
                super.callback(backend)
                // Unlike the banner and notify calls, a null list is passed on to the view.
                view?.onFetchYxList(backend)
            }
        }
        val params = RequestParams(18)
        RxUtils.subscribe(yxModel.yxService.getYxList(params.body()), yxModel.disposables, listener)
    }

    override fun onDetach() {

    }

}
