/*
 * Loads the data shown by a YxView. start fires the notify-list and banner requests, while
 * getYxList and getProfileInfo run only when called. Each request builds RequestParams(18), calls
 * the matching YxApiService method with its body, and subscribes through RxUtils into
 * yxModel.disposables. The request's YxResponseCallback carries a distinct number: 0 for banner, 1
 * for list, 2 for notify list. onDetach clears the disposables container that all three requests
 * share.
 */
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

    override fun start() {
        getYxNotifyList()
        getYxBanner()
    }

    private fun getYxBanner() {
        val listener = YxResponseCallback(this, 0)
        val params = RequestParams(18)
        RxUtils.subscribe(yxModel.yxService.fetchBanner(params.body()), yxModel.disposables, listener)
    }

    private fun getYxNotifyList() {
        val listener = YxResponseCallback(this, 2)
        val params = RequestParams(18)
        RxUtils.subscribe(yxModel.yxService.fetchNotifyList(params.body()), yxModel.disposables, listener)
    }

    fun getProfileInfo() {
        userModel.loadUserData(object : UserInfoCallback(this) {
            override fun callback(profile: UserParsedBean?) {
                super.callback(profile)
                // The safe call skips delivery when the presenter has no view.
                view?.onProfileInfo(profile)
            }
        })
    }

    fun getYxList() {
        val listener = YxResponseCallback(this, 1)
        val params = RequestParams(18)
        RxUtils.subscribe(yxModel.yxService.fetchYxList(params.body()), yxModel.disposables, listener)
    }

    override fun onDetach() {
        yxModel.disposables.clear()
    }

}
