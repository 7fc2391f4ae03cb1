/*
 * Presenter that, once started, waits three seconds, sends one anchor-match request whose response
 * goes to a MatchSearchingCallback, and then updates a simulated waiting count in
 * waitGirlLiveData. The work runs in a coroutine held in job, so onDetach can cancel it.
 */
package com.cb.match

import androidx.lifecycle.MutableLiveData
import app.callback3.RequestBuilder2
import app.match.MatchSearchingCallback
import app.request.executor.RxUtils
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.model.HomeModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchSearchingPresenter : BaseNoUIPresenter() {

    val matchedAnchorInfo: MutableLiveData<ConstellationUserList> by lazy {
        MutableLiveData()
    }

    val matchFailed: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    private val homeModel: HomeModel by lazy {
        HomeModel(this.lifecycle)
    }

    private var job: Job? = null

    val waitGirlLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    // Starts at 500..600, then drifts by up to 50 per call, downwards from 400 and upwards below 600
    private fun randomGirlMatchNum() {
        val cu = waitGirlLiveData.value
        val rndNum = if (cu == null) {
            (500..600).random()
        } else {
            // Example: 380 gives the range 0..50 and a result of 380 to 430; 500 gives -50..50;
            // 650 gives -50..0, so values drift back toward 400..600.
            val extra = (if (cu < 400) 0 else -50)..(if (cu < 600) 50 else 0)
            val num = extra.random()
            cu + num
        }
        waitGirlLiveData.value = rndNum
    }

    private fun startMatch() {
        val homeModel = this.homeModel
        val callback = MatchSearchingCallback(this)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(homeModel.getApiService().matchAnchor(requestBuilder.build()), homeModel.lifecycle, callback)
    }

    override fun start() {
        // Cancelling job has an effect only during the delay; after that, startMatch and the count
        // update run back to back with no further suspension point.
        job = viewModelScope.launch {
            delay(3000)
            startMatch()
            randomGirlMatchNum()
        }
    }

    override fun onDetach() {
        job?.cancel()
    }

    val matchedAnchorLiveData: MutableLiveData<ConstellationUserList.ConstellationAnchor> by lazy {
        MutableLiveData()
    }
}
