/*
 * Presenter for a matching-call screen that, on start, fires five independent requests (match
 * info, account info, diamond task, recommended anchor and sign-in config) across four lazily
 * built models. Each request goes through RxUtils.subscribe with its model's lifecycle and a
 * MatchingCallCallback tagged with its own integer from 0 to 5. receivedDiamonds and startMatch
 * run only when a caller invokes them, and startMatch uses a MatchingAnchorCallback instead. The
 * LiveData fields are public for observers, and none of them is written in this class.
 */
package com.cb.match

import androidx.lifecycle.MutableLiveData
import app.callback3.RequestBuilder2
import app.match.MatchingAnchorCallback
import app.match.MatchingCallCallback
import app.request.executor.RxUtils
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.MatchingInfoData
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.entity.VipTaskData
import com.net.httpworker.model.CallModel
import com.net.httpworker.model.ChatSettingsModel
import com.net.httpworker.model.HomeModel
import com.net.httpworker.model.UserModel

class MatchingCallPresenter : BaseNoUIPresenter() {

    /**
     * Each model is created with this presenter's lifecycle, and that lifecycle is what
     * RxUtils.subscribe receives for requests made through the model.
     */
    private val userModel: UserModel by lazy {
        UserModel(this.lifecycle)
    }

    private val homeModel: HomeModel by lazy {
        HomeModel(this.lifecycle)
    }

    private val callModel: CallModel by lazy {
        CallModel(this.lifecycle)
    }

    private val commonModel: ChatSettingsModel by lazy {
        ChatSettingsModel(lifecycle)
    }

    val matchingInfoLiveData: MutableLiveData<MatchingInfoData> by lazy {
        MutableLiveData()
    }

    val needShowFreeCall: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val receivedDiamondSuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val vipDiamondsTask: MutableLiveData<VipTaskData> by lazy {
        MutableLiveData()
    }

    val recommendData: MutableLiveData<SayHiData> by lazy {
        MutableLiveData()
    }

    val accountLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val signInConfigData: MutableLiveData<SignInConfig> by lazy {
        MutableLiveData()
    }

    @JvmField var anchorId: String? = null

    private fun getDiamondTask() {
        val userModel = this.userModel
        // Tag 0 marks this request; tags 0 to 5 are each used once in this class, so a new request
        // here needs an unused number.
        val callback = MatchingCallCallback(this, 0)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(userModel.getApiService().diamondTask(requestBuilder.build()), userModel.lifecycle, callback)
    }

    private fun getMatchInfo() {
        val callModel = this.callModel
        val callback = MatchingCallCallback(this, 1)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(callModel.getApiService().matchInfo(requestBuilder.build()), callModel.lifecycle, callback)
    }

    private fun getRecommendAnchor() {
        val homeModel = this.homeModel
        val callback = MatchingCallCallback(this, 2)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(homeModel.getApiService().recommendAnchor(requestBuilder.build()), homeModel.lifecycle, callback)
    }

    private fun getSignInConfig() {
        val commonModel = this.commonModel
        val callback = MatchingCallCallback(this, 3)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(commonModel.getApiService().signInConfig(requestBuilder.build()), commonModel.lifecycle, callback)
    }

    private fun getUserAccountInfo() {
        val userModel = this.userModel
        val callback = MatchingCallCallback(this, 4)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(userModel.getApiService().accountInfo(requestBuilder.build()), userModel.lifecycle, callback)
    }

    fun receivedDiamonds() {
        val userModel = this.userModel
        // The only request with tag 5, and the only MatchingCallCallback request that start does
        // not send.
        val callback = MatchingCallCallback(this, 5)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(userModel.getApiService().receiveDiamonds(requestBuilder.build()), userModel.lifecycle, callback)
    }

    override fun start() {
        // The five calls are fired back to back without waiting for each other, so their responses
        // may arrive in any order.
        getMatchInfo()
        getUserAccountInfo()
        getDiamondTask()
        getRecommendAnchor()
        getSignInConfig()
    }

    fun startMatch() {
        val homeModel = this.homeModel
        // Uses the same matchAnchor call as MatchSearchingPresenter, but with a
        // MatchingAnchorCallback rather than a tagged MatchingCallCallback.
        val callback = MatchingAnchorCallback(this)
        val requestBuilder = RequestBuilder2(18)
        RxUtils.subscribe(homeModel.getApiService().matchAnchor(requestBuilder.build()), homeModel.lifecycle, callback)
    }

    /**
     * Empty, so requests already sent are not cancelled here.
     */
    override fun onDetach() {
    }

    val matchedAnchorLiveData: MutableLiveData<ConstellationUserList.ConstellationAnchor> by lazy {
        MutableLiveData()
    }
}
