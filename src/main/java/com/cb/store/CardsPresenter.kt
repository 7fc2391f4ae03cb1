/*
 * Backs the card store screen. Each load method fires one ChargeRepository or UserModel request
 * and hands the outcome to a callback object built around this presenter. The public LiveData
 * fields hold payments, card products, user data and the ad flag for observers. parseErrorCode
 * turns server error codes into view navigation and then shows a dialog for that code. start
 * requests nothing, so the screen must call the load methods itself.
 */
package com.cb.store

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import app.callback.DelegatingTarget
import app.callback3.ForwardingCallback
import request.RequestBuilder
import app.render.LoadingDialogUtils
import app.request.executor.RxUtils
import app.store.CardsAdCallback
import app.store.PresenterCallback
import app.store.ProductListCallback
import app.store.StoreView
import app.transform.SchedulerTransformer
import app.ui.callbacks.DispatchCallback
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ChargeRepository

class CardsPresenter : BaseUIPresenter<StoreView>() {


    /**
     * 处理错误码
     */
    fun parseErrorCode(errorCode: String?) {
        // Unlisted codes and null match no branch and go straight to the dialog. Every view call
        // is skipped while no view is attached.
        when (errorCode) {
            "777" //转到购买vip页面
            -> {
                view?.goVipStore()
            }

            "888" //转到购买钻石页面
            -> {
                view?.goDiamondStore()
            }

            "999" //需要关闭Dialog
            -> {
                view?.onDismissDialog()
            }
            "1000" //展示广告引导
            -> {
                view?.onShowAd()
            }
        }
        // Runs for every code, including those that already navigated or dismissed. For "999", for
        // example, the view dismisses its dialog first and then LoadingDialogUtils.show runs with
        // the same code.
        LoadingDialogUtils.show(
            errorCode, PresenterCallback(this), Gravity.CENTER
        )
    }

    /**
     * Created on first use and bound to the presenter's lifecycle.
     */
    private val userModel by lazy { UserModel(lifecycle) }
    val paymentListLiveData by lazy { MutableLiveData<List<Payment>>() }
    val carProductListLiveData by lazy { MutableLiveData<List<Product>>() }
    val userLiveData by lazy { MutableLiveData<UserData>() }
    val isShowAd by lazy { MutableLiveData<Boolean>() }

    fun getAdShow(pageType: String) {
        userModel.loadPageTypeInfo(pageType, CardsAdCallback(this, 0))
    }

    fun getCardListForPop() {
        ChargeRepository.api().getCardListForPop(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(PresenterCallback(this), 0))
    }

    fun getPayment() {
        ChargeRepository.api().getPayment(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(DispatchCallback(DelegatingTarget(this, 14), 10))
    }

    fun getUserInfo() {
        userModel.loadUserData(ForwardingCallback(this, 12))
    }

    @SuppressLint("CheckResult")
    fun noThank() {
        val model = userModel
        // The dismiss request is tied to the model's lifecycle. Its result goes to a
        // CardsAdCallback built with 1, unlike the 0 that getAdShow uses.
        RxUtils.bindLifecycle(
            model.userApi().dismissCardPrompt(RequestBuilder(18).build()),
            model.lifecycle,
            CardsAdCallback(this, 1)
        )
    }

    override fun start() {

    }

    override fun onDetach() {

    }
}
