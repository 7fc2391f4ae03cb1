/*
 * Backs the diamond store. Each fetch method sends one ChargeRepository, UserRepository or
 * ReportRepo request and routes the result to a callback object wrapping this presenter.
 * onDataChange merges two product-list emissions into one list on diamondListMediatorLiveData,
 * keeping the pending batch in dataList and count between calls. start only loads the ad page info
 * for the "pay" page type.
 */
package com.cb.store

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.account.MultiCallback
import request.RequestBuilder
import app.store.DiamondsCallback
import app.store.DiamondsListCallback
import app.store.DiamondsView
import app.store.ProductListCallback
import app.store.WillingProductCallback
import app.transform.SchedulerTransformer
import app.ui.callbacks.DispatchCallback
import app.webpay.UserInfoCallback
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.Product
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ChargeRepository
import com.net.httpworker.repository.ReportRepo
import com.net.httpworker.repository.UserRepository

class DiamondsPresenter : BaseUIPresenter<DiamondsView>() {
    private val userModel by lazy { UserModel(lifecycle) }
    val diamondListMediatorLiveData by lazy { MediatorLiveData<List<Product>>() }
    val diamondLiveData by lazy { MutableLiveData<List<Product>>() }
    val diamondForPopupLiveData by lazy { MutableLiveData<List<Product>>() }
    val willingProductLiveData by lazy { MutableLiveData<List<Product>>() }
    /**
     * Buffer shared across onDataChange calls. It holds the first list of a pair until the second
     * one arrives.
     */
    private val dataList = ArrayList<Product>()

    /**
     * Counts the emissions in the current pair and is reset to 0 after each publish.
     */
    @Volatile
    private var count = 0

    var isShowAd = false

    fun getAdShow() {
        userModel.loadPageTypeInfo("pay", DiamondsCallback(this, 0))
    }

    fun getCoinWillProduct() {
        ChargeRepository.api().getCoinWillProduct(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(WillingProductCallback(this, 0), 3))
    }

    fun getDiamondsList() {
        ChargeRepository.api().getDiamondsList(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(DiamondsListCallback(this), 2))
    }

    fun getDiamondsListForPopup() {
        ChargeRepository.api().getDiamondsListForPopup(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(MultiCallback(this, 10), 1))
    }

    fun getDiamondsNum(activity: Activity?) {
        UserRepository.fetchSettings(activity, DiamondsCallback(this, 1))
    }

    fun getFirstChargeData() {
        ChargeRepository.api().getFirstChargeData(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(ProductListCallback(WillingProductCallback(this, 1), 4))
    }

    fun getPayment() {
        ChargeRepository.api().getPayment(RequestBuilder(18).build())
            .compose(SchedulerTransformer(null, 0))
            .subscribe(DispatchCallback(DiamondsListCallback(this), 10))
    }

    override fun onDetach() {}

    /**
     * 上报位置
     */
    fun reportCallLocation() {

        ReportRepo.reportPageView("gold_buy", UserInfoCallback(17))
    }

    override fun start() {
        getAdShow()
    }

    // Collects two product lists (willing products first) and publishes them together
    val onDataChange: Observer<List<Product>> = Observer {
        // An empty list adds nothing but still counts as one of the pair.
        if (it.isNotEmpty()) {
            for (product in it) {
                if (product.isWillingProduct) {
                    // Willing products go to the front, so several of them end up in reverse
                    // arrival order. For example, a first list [A, W1] gives [W1, A], and a second
                    // list [W2, B] then gives [W2, W1, A, B].
                    dataList.add(0, product)
                    continue
                }
                dataList.add(product)
            }
        }
        count++
        if (count == 2) {
            // A copy is published because dataList is cleared next. Publishing the buffer itself
            // would empty the posted list.
            diamondListMediatorLiveData.value = ArrayList(dataList)
            count = 0
            dataList.clear()
        }
    }

}
