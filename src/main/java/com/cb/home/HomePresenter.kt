/*
 * Loads the data for the home screen and exposes some of it to observers through LiveData. start
 * registers for EventBus events and requests the AB config, and onDetach unregisters. Each
 * lifecycle resume goes through showAblumTips, which either calls doOnResume or asks the view to
 * show album tips. doOnResume sends a batch of one-time requests, guarded by isInit, and reloads
 * the float ad on every call. Responses go to HomeCallback instances that are each built with a
 * different integer, and an EventBus message of type 9001 resets the new-user pack state.
 */
package com.cb.home

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.account.MultiCallback
import app.callback3.RequestBuilder2
import app.home.presenter.HomeCallback
import app.home.presenter.HomeOverlayView
import app.request.executor.RxUtils
import app.webpay.UserInfoCallback
import com.cb.router.provider.StoreServiceProvider
import com.facebook.internal.B_2
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.Product
import com.net.httpworker.model.ChatSettingsModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import app.account.PreferenceStore
import scheduler.ActivityScheduler

class HomePresenter : BaseUIPresenter<HomeOverlayView>() {

    /**
     * Set to true by the first doOnResume call and never cleared here, so the one-time batch of
     * requests runs at most once for each presenter instance.
     */
    private var isInit = false
    /**
     * Each model is created lazily on first use from the presenter's lifecycle, and that lifecycle
     * is passed again to RxUtils.execute for each request.
     */
    private val homeModel: HomeModel by lazy { HomeModel(lifecycle) }


    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    private val commonModel: ChatSettingsModel by lazy {
        ChatSettingsModel(
            lifecycle
        )
    }


    /**
     * Filled synchronously from StoreServiceProvider, both on the first doOnResume and after the
     * close event in onReceiveEvent.
     */
    val productLiveData: MutableLiveData<Product> by lazy { MutableLiveData() }

    /**
     * Only ever set to 1 in this class, and only inside onReceiveEvent.
     */
    val stopCountDown: MutableLiveData<Int> by lazy { MutableLiveData() }

    val languageData: MutableLiveData<CountryData> by lazy { MutableLiveData() }


    private fun getAbConfig() {
        val listener = HomeCallback(this@HomePresenter, 0)
        val builder = RequestBuilder2(18)
        // Unlike the other requests, this one subscribes directly through ActivityScheduler rather
        // than RxUtils.execute. The safe calls mean nothing is subscribed if fetchAbConfig returns
        // null.
        UserRepository.apiService.fetchAbConfig(builder.body())
            ?.compose(ActivityScheduler(null, 0))
            ?.subscribe(listener)
    }

    private fun getAd() {
        // Runs only on the first doOnResume, while getFloatAd runs on every call.
        commonModel.loadAd(
            3,
            HomeCallback(this@HomePresenter,1)
        )
    }

    private fun getFloatAd() {
        commonModel.loadAd(
            2,
            HomeCallback(this@HomePresenter,2)
        )
    }


    private fun getHomeLanguage() {
        //获取不同语言支持
        val listener = HomeCallback(this@HomePresenter, 3)
        RxUtils.execute(homeModel.apiService().fetchLanguages(B_2.m), homeModel.lifecycle, listener)
    }

    /**
     * 获取 新用户 礼包
     */
    private fun getRechargeNewUserPackData() {
        // LiveData.value must be set on the main thread. Both callers meet this: onReceiveEvent is
        // declared MAIN, and doOnResume runs from onResume.
        productLiveData.value = StoreServiceProvider.getNewPackProduct()
    }

    private fun getSignInConfig() {
        val listener = HomeCallback(this@HomePresenter, 5)
        val builder = RequestBuilder2(18)
        RxUtils.execute(commonModel.apiService().showIndex(builder.body()), commonModel.lifecycle, listener)
    }

    /**
     * 时候有未领取的红包
     */
    private fun haveReward() {
        val listener = HomeCallback(this@HomePresenter, 6)
        val builder = RequestBuilder2(18)
        RxUtils.execute(userModel.userApi().fetchAccount(builder.body()), userModel.lifecycle, listener)
    }


    /**
     * 刷新界面数据
     */
    fun doOnResume() {
        if (!isInit) {
            isInit = true
            haveReward()
            getRecommendAnchor()
            getHomeLanguage()
            getRechargeNewUserPackData()
            getAd()
            getSignInConfig()
        }
        // Sits outside the isInit guard, so the float ad is requested again on every pass through
        // doOnResume.
        getFloatAd()
    }

    /**
     * 获取APP 内部的 推荐 主播 列表
     */
    fun getRecommendAnchor() {
        getSayHiAnchorList()
    }


    fun getSayHiAnchorList() {
        val listener = HomeCallback(this@HomePresenter, 4)
        val builder = RequestBuilder2(18)
        RxUtils.execute(homeModel.apiService().sayHi(builder.body()), homeModel.lifecycle, listener)
    }


    override fun onDetach() {
        unRegisterEventBus()
    }


    /**
     * MAIN delivery lets the handler set LiveData values directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        //收到关闭事件，停掉 首充的 倒计时，清楚用于本地缓存
        if (9001 == event.type) {
            // The steps run in order: signal the countdown to stop, clear the cached pack, then
            // read it again so productLiveData shows the cleared state.
            stopCountDown.value = 1
            StoreServiceProvider.clearNewPkgProduct()
            getRechargeNewUserPackData()
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 处理相册提示
        showAblumTips()
    }

    override fun start() {
        // Registration must come before any 9001 event can arrive. onDetach undoes it.
        registerEventBus()
        getAbConfig()
        Log.d("TAG", "start: isInit=$isInit")
    }

    //打招呼
    fun sayHi(anchorIdList: MutableList<Int>) {
        val listener = UserInfoCallback(8)
        val builder = RequestBuilder2(18)
        // The ids are sent as one JSON array under "anchor_id_list", and an empty list sends an
        // empty array. The result goes to UserInfoCallback, which is not given this presenter.
        builder.add(JSONArray(anchorIdList), "anchor_id_list")
        val api = homeModel.apiService()
        val body = builder.body()
        RxUtils.execute(api.sayHiDo(body), homeModel.lifecycle, listener)
    }

    fun showAblumTips(){
        // The preferences object may be null, and the comparison with true treats null as false.
        // For example, with the flag false and userRole 4, the album tips are shown and doOnResume
        // is skipped. With any other role, or with the flag true, the data loads.
        if((MultiCallback.getInstance().preferenceStore
                .preferences?.getBoolean("open_album_tip",false) == true
            || MultiCallback.getInstance().userRole != 4)) {
            doOnResume()
        }else{
            view?.onAblumTips()
        }
    }
}
