/*
 * Handles likes, card orders, profile loading and error display for the recommendation screen, all
 * through one lazily created UserModel. like refuses the user's own id, and once isDoLike is set
 * it refuses every later call, since this class never clears the flag. Results are passed on to
 * callbacks built with this presenter.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import app.account.MultiCallback
import app.callback.DelegatingTarget
import callbacks.VideoRecommendLikeCallback
import app.ui.callbacks.DispatchCallback
import app.render.LoadingDialogUtils
import app.view.CardChargeView
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.model.UserModel

class VideoRecommendPresenter : BaseUIPresenter<CardChargeView>() {
    private val userModel: UserModel by lazy { UserModel(null) }
    @JvmField
    var isLiked = false
    @JvmField
    var isDoLike = false
    var anchorData: MutableLiveData<AnchorData> = MutableLiveData()

    override fun start() {
    }

    override fun onDetach() {

    }

    fun like(userId: Int, pos: Int, count: Int) {
        // The own-account check compares the id as a string, the same way as in
        // VideoHistoryPresenter.
        if (userId.toString() == MultiCallback.getInstance().userId) return

        if (isDoLike) return
        isDoLike = true
        userModel.likeUser(userId.toString(), "anchor_profile_page", VideoRecommendLikeCallback(this, count, pos))
    }

    fun cardOder(anchorId: String?, videoId: Int, cardType: String) {
        // A null anchorId stays null, but a non-numeric one makes toInt throw before any request
        // is made.
        userModel.sendAnchorCard(anchorId?.toInt(), videoId, cardType, null, DispatchCallback(this, 9))
    }

    fun getUserProfile(userId: Int) {
        userModel.loadAnchorData(userId, null, MultiCallback(this, 8))
    }

    fun parseErrorCode(code: String?) {
        // A null code shows nothing; any other code is handed to LoadingDialogUtils.
        if (code != null) LoadingDialogUtils.showErrorByCode(code, DelegatingTarget(this, 10), null)
    }
}
