/*
 * Routes the outcome of a network request to one of five handlers picked by the integer kind. Each
 * handler casts the untyped target, data and extra fields to the types it needs. Kind 0 reports an
 * order result to a CallPresenter view, kind 1 inserts a chat record and re-enables the chat
 * task's view, and kind 2 updates a chat message's send status. Kind 3 turns a created order into
 * a Pay launch, and any other kind reloads a block list. The fields are fixed in a constructor and
 * read by both onSuccess and onFailure, so the constructor arguments must match the casts of the
 * chosen kind.
 */
package app.callback2

import android.util.Log
import app.callback3.ForwardingCallback
import app.chat.click.ChattingTask
import app.conversation.ConversationView
import app.message.MessageEntity
import app.pay.PayEnvironment
import app.request.executor.ResponseObserver
import app.toast.ToastHelper
import app.util2.AppUtils
import com.cb.call.presenter.CallPresenter
import com.cb.im.presenter.ChattingPresenter
import com.cb.pay.Pay
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.service.MessageService
import com.cb.store.ProductPayHelper
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.model.UserModel
import com.social.peachu.PeauchApp
import java.io.Serializable

/**
 * All four fields are set once at construction and never change; if the runtime types passed in
 * don't match the casts for kind, the callbacks throw ClassCastException.
 */
class ResponseCallback : ResponseObserver {
    val kind: Int
    val target: Any?

    val data: Serializable?
    val extra: Any?

    constructor(presenter: Any?, context: Serializable?, event: Any?, kind: Int) {
        this.kind = kind
        this.target = presenter
        this.data = context
        this.extra = event
    }

    /**
     * This constructor fixes kind to 3, stores the Payment as extra and keeps aux as data, which
     * is later passed as the order parameter when building web transaction URLs.
     */
    constructor(target: ProductPayHelper, payment: Payment, aux: String) {
        this.kind = 3
        this.target = target
        this.extra = payment
        this.data = aux
    }

    /**
     * A non-null response can still carry a failure flag, so every kind except the default checks
     * isSuccess before taking its success path.
     */
    override fun onSuccess(response: BaseResponse<*>?) {
        when (this.kind) {
            0 -> {
                val presenter = target as CallPresenter
                // A null response also counts as failure; its errorCode is then null, so it falls
                // to the else branch and reports a null message.
                if (response == null || !response.isSuccess) {
                    when (response?.errorCode) {
                        "6002" -> {
                            presenter.view?.showVipCharge()
                        }
                        "6003" -> {
                            presenter.view?.showCoinCharge()
                        }
                        else -> {
                            presenter.view?.onPlaceOrderFailure(response?.errorMsg)
                        }
                    }
                } else {
                    // For kind 0, data must be a String and extra a ProgramList.
                    presenter.view?.onPlaceOrderSuccess(data as String, extra as ProgramList)
                }

            }
            1 -> {
                val callback = target as ForwardingCallback
                // Success also needs a non-null payload, which is cast to StoryRespond.
                if (response != null && response.isSuccess && response.data != null) {
                    val isFinish = (response.data!! as StoryRespond).isFinish
                    val chatTask = callback.target
                    // The forwarding callback may no longer hold a chat task; in that case nothing
                    // is inserted or re-enabled.
                    if (chatTask != null) {
                        val task = chatTask as ChattingTask
                        // For kind 1, data and extra are both Strings, passed together with the
                        // task's own callback.
                        task.adapter.insertMessageRecord(task.callback, data as String, extra as String)
                        task.view.setClickable(true)
                    }
                } else {
                    ToastHelper.getInstance()
                    ToastHelper.getInstance().showToast(0, response!!.errorCode)
                    val chatTask = callback.target
                    if (chatTask != null) {
                        (chatTask as ChattingTask).view.setClickable(true)
                    }
                }
            }
            2 -> {
                val msg = target as MessageEntity
                val chatPresenter = extra as ChattingPresenter
                if (response != null && response.isSuccess) {
                    // Only message type 14 also marks a referenced message as sent, looked up by
                    // ask_message_id from the GiftsBean in data; a null bean passes a null id to
                    // the query.
                    if (msg.messageType == 14) {
                        val messageService: MessageService = ServiceLocator.getService(MessageService::class.java)
                        val bean = data as GiftsBean?
                        val message = messageService.queryMessageByMessageId(bean?.ask_message_id)
                        if (message != null) {
                            (message.message as IntimateUpgradeMessage).is_send = true
                            chatPresenter.updateIMGiftMessage(Status.SUCCESS, message)
                        }
                    }
                    chatPresenter.updateIMMessageSendStatus(Status.SUCCESS, msg)
                } else {
                    chatPresenter.updateIMMessageSendStatus(Status.FAIL, msg)
                    // Error code "10001" also sends a tip message before the general error-code
                    // parsing.
                    if ("10001" == response?.errorCode) {
                        chatPresenter.sendTipMessage()
                    }
                    chatPresenter.parseErrorCode(response?.errorCode, 1)
                }
                // This runs after both the success and the failure branch, so the free-limit
                // display is refreshed after every send result.
                chatPresenter.view?.updateFreeLimit()
            }
            3 -> {
                val payHelper = target as ProductPayHelper
                // The order counts as created only with a PayOrderData payload; the settle_style
                // of the Payment in extra then picks how payment is launched.
                if (response != null && response.isSuccess && response.data != null) {
                    val product = extra as Payment
                    val method = product.settle_style
                    val orderData = response.data!! as PayOrderData
                    val orderString = orderData.order_string
                    val orderParam = data as String?

                    when (method) {
                        1 -> {
                            val paymentGoogle = Pay()
                            paymentGoogle.skuId = orderData.product.google.toString()
                            paymentGoogle.orderNo = orderData.order_no
                            paymentGoogle.payType = 1
                            payHelper.payCallback?.launchPayPayment(paymentGoogle)
                        }
                        2 -> {
                            val paymentPaypal = Pay()
                            val ppUrl = AppUtils.buildTransactionUrl(method.toString(), orderData.product.id.toString(), orderParam.toString())
                            paymentPaypal.skuId = orderData.product.id.toString()
                            paymentPaypal.orderNo = orderData.order_no.toString()
                            paymentPaypal.webPayUrl = ppUrl
                            paymentPaypal.intentUrl = orderString.toString()
                            // Fall back to web payment when no intent payment app is available
                            val intentPayApp = PayEnvironment.getIntentPayApp(PeauchApp.getContext())
                            // Both webPayUrl and intentUrl are filled before this choice, so the
                            // payment carries an address for either route.
                            paymentPaypal.payType = if (intentPayApp != null && intentPayApp.length != 0) 2 else 4
                            payHelper.payCallback?.launchPayPayment(paymentPaypal)
                        }
                        6 -> {
                            val paymentSwish = Pay()
                            paymentSwish.skuId = orderData.product.id.toString()
                            paymentSwish.orderNo = orderData.order_no
                            paymentSwish.intentUrl = orderString.toString()
                            paymentSwish.payType = 3
                            payHelper.payCallback?.launchPayPayment(paymentSwish)
                        }
                        3, 4, 7 -> {
                            val paymentWeb = Pay()
                            val transactionUrl = AppUtils.buildTransactionUrl(method.toString(), orderData.product.id.toString(), orderParam.toString())
                            paymentWeb.skuId = orderData.product.id.toString()
                            paymentWeb.webPayUrl = transactionUrl
                            paymentWeb.payType = 4
                            // The web route also carries the raw order parameter in extra.
                            paymentWeb.extra = orderParam
                            payHelper.payCallback?.launchPayPayment(paymentWeb)
                        }
                        else -> {
                            // Any other settle_style reports failure without launching a payment.
                            payHelper.payCallback?.generatePayFailure()
                        }
                    }
                } else {
                    payHelper.payCallback?.generatePayFailure()
                }
            }
            else -> {
                (target as UserModel).loadBlockList(data as String, extra as ConversationView)
                // Only this log text differs from onFailure's default branch; both reload the
                // block list with the same data and extra.
                Log.i("ConversationFragment", "blockUser:onSuccess")
            }
        }
    }

    /**
     * These handlers mirror the failure paths of onSuccess but have no error code to act on; for
     * example, kind 2 marks the message FAIL without calling updateFreeLimit or parseErrorCode.
     */
    override fun onFailure(e: Throwable?) {
        when (this.kind) {
            0 -> {
                val presenter = target as CallPresenter
                presenter.view?.onPlaceOrderFailure(e?.message)
            }
            1 -> {
                val chatTask = (target as ForwardingCallback).target
                if (chatTask != null) {
                    (chatTask as ChattingTask).view.setClickable(true)
                }
            }
            2 -> {
                val msg = target as MessageEntity
                (extra as ChattingPresenter).updateIMMessageSendStatus(Status.FAIL, msg)
            }
            3 -> {
                val payHelper = target as ProductPayHelper
                ToastHelper.getInstance()
                // Kind 3 shows a fixed toast before reporting failure to the pay callback.
                ToastHelper.getInstance().showToast(0, "order exception")
                payHelper.payCallback?.generatePayFailure()
            }
            else -> {
                (target as UserModel).loadBlockList(data as String, extra as ConversationView)
                Log.i("ConversationFragment", "blockUser:onFailure")
            }
        }
    }
}
