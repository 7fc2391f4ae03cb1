/*
 * Backs the VIP product store. Each method fires one request for ad page info, payment methods,
 * popup or store VIP products, or a page-view report, and routes the outcome to a callback object
 * wrapping this presenter. start only requests the ad info for the "pay" page type, so the other
 * lists load only when the view calls for them.
 */
package com.cb.store

import app.account.MultiCallback
import app.callback.DelegatingTarget
import app.callback3.ForwardingCallback
import request.RequestBuilder
import app.store.ProductListCallback
import app.store.VipProductView
import app.transform.SchedulerTransformer
import app.ui.callbacks.DispatchCallback
import app.webpay.UserInfoCallback
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.ReportRepo

class VipPresenter : BaseUIPresenter<VipProductView>() {
    private val userModel by lazy { UserModel(lifecycle) }

    var isShowAd = false

    fun getAdShow() {
        userModel.loadPageTypeInfo("pay", DispatchCallback(this, 11)
        )
    }

    fun getPayment() {
        ChargeRepository.api().getPayment(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(DispatchCallback(MultiCallback(this, 11), 10))
    }

    fun getVipProductListForPopup() {
        ChargeRepository.api().getVipProductListForPopup(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(DelegatingTarget(this, 15), 6))
    }

    fun getVipProductListForStore() {
        ChargeRepository.api().getVipProductListForStore(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(ForwardingCallback(this, 13), 7))
    }

    /**
     * 上报位置
     */
    fun reportCallLocation() {
        // Reports a "vip_buy" page view, where DiamondsPresenter reports "gold_buy" in the same
        // way.
        ReportRepo.reportPageView("vip_buy", UserInfoCallback(19))
    }

    override fun start() {
        getAdShow()
    }

    override fun onDetach() {}
}
