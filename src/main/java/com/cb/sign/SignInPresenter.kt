/*
 * Loads the check-in prize list and submits a check-in for a task through ChatSettingsModel's API.
 * Each request is subscribed with RxUtils to the model's lifecycle, and start triggers the
 * prize-list load.
 */
package com.cb.sign

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.Prize
import com.net.httpworker.model.ChatSettingsModel
import app.request.executor.RxUtils
import request.ParamsBuilder
import app.signin.SignInCallback

class SignInPresenter : BaseNoUIPresenter() {

    val listLiveData by lazy { MutableLiveData<List<Prize>>() }

    val signInResult by lazy { MutableLiveData<Boolean>() }

    /**
     * Created lazily on first use and bound to the presenter's lifecycle.
     */
    private val commonModel by lazy { ChatSettingsModel(lifecycle) }

    override fun onDetach() {
    }

    override fun start() {
        getPrizeList()
    }

    /**
     * 获取奖池
     */
    fun getPrizeList() {
        val model = commonModel
        // The same SignInCallback type serves both requests; it is created with 0 here and with 1
        // in signIn.
        val callback = SignInCallback(this, 0)
        val params = ParamsBuilder(18)
        RxUtils.subscribe(model.apiService().checkin(params.build()), model.lifecycle, callback)
    }

    /**
     * 签到
     */
    fun signIn(taskId : String?) {
        // Null, empty or non-numeric ids post false without sending a request; for example, "12a"
        // fails the digits check.
        if (taskId.isNullOrEmpty() || !TextUtils.isDigitsOnly(taskId)) signInResult.value = false
        else {
            val model = commonModel
            val id = taskId.toInt()
            val callback = SignInCallback(this, 1)
            val params = ParamsBuilder(18)
            // The id is sent as an Int under the task_id key.
            params.add(id, "task_id")
            RxUtils.subscribe(model.apiService().checkinReceive(params.build()), model.lifecycle, callback)
        }
    }
}
