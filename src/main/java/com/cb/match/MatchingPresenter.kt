/*
 * Presenter for a matching screen that loads the day-box config on start, reloads user data on
 * each resume and runs a one-second countdown against leftSeconds. Requests go through
 * UserRepository, UserModel or RxUtils, using MatchingDataCallback tags 0 to 3, a
 * ForwardingCallback or a MultiCallback. onDetach disposes the countdown.
 */
package com.cb.match

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.account.MultiCallback
import app.base.PresenterUtils
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.core.AppUtils
import app.match.MatchingDataCallback
import app.render.LoadingDialogUtils
import app.request.executor.RxUtils
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MatchingPresenter : BaseUIPresenter<app.list.ActivityContract>() {

    var dayBoxCountDown: Disposable? = null
    var leftSeconds: Long? = null
    /**
     * 18 hours in seconds: 18 * 3600 = 64800.
     */
    var totalSeconds = 18 * 3600L

    private val userModel: UserModel by lazy {
        UserModel(this.lifecycle)
    }

    private fun getDayBoxConfig() {
        UserRepository.fetchAll(
                MatchingDataCallback(this, 2)
        )
    }

    private fun getUserInfoData() {
        userModel.loadUserData(
                ForwardingCallback(this, 15)
        )
    }

    fun launchCountDown() {
        // The interval first emits after one second, so dayBoxCountDown is already assigned when a
        // tick needs to dispose it.
        dayBoxCountDown = PresenterUtils.applyComposer(Observable.interval(1, 1, TimeUnit.SECONDS))
                .subscribe {
                    // One tick per second; when the countdown runs out, stop and reload the day box config
                    leftSeconds = leftSeconds?.minus(1)
                    val left = leftSeconds
                    // Example: a leftSeconds of 2 ticks to 1 and then 0, and both ticks refresh
                    // the view; the next tick gives -1, which disposes the countdown and reloads
                    // the config. If leftSeconds is null, the first tick takes the else branch.
                    if (left != null && left >= 0) {
                        AppUtils.formatHoursMinutesSeconds(left * 1000)
                        PresenterUtils.refreshView(view)
                    } else {
                        dayBoxCountDown?.dispose()
                        getDayBoxConfig()
                    }
                }
    }

    fun parseErrorCode(code: String?) {
        // A null code shows no message.
        if (code == null) return
        LoadingDialogUtils.showMessage(
                code, MultiCallback(this, 14), null
        )
    }

    fun cardOder(cardType: String) {
        userModel.sendAnchorCard(
                0, null, cardType, null,
                MatchingDataCallback(this, 0)
        )
    }

    var turntableConfig: List<String>? = null


    fun getAdShow(code: String) {
        // The page type key joins a fixed prefix and the code, for example code "vip" gives
        // "payDialog_match_vip".
        userModel.loadPageTypeInfo(
                "payDialog_match_$code",
                MatchingDataCallback(this, 1)
        )
    }

    var isPayDialogShowAd: MutableLiveData<Boolean> = MutableLiveData()

    override fun onDetach() {
        dayBoxCountDown?.dispose()
    }

    val matchHistoryData: MutableLiveData<List<AnchorBean>> by lazy {
        MutableLiveData()
    }

    fun matchHistory() {
        val userModel = this.userModel
        val callback = MatchingDataCallback(this, 3)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(userModel.getApiService().matchHistory(requestBuilder.build()), userModel.lifecycle, callback)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, not only the first, so user data is reloaded each time the screen
        // returns.
        getUserInfoData()
    }

    fun refreshDayBoxConfig() {
        getDayBoxConfig()
    }

    override fun start() {
        getDayBoxConfig()
    }

    companion object {
        /**
         * Calls function with value and drops the result.
         */
        @JvmStatic fun acceptCountDownTick(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
    }
}
