/*
 * Drives the program screen for a ProgramView. It asks the server whether an ad may show, loads
 * the program list for a numeric peer id, and places program orders, and it reports every outcome
 * back through view callbacks. Ids arrive as strings and must be non-empty digits before they are
 * turned into Ints; if that check fails, the view is answered at once and no request is sent.
 * Network errors go to parseErrorCode, which shows an error with a retry that loads the program
 * list again.
 */
package com.cb.program

import android.text.TextUtils
import common.RxHelper
import app.render.LoadingDialogUtils
import request.BodyBuilder
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProgramRepo
import io.reactivex.Observable
import okhttp3.RequestBody
import order.PlaceOrderCallback
import order.PresenterCallback
import order.ProgramView

class ProgramPresenter : BaseUIPresenter<ProgramView>() {
    /**
     * Set by getAdShow from the server reply; it stays false until that reply arrives, and it is
     * false when the reply has no data.
     */
    var isShowAd = false
    /**
     * Created on first use, with the presenter's lifecycle.
     */
    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    override fun start() {}
    override fun onDetach() {}

    fun parseErrorCode(code: String?, errorMsg: String?) {
        if (code != null) {
            // A null code shows nothing and offers no retry; the retry passes errorMsg on to
            // getProgramList as the peer id.
            LoadingDialogUtils.showError(code, fun() {
                getProgramList(errorMsg)
            })
        }
    }

    fun getAdShow() {
        userModel.loadPageTypeInfo("program", object : PresenterCallback<Any?>(this) {
            override fun onCompletedCallback(responseBean: BaseResponse<Any?>?) {
                // The reply says whether an ad may show here; onProgramList gets null (no rows).
                if (responseBean!!.isSuccess) {
                    isShowAd = (responseBean.data as AdsViewData?)?.isView == true
                    val view = view
                    view?.onProgramList(null)
                }
            }

            override fun onErrorCallback(code: String?, msg: String?) {
                parseErrorCode(code, msg)
            }
        })
    }

    fun getProgramList(peerId: String?) {
        val view = view
        // The isEmpty check is needed because isDigitsOnly returns true for an empty string; an id
        // such as "12a" also fails, and the view gets null.
        if (peerId == null || TextUtils.isEmpty(peerId) || !TextUtils.isDigitsOnly(peerId)) {
            view?.onProgramList(null)
            return
        }
        ProgramRepo.getProgramList(peerId.toInt(), object : PresenterCallback<List<ProgramList?>?>(this) {
            override fun onCompletedCallback(responseBean: BaseResponse<List<ProgramList?>?>?) {
                val view = view
                if (responseBean!!.isSuccess) {
                    view?.onProgramList(responseBean.data)
                } else {
                    view?.onPlaceOrderFailure("获取节目接口返回不成功")
                }
            }

            override fun onErrorCallback(code: String?, msg: String?) {
                // Passing peerId makes the retry load the same peer's list again.
                parseErrorCode(code, peerId)
            }
        })
    }

    fun placeProgram(anchorId: String?, pointType: String, program: ProgramList) {
        val view = view
        if (anchorId == null || TextUtils.isEmpty(anchorId) || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }
        val programId = program.programId
        val anchor = anchorId.toInt()
        val programPrice = program.programPrice
        val observer = PlaceOrderCallback(this, anchorId, program, 1)
        val builder = BodyBuilder()
        // BodyBuilder.put takes the value first and the key second, so the body carries
        // program_id, anchor_id, diamonds and point_type.
        builder.put(programId, "program_id")
        builder.put(anchor, "anchor_id")
        builder.put(programPrice, "diamonds")
        builder.put(pointType, "point_type")
        val body: RequestBody = builder.build()
        val observable: Observable<BaseResponse<Any>>? = ProgramRepo.api.value.addProgramOrder(body)
        // If the api returns no observable, no order is sent and the view is never told.
        if (observable != null) {
            RxHelper.applySchedulers(observable)?.subscribe(observer)
        }
    }

    fun placeProgramN(anchorId: String?, pointType: String, project: String, program: ProgramList) {
        val view = view
        if (anchorId == null || TextUtils.isEmpty(anchorId) || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }
        // Unlike placeProgram, this leaves the request body to ProgramRepo and also sends the
        // project string.
        ProgramRepo.addProgramPoints(program.programId, anchorId.toInt(), program.programPrice,
            pointType, project, PlaceOrderCallback(this, anchorId, program, 0))
    }
}
