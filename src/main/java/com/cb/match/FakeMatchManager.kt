/*
 * Requests a fake match from the home model's API service and sends the result to a
 * DispatchCallback that wraps the caller's listener.
 */
package com.cb.match

import app.callback3.RequestBuilder2
import app.match.ConstellationActions
import app.request.executor.RxUtils
import app.ui.callbacks.DispatchCallback
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel

class FakeMatchManager {

    /**
     * Created on the first requestMatch call and reused by every later one.
     */
    private val homeModel: HomeModel by lazy {
        HomeModel(null)
    }

    companion object {
        var instance: FakeMatchManager? = null
    }

    fun requestMatch(listener: ConstellationActions) {
        val homeModel = this.homeModel
        val callback = DispatchCallback(listener, 15)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(homeModel.getApiService().fakeMatch(requestBuilder.build()), homeModel.lifecycle, callback)
    }

    val userModel: UserModel by lazy {
        UserModel(null)
    }
}
