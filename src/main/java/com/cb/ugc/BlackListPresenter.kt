package com.cb.ugc

import androidx.lifecycle.MutableLiveData
import app.callback3.RequestBuilder2
import app.common.AppCallbacks
import app.conversation.ConversationView
import app.request.executor.ResponseObserver
import app.request.executor.RxUtils
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.Block
import com.net.httpworker.model.UserModel

class BlackListPresenter : BaseNoUIPresenter() {
    val blackListData by lazy { MutableLiveData<List<AnchorBean>?>() }
    val netErrorLd by lazy { MutableLiveData<Boolean>() }

    private val userModel by lazy { UserModel(lifecycle) }
    private var page = 1

    override fun start() {}

    override fun onDetach() {}

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(p: Int) {
        val body = RequestBuilder2(18).run {
            put(p, "page")
            build()
        }
        RxUtils.execute(userModel.userService.fetchBlockList(body), lifecycle, object : ResponseObserver() {
            override fun onSuccess(response: BaseResponse<*>?) {
                val list = (response?.data as AnchorListData?)?.list
                // Page 1 replaces the rows; a later page is appended and counts only when it brought rows.
                if (p == 1) {
                    page = 1
                    blackListData.value = list
                } else {
                    if (!list.isNullOrEmpty()) page = p
                    blackListData.value = blackListData.value.orEmpty() + list.orEmpty()
                }
            }

            override fun onFailure(e: Throwable?) {
                // Re-posting the rows stops the refresh indicators; the error view follows.
                blackListData.value = blackListData.value
                netErrorLd.value = true
            }
        })
    }

    // /v1/user/block toggles: it removes a blocked user and blocks one that is not.
    fun removeBlackList(peerId: String?) {
        val body = RequestBuilder2(18).run {
            peerId?.takeIf { it != "null" }?.let { put(it.toInt(), "block_id") }
            build()
        }
        RxUtils.execute(userModel.userService.blockUser(body), lifecycle, object : ResponseObserver() {
            // The toggle's answer {"block": now} goes out as EventMessage(9015, Block) through AppCallbacks.onBlockChecked.
            override fun onSuccess(response: BaseResponse<*>?) {
                AppCallbacks().onBlockChecked(Block().apply { block = (response?.data as? Map<*, *>)?.get("block") == true; uid = peerId })
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    // Blocks peerId: as /v1/user/block toggles, it is sent only while the check says not blocked.
    fun addBlackList(peerId: String?) {
        val body = RequestBuilder2(18).run {
            peerId?.takeIf { it != "null" }?.let { put(it.toInt(), "block_id") }
            build()
        }
        RxUtils.execute(userModel.userService.checkBlock(body), lifecycle, object : ResponseObserver() {
            override fun onSuccess(response: BaseResponse<*>?) {
                if ((response?.data as Block?)?.block != true) removeBlackList(peerId)
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    fun userIsBlack(peerId: String?, view: ConversationView?) {
        userModel.loadBlockList(peerId, view)
    }
}
