/*
 * Routes results of a gift send either to a CallPresenter or to another ISendGiftCallback, both
 * held in target. Charge prompts go to the presenter's view. Failures are split by kind: kind 2 is
 * handled by the presenter, and every other kind is mapped onto the target callback's charge
 * methods or passed to it unchanged. On success the presenter sends the gift message and notifies
 * its view, using payload as the gift and context as a String.
 */
package app.callback

import com.cb.call.presenter.CallPresenter
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean
import java.io.Serializable

class CallbackRouter : ISendGiftCallback {

    @JvmField
    val kind: Int

    @JvmField
    var windowSize: Int

    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val context: Any?

    constructor(windowSize: Int, kind: Int, context: Any?, target: Any?, payload: Any?) {
        this.kind = kind
        this.windowSize = windowSize
        this.target = target
        this.payload = payload
        this.context = context
    }

    /**
     * Takes the same values in a different order and forwards them, so payload must be
     * Serializable when built this way.
     */
    constructor(target: Any?, windowSize: Int, payload: Serializable?, context: Any?, kind: Int) : this(windowSize, kind, context, target, payload)

    override fun needCoinCharge() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    /**
     * Shows the same coin charge prompt as needCoinCharge.
     */
    override fun needNonPayDialog() {
        (target as CallPresenter).view?.showCoinCharge()
    }

    override fun needVipCharge() {
        (target as CallPresenter).view?.showVipCharge()
    }

    override fun onFailure(code: String) {
        when (kind) {
            2 -> {
                if ("6020" == code) {
                    (target as CallPresenter).view?.showCoinCharge()
                } else {
                    (target as CallPresenter).parseErrorCode(code)
                }
            }
            else -> {
                // Here target must be an ISendGiftCallback or null. With null every branch does
                // nothing.
                val callback = target as ISendGiftCallback?
                when (code.hashCode()) {
                    1656380 -> {
                        if (code == "6002") {
                            callback?.needVipCharge()
                            return
                        }
                    }
                    1656381 -> {
                        if (code == "6003") {
                            callback?.needCoinCharge()
                            return
                        }
                    }
                    1656440 -> {
                        if (code == "6020") {
                            callback?.needNonPayDialog()
                            return
                        }
                    }
                }
                callback?.onFailure(code)
            }
        }
    }

    /**
     * The gift argument is not read. payload must be a GiftsBean and context a String, or the
     * casts throw ClassCastException.
     */
    override fun sendSuccess(code: Int, message: String?, gift: GiftsBean) {
        val callback = target as CallPresenter
        callback.sendGiftMessage(code.toString(), windowSize, payload as GiftsBean)
        callback.view?.onSendGiftSuccess(0, context as String, windowSize, payload as GiftsBean)
    }
}
