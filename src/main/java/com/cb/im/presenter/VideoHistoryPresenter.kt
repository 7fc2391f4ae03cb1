/*
 * Loads paged play history and sends likes for the history screen through one lazily created
 * UserModel. isDoLike blocks further like calls once set, and nothing in this class clears it.
 * onDetach clears the subscriptions that history requests add to the model's disposables.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import app.account.MultiCallback
import callbacks.VideoHistoryLikeCallback
import app.ui.callbacks.DispatchCallback
import app.request.executor.RxUtils
import app.callback3.RequestBuilder2
import app.view.PlayHistoryView
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.model.UserModel

class VideoHistoryPresenter : BaseUIPresenter<PlayHistoryView>() {
    private val userModel: UserModel by lazy { UserModel(null) }
    @JvmField
    var isLiked = false
    @JvmField
    var isDoLike = false
    var anchorData: MutableLiveData<AnchorData> = MutableLiveData()
    override fun start() {

    }

    override fun onDetach() {
        userModel.disposables.clear()
    }

    fun getHistoryRecords(page: Int) {
        val model = userModel
        val observer = DispatchCallback(this, 8)
        val params = RequestBuilder2(18)
        // The page number is the value and "page" is the key.
        params.put(page, "page")
        RxUtils.subscribe(model.api().getHistoryRecords(params.build()), model.disposables, observer)
    }

    fun like(userId: Int, pos: Int, count: Int) {
        // Ids are compared as strings, so userId 42 matches a signed-in id of "42" and the like is
        // skipped.
        if (userId.toString() == MultiCallback.getInstance().userId) return

        // A second like is refused while the flag is still set from an earlier call.
        if (isDoLike) return
        isDoLike = true
        userModel.likeUser(userId.toString(), "video_content_page", VideoHistoryLikeCallback(this, count, userId, pos))
    }
}
