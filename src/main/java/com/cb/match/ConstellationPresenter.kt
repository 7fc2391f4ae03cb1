/*
 * Drives a match screen: start registers for events, loads a daily-box config, shows a guide and
 * begins a two-second ticker that jitters a displayed waiting count. Each resume, and each start
 * attempt with no tries left, requests info through a shared FakeMatchManager created by whichever
 * method needs it first. Three timers are held as Disposables (the waiting ticker, the day-box
 * countdown and a match timeout), and onDetach disposes all of them. start overwrites the ticker
 * reference, so each start should be paired with an onDetach.
 */
package com.cb.match

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.callbacks.ApiResponseCallback
import app.ui.callbacks.DispatchCallback as LiveResponseFetcher
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.ConstellationInfo
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.repository.UserRepository
import app.core.AppUtils
import event.EventMessage
import httpclient.HttpClientHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import app.match.ConstellationActions as CommonResultsAction
import okhttp3.Request
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.MultiCallback
import app.request.executor.RxUtils
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.account.MultiCallback as OneLiveCallback
import app.core.AppUtils as TimeFormatUtils
import media.HttpProxyFactory
import java.util.concurrent.TimeUnit

class ConstellationPresenter : BaseUIPresenter<app.list.ActivityContract>() {
    private var disposable: Disposable? = null
    private var disposableTimeOut: Disposable? = null
    val waitGirlLiveData by lazy { MutableLiveData<Int>() }
    var user: ConstellationInfo? = null
    /**
     * Eighteen hours in seconds, 64800.
     */
    var totalSeconds = TimeUnit.HOURS.toSeconds(18L)
    /**
     * The countdown decrements this once per second; while it is null the first tick ends the
     * countdown and reloads the config.
     */
    var leftSeconds: Long? = null
    var anchorList: List<ConstellationUserList.ConstellationAnchor>? = null
    var turntableConfig: List<String>? = null
    var config: ConstellationUserList.Config? = null
    @JvmField
    var dayBoxCountDown: Disposable? = null
    /**
     * nextMatch chains another match only when this is true and the lifecycle is RESUMED.
     */
    var continueNextMatch = false
    /**
     * startConstellation requests a match only while this is above zero.
     */
    var times = 0

    private fun getDayBoxConfig() {
        UserRepository.fetchAll(LiveResponseFetcher(this, 14))
    }

    private fun hasBirthday(): Boolean {
        // -1 is the default for a missing key, so any stored age of 0 or more counts as a
        // birthday.
        return MultiCallback.getInstance().preferenceStore.getInt("user_age", -1) > -1
    }

    fun launchCountDown() {
        // Emits first after one second, then every second.
        dayBoxCountDown = AppUtils.applySchedulers(Observable.interval(1, 1, TimeUnit.SECONDS)).subscribe { second ->
            leftSeconds = leftSeconds?.minus(1L)
            // At 1 a tick gives 0 and still updates the view; the next tick gives -1, so the timer
            // disposes itself and reloads the config.
            if (leftSeconds != null && leftSeconds!! >= 0) {
                TimeFormatUtils.formatHoursMinutesSeconds(leftSeconds!! * 1000)
                AppUtils.notifyView(view)
            } else {
                dayBoxCountDown?.dispose()
                getDayBoxConfig()
            }
        }
    }

    override fun start() {
        registerEventBus()
        getDayBoxConfig()
        showGuide()
        randomGirlMatchNum()
        // The count was already set once above, so it shows at once instead of after the first
        // two-second tick.
        disposable = AppUtils.applySchedulers(Observable.interval(2, TimeUnit.SECONDS)).subscribe { randomGirlMatchNum() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getInfo()
    }

    /**
     * Moves the shown number of waiting users by a random step, or picks a start value.
     */
    private fun randomGirlMatchNum() {
        val random = Random.Default
        // With no value yet, a start in 500..600 is picked. Otherwise the step is -50..50 for
        // 400..599, 0..50 below 400 and -50..0 at 600 or more, e.g. 620 moves to 570..620, so the
        // count drifts back toward 400..600.
        waitGirlLiveData.value = waitGirlLiveData.value?.let {
            val plus = if (it >= 400) {
                -50
            } else {
                0
            }
            val minus = if (it < 600) {
                50
            } else {
                0
            }
            val randomNum = ((plus..minus).random(random) + it)
            randomNum
        } ?: (500..600).random(random)
    }

    private fun showGuide() {
        // Only an explicit false skips the guide; null preferences or a missing key both count as
        // not yet shown.
        if (MultiCallback.getInstance().preferenceStore.sharedPreferences?.getBoolean("guide_show_constellation", true) != false) {
            AppUtils.notifyView(view)
        }
    }

    private fun nextMatch(activity: Activity) {
        // State is read when the one-second timer fires, so a pause during the wait stops the
        // chain.
        AppUtils.applySchedulers(Observable.timer(1000, TimeUnit.MILLISECONDS)).subscribe {
            Log.i("ConstellationPresenter", "State=${lifecycle?.currentState}")
            if (lifecycle?.currentState == Lifecycle.State.RESUMED && continueNextMatch) {
                startConstellation(activity)
            } else {
                AppUtils.notifyView(view)
            }
        }
    }

    fun getInfo() {
        // Creates the shared manager on first use; later calls reuse it.
        if (FakeMatchManager.instance == null) {
            FakeMatchManager.instance = FakeMatchManager()
        }
        FakeMatchManager.instance!!.requestMatch(
            CommonResultsAction(this, 0)
        )
    }

    override fun onDetach() {
        unRegisterEventBus()
        disposable?.dispose()
        dayBoxCountDown?.dispose()
        disposableTimeOut?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNextGame(event: EventMessage?) {
    }


    fun startConstellation(activity: Activity) {
        // With no attempts left no match is requested, only a fresh info load.
        if (times <= 0) {
            AppUtils.notifyView(view)
            AppUtils.notifyView(view)
            getInfo()
            return
        }
        // The previous match is cleared before the new request goes out.
        user = null
        AppUtils.notifyView(view)
        if (FakeMatchManager.instance == null) {
            FakeMatchManager.instance = FakeMatchManager()
        }
        FakeMatchManager.instance!!.requestMatch(
            CommonResultsAction(this, 1)
        )

        // Any earlier timeout is disposed first so only one counter runs; map makes ticks start at
        // 1, and the timer disposes itself on the tick with second 16.
        disposableTimeOut?.dispose()
        disposableTimeOut = AppUtils.applySchedulers(Observable.interval(1, 1, TimeUnit.SECONDS).map { it + 1 }).subscribe { second ->
            AppUtils.notifyView(view)
            if (second > 15) {
                disposableTimeOut?.dispose()
            }
        }
    }


    fun stopTimeOutCount() {
        disposableTimeOut?.dispose()
    }

    fun setBirthDay(year: Int, month: Int, day: Int) {
        if (FakeMatchManager.instance == null) {
            FakeMatchManager.instance = FakeMatchManager()
        }
        val manager = FakeMatchManager.instance!!
        val callbacks = OneLiveCallback(this, 13)
        val userModel = manager.userModel
        val params = RequestBuilder2(18)
        // the month is zero-based, the server expects yyyy-MM-dd
        val realMonth = month + 1
        val monthText = if (realMonth < 10) "0$realMonth" else realMonth.toString()
        val dayText = if (day < 10) "0$day" else "$day"
        // For example year 1995, month 0 and day 7 give 1995-01-07.
        params.put(String.format("%s-%s-%s", year, monthText, dayText), "birthday")
        val observable: Observable<BaseResponse<Any>> = userModel.getApiService().setBirthday(params.build())
        RxUtils.execute(observable, userModel.owner, ApiResponseCallback(year, callbacks, 3))
    }

    fun refreshDayBoxConfig() {
        getDayBoxConfig()
    }

    fun prepareVideoCache(
        context: Context, url: String
    ) {
        val proxyUrl = HttpProxyFactory.getProxy(context, null).getProxyUrl(url)
        // A proxy URL not starting with http skips the download and only updates the view.
        if (!proxyUrl.startsWith("http")) {
            AppUtils.notifyView(view)
            return
        }
        try {
            val client = HttpClientHolder.getInstance().client
            val request = Request.Builder().url(proxyUrl).get().build()
            // The call is enqueued asynchronously; client!! throws when the holder has no client,
            // and the catch turns that into a view update.
            client!!.newCall(request).enqueue(
                ForwardingCallback(this, 14)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.notifyView(view)
        }
    }

    companion object {
        /**
         * Each helper just calls function with value; applyLongMapper is the only one that returns
         * the result.
         */
        @JvmStatic fun invokeStart(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun applyLongMapper(value: Any?, function: (Any?) -> Any?): Any? = function.invoke(value)
        @JvmStatic fun invokeStartConstellation(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeLaunchCountDown(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
        @JvmStatic fun invokeNextMatch(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
    }
}
