/*
 * Backs an anchor profile page. It loads the ad setting, the anchor's profile and comments through
 * userModel and sends likes. Replies arrive through callback objects tagged with small integer
 * codes, and results are exposed as LiveData. Like state is shared through the companion
 * likeLiveData: start subscribes this presenter to it, and onLikeChanged updates isLiked, the
 * anchor's checkLike and like count, then republishes the anchor on likeData.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import account.AccountManager
import observer.LikeChangeObserver
import app.callback.DelegatingTarget
import request.RequestBuilder
import app.home.presenter.AnchorHomeCallback
import app.request.executor.RxUtils
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.ProfileBean
import com.net.httpworker.model.UserModel

class AnchorHomePresenter : BaseNoUIPresenter() {

    val anchorData by lazy { MutableLiveData<AnchorData?>() }
    val anchorCommentData by lazy { MutableLiveData<AnchorCommentEntity?>() }

    private val userModel by lazy {
        UserModel(lifecycle)
    }

    val likeData by lazy { MutableLiveData<AnchorData?>() }
    val likeAnchorData by lazy { MutableLiveData<Boolean>() }

    var isShowAd = false
    @JvmField
    var isLiked = false
    val fold by lazy { MutableLiveData<Boolean>() }
    /**
     * Starts at 0, so observers see not-liked before any change arrives.
     */
    val isLikedLiveData by lazy { MutableLiveData<Int?>(0) }

    @JvmField
    var isDoLike = false

    init {
        fold.value = true
    }

    override fun start() {
        // Without a lifecycle owner no observer is registered, and this presenter never receives
        // shared like changes.
        lifecycleOwner?.let {
            likeLiveData.observe(it, LikeChangeObserver(this, 1))
        }
        getAdShow()
    }

    override fun onDetach() {
    }

    fun getAdShow() {
        userModel.loadPageTypeInfo("profile", AnchorHomeCallback(this, 0))
    }

    fun getAnchorComments(anchorId: Int) {
        val callback = AnchorHomeCallback(this, 1)
        val builder = RequestBuilder(18)
        builder.put(anchorId, "anchor_id")
        val userApi = userModel.getUserApi()
        val body = builder.build()
        RxUtils.execute(userApi.fetchAnchorMarks(body), userModel.lifecycle, callback)
    }

    fun getUserProfile(userId: Int) {
        userModel.loadAnchorData(userId, null, DelegatingTarget(this, 7))
    }

    fun like(userId: Int) {
        // Liking one's own profile is ignored; the id is compared as a case-sensitive string
        // against the logged-in user id.
        if (userId.toString().equals(AccountManager.getInstance().getUserId(), ignoreCase = false)) {
            return
        }
        // isDoLike blocks a second request while it is true. This method sets it but never clears
        // it.
        if (isDoLike) return
        isDoLike = true
        userModel.likeUser(
            userId.toString(),
            "anchor_profile_page",
            AnchorHomeCallback(this, 2)
        )
    }

    companion object {
        /**
         * One LiveData lives in the companion, so a value posted to it reaches every presenter
         * that observed it in start.
         */
        val likeLiveData by lazy { MutableLiveData<Int?>() }

        @JvmStatic
        fun onLikeChanged(presenter: AnchorHomePresenter, value: Int?) {
            // Only the value 1 means liked; null, 0 or any other value means not liked.
            presenter.isLiked =
                value != null && value == 1
            val anchor = presenter.anchorData.value
            val like = anchor?.profile?.like
            anchor?.checkLike = if (presenter.isLiked) 1 else 0
            // Set to null when no anchor has been loaded yet.
            presenter.isLikedLiveData.value = anchor?.checkLike
            val profile: ProfileBean? = anchor?.profile
            if (profile != null) {
                // Moves the count by one: a count of 5 becomes 6 when liked and 4 when not, and a
                // null count becomes 1 or 0.
                profile.like =
                    if (presenter.isLiked) like?.plus(1) ?: 1 else like?.minus(1) ?: 0
            }
            presenter.likeData.value = anchor
        }
    }

}
