/*
 * Handles an order-placement response by reporting to the presenter's view, with mode deciding how
 * unsuccessful responses are treated. Mode 0 maps error codes itself, while any other mode passes
 * the code and message to presenter.parseErrorCode. Successes and transport failures are handled
 * the same way in every mode.
 */
package order

import app.request.executor.ResponseObserver
import com.cb.program.ProgramPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProgramList

/**
 * 下单回调封装
 */
class PlaceOrderCallback(
    private val presenter: ProgramPresenter,
    private val orderId: String?,
    private val programList: ProgramList?,
    private val mode: Int
) :
    ResponseObserver() {

    override fun onSuccess(t: BaseResponse<*>?) {
        when (mode) {
            0 -> {
                if (t?.isSuccess == true) {
                    presenter.view?.onPlaceOrderSuccess(orderId, programList)
                } else {
                    // Code 6002 goes to onNeedChargeVip and 6003 to onNeedChargeCoin. A null
                    // response reaches the else branch with a null code and reports failure with a
                    // null message.
                    when (t?.errorCode) {
                        "6002" -> presenter.view?.onNeedChargeVip()
                        "6003" -> presenter.view?.onNeedChargeCoin()
                        else -> presenter.view?.onPlaceOrderFailure(t?.errorMsg)
                    }
                }
            }

            else -> {
                if (t?.isSuccess == true) {
                    presenter.view?.onPlaceOrderSuccess(orderId, programList)
                } else {
                    presenter.parseErrorCode(
                        t?.errorCode,
                        t?.errorMsg
                    )
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        when (mode) {
            0 -> {
                presenter.view?.onPlaceOrderFailure(e?.message)
            }

            else -> {
                presenter.view?.onPlaceOrderFailure(e?.message)
            }
        }
    }

}
