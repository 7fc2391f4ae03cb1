/*
 * Loads and refreshes the data for the hot list screen. start requests the languages, the day-box
 * config and the labels, and every lifecycle resume reloads user data. The anchor-list methods
 * each build one request and hand the response to a list or refresh callback, which carries the
 * language code and the isManual flag. For the day-box countdown, launchCountDown decrements
 * leftSeconds once a second and shows the formatted time until it runs out, then fetches the
 * config again. The interval subscription is kept in dayBoxCountDown and is disposed on detach or
 * when the countdown expires.
 */
package com.cb.home

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.core.AppUtils
import app.home.presenter.HotAnchorListCallback
import app.home.presenter.HotAnchorRefreshCallback
import app.home.presenter.HotCallback
import app.home.presenter.HotLikeCallback
import app.home.presenter.HotView
import app.request.executor.RxUtils
import com.facebook.internal.B_2
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.model.ChatSettingsModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.request.executor.RxUtils as RxSchedulers
import java.util.concurrent.TimeUnit

/**
 * 完成主界面操作
 */
class HotPresenter : BaseUIPresenter<HotView>() {

    private val homeModel: HomeModel by lazy { HomeModel(lifecycle) }


    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    private val commonModel: ChatSettingsModel by lazy {
        ChatSettingsModel(
            lifecycle
        )
    }

    //计数时间 默认18小时
    var totalSeconds = (18 * 60 * 60).toLong()

    //剩余秒数，每秒减1
    var leftSeconds: Long? = null

    /**
     * Handle of the running one-second interval. It is disposed in onDetach and when the countdown
     * reaches below zero.
     */
    var dayBoxCountDown: Disposable? = null

    //轮盘配置
    var turntableConfig: List<String>? = null

    val countryCodeLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    //广告是否显示
    var isShowAd = false

    //语言code的变更
    var languageCodeP: String? = null

    /**
     * 获取倒计时,以及进度
     */
    private fun getDayBoxConfig() {
        UserRepository.fetchDayBoxConfig(
            HotCallback(this@HotPresenter,1)
        )
    }

    /**
     * 获取首页的语言 标签配置信息
     */
    private fun getHomeLanguage() {
        //获取app内部的语言支持
        val listener = HotCallback(this@HotPresenter, 2)
        RxUtils.execute(homeModel.apiService().fetchLanguages(B_2.m), homeModel.lifecycle, listener)
    }

    /**
     * 获取分类标签list
     */
    private fun getLabelList() {
        val listener = HotCallback(this@HotPresenter, 3)
        RxUtils.execute(commonModel.apiService().fetchLabels(B_2.m), commonModel.lifecycle, listener)
    }

    /**
     * Public entry that fetches the day-box config again through HotCallback tag 1.
     */
    fun refreshDayBoxConfig() {
        getDayBoxConfig()
    }

    override fun start() {
        getHomeLanguage()
        getDayBoxConfig()
        getLabelList()
    }

    override fun onDetach() {
        // Stops the interval so that no ticks reach the view after detach.
        dayBoxCountDown?.dispose()

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // User data is reloaded on every resume, not only once at start.
        getUserInfoData()
    }

    private fun getUserInfoData() {
        userModel.loadUserData(
            ForwardingCallback(this@HotPresenter,6)
        )
    }

    fun launchCountDown() {
        // The first tick comes one second after the call, and each later tick follows one second
        // after the one before.
        dayBoxCountDown = RxSchedulers.applySchedulers(Observable.interval((1), 1, TimeUnit.SECONDS))
            .subscribe { l ->
                leftSeconds = leftSeconds?.minus(1)
                // Decrement first, then check. From 2 the ticks show 1 and then 0, and at -1 the
                // countdown disposes itself and fetches the config again. A null value stays null,
                // so the first tick goes straight to the else branch.
                if ((leftSeconds != null && leftSeconds!! >= 0)) {
                    // Seconds are multiplied by 1000 because the formatter takes milliseconds, so
                    // 3661 becomes 3661000.
                    view?.onDayBoxConfig(false,  AppUtils.formatHoursMinutesSeconds(
                        leftSeconds!! * 1000))
                } else {
                    dayBoxCountDown?.dispose()
                    getDayBoxConfig()
                }
            }
    }

    fun getAnchorList(page: Int, languageCode: String?, isManual: Boolean, labelId: Int) {

        // A null language code is sent as an empty string, and the second argument is fixed at 1.
        homeModel.loadHomeFeed(page,
            1,
            languageCode ?: "",
            labelId,
            HotAnchorListCallback(0,this@HotPresenter, languageCode, isManual)
        )
    }

    fun getAnchorListForCard(
        page: Int,
        languageCode: String?,
        isManual: Boolean

    ) {
        val countryCode = languageCode ?: ""
        // Callback mode 1 marks the card path, while getAnchorList uses 0. The language code is
        // sent under the key "user_country_code".
        val listener = HotAnchorListCallback(1, this@HotPresenter, languageCode, isManual)
        val builder = RequestBuilder2(18)
        builder.add(page, "page")
        builder.add(countryCode, "user_country_code")
        RxUtils.execute(homeModel.apiService().anchorCard(builder.body()), homeModel.lifecycle, listener)
    }

    fun getAnchorListHoldU(
        page: Int, languageCode: String?, isManual: Boolean,
        labelId: Int
    ) {
        val code = languageCode ?: ""
        val label: Int? = labelId
        val listener = HotAnchorRefreshCallback(this@HotPresenter, isManual)
        val builder = RequestBuilder2(18)
        builder.add(page, "page")
        builder.add(1, "category")
        builder.add(code, "language_code")
        // labelId is boxed as a nullable Int before being passed to add.
        builder.add(label, "label_id")
        RxUtils.execute(homeModel.apiService().anchorListV4(builder.body()), homeModel.lifecycle, listener)
    }

    fun getBannerList() {
        // Banner results come back through HotCallback tag 0.
        val listener = HotCallback(this@HotPresenter, 0)
        val builder = RequestBuilder2(18)
        val api = userModel.userApi()
        val body = builder.body()
        RxUtils.execute(api.fetchBanners(body), userModel.lifecycle, listener)
    }

    /**
     * 更新点赞数据
     */
    fun likeOrUnLike(userId: String?, like: Boolean, likeNum: Int) {

        // A null, empty or non-digit id returns without any request. For example, "12a" is skipped
        // and "125" goes through. Because of this check, the later !! cannot fail on null.
        if (TextUtils.isEmpty(userId) || !TextUtils.isDigitsOnly(userId)) {
            return
        }
        // The current like count and the requested like state go to HotLikeCallback together with
        // the id.
        userModel.likeUser(userId!!, "single_list_page",
            HotLikeCallback( likeNum,this@HotPresenter, userId, like))
    }

    companion object {
        @JvmStatic fun invokeFunction(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
    }
}
