/*
 * Presenter without a UI that sends two ad requests through the lazily built AdModel. Each request
 * puts the given type under the key "type" in a RequestBuilder2 and runs through RxUtils, bound to
 * the model's lifecycle. getAdViewConfig sends its response to a DispatchCallback, and lookAd
 * sends its response to a ResponseCallback that keeps the type.
 */
package com.cb.advert

import ads.ResponseCallback
import androidx.lifecycle.MutableLiveData
import app.callback3.RequestBuilder2
import app.request.executor.RxUtils
import app.ui.callbacks.DispatchCallback
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.ad.ViewConfig
import com.net.httpworker.model.AdModel

class AdPresenter: BaseNoUIPresenter() {
    private val model by lazy {
        AdModel(lifecycle)
    }

    val _viewConfigData: MutableLiveData<ViewConfig> by lazy { MutableLiveData<ViewConfig>() }
    /**
     * Assigned during construction, so the lazy initializer runs right away and both properties
     * hold the same LiveData instance.
     */
    val mViewConfigData: MutableLiveData<ViewConfig> = _viewConfigData


    override fun start() {

    }

    override fun onDetach() {
    }

    fun getAdViewConfig(type: String) {
        val adModel = model
        val observer = DispatchCallback(this, kind = 1)
        val params = RequestBuilder2(18)
        params.add(type, "type")
        RxUtils.execute(adModel.api.fetchViewConfig(params.build()), adModel.lifecycle, observer)
    }

    fun lookAd(type: String) {
        val adModel = model
        val observer = ResponseCallback(this, type, mode = 0)
        val params = RequestBuilder2(18)
        params.add(type, "type")
        RxUtils.execute(adModel.api.reportAd(params.build()), adModel.lifecycle, observer)
    }

}
