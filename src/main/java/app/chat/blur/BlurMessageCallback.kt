/*
 * Turns the server's reply to a blurred-message request into view updates on the chatting
 * presenter. When type is 0, a successful reply picks a text, image, video or contact-info reveal
 * from the card type, each given the message that updateBlurMessage returns. An unsuccessful reply
 * is tracked and its error code handed to parseErrorCode. Any other type only forwards successful
 * data to onUnlockVideoList.
 */
package app.chat.blur

import app.message.MessageEntity
import app.request.executor.ResponseObserver
import com.cb.im.presenter.ChattingPresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.BlurMsgEntity

class BlurMessageCallback(
    val presenter: ChattingPresenter,
    val message: MessageEntity,
    val type: Int
) : ResponseObserver() {

    override fun onSuccess(response: BaseResponse<*>?) {
        // The cast is unchecked because of erasure, so a null response stays null and falls
        // through both isSuccess == true checks.
        @Suppress("UNCHECKED_CAST") val result = response as BaseResponse<BlurMsgEntity>?
        when (type) {
            0 -> {
                val message = message
                val presenter = presenter
                if (result?.isSuccess == true) {
                    // A null or unrecognised card_type matches no branch, so nothing is shown and
                    // no error is tracked. updateBlurMessage runs only inside a matched branch.
                    when (result.data?.card_type) {
                        "message" -> presenter.view?.showBlurTextView(presenter.updateBlurMessage(message))
                        "img" -> presenter.view?.showBlurImageView(presenter.updateBlurMessage(message))
                        "video" -> presenter.view?.showBlurVideoView(
                            presenter.updateBlurMessage(message),
                            result.data?.list
                        )

                        "contact_info" -> presenter.view?.showBlurContactInfoView(
                            presenter.updateBlurMessage(
                                message
                            )
                        )
                    }
                } else {
                    // Reached both on a server-reported failure and on a null response. A null
                    // errorCode is tracked as an empty string but passed to parseErrorCode as
                    // null.
                    presenter.trackBlurPopFuzzyEvent(result?.errorCode ?: "", message.message)
                    presenter.parseErrorCode(result?.errorCode, 33)
                }
            }
            else -> {
                if (result?.isSuccess == true) {
                    // Only successful replies reach the view, though data itself may still be null
                    // here.
                    presenter.view?.onUnlockVideoList(result.data, message)
                }
            }
        }

    }

    override fun onFailure(e: Throwable?) {
    }

    private fun logError(ex: Throwable) {}

    private fun reportError(ex: Throwable) {}
}
