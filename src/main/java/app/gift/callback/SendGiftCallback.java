/*
 * Handles the reply to a gift-send request and passes the outcome on to an optional
 * CallbackRouter. Transport failures and accepted sends are recorded through
 * RouterUtils.trackGiftSend with the source number, the tag and the gift's price and name. A reply
 * the server rejects is not tracked. Instead it may show the server's message as a toast, forwards
 * the error code to the listener and sends a "gift_recharge_click" event through signAndSend.
 */
package app.gift.callback;

import app.callback.CallbackRouter;
import app.callback3.ForwardingCallback;
import app.router2.RouterUtils;
import app.toast.ToastHelper;
import com.cb.router.service.gift.ISendGiftCallback;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.GiftsBean;
import app.request.executor.ResponseObserver;

public final class SendGiftCallback extends ResponseObserver {
    public final GiftsBean gift;
    public final CallbackRouter listener;
    public final int source;
    public final String tag;

    public SendGiftCallback(CallbackRouter listener, int source, GiftsBean gift) {
        super();
        this.listener = listener;
        this.source = source;
        // The tag is always empty in this class, so every tracking call carries "".
        this.tag = "";
        this.gift = gift;
    }

    @Override
    public final void onFailure(Throwable e) {
        Integer num = source;
        GiftsBean giftsBean = gift;
        Integer price = giftsBean.getPrice();
        String name = giftsBean.getName();
        RouterUtils.trackGiftSend("failure", num, tag, price, name);
        if (listener != null) {
            // A transport failure reports the fixed code "101" to the listener rather than a code
            // from the server.
            listener.onFailure("101");
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        // The response is dereferenced right away, so a null response throws here.
        boolean success = baseResponse.isSuccess();
        String str;
        Integer num;
        GiftsBean giftsBean;
        Integer price;
        String name;
        if (success) {
            AccountData accountData = (AccountData) baseResponse.getData();
            if (listener != null) {
                accountData.getDiamonds();
                // The router's target, payload and context are cast to the send callback, a String
                // and the gift, and windowSize is passed through. Success is delivered only when a
                // target is set.
                ISendGiftCallback iSendGiftCallback = (ISendGiftCallback) listener.target;
                if (iSendGiftCallback != null) {
                    iSendGiftCallback.sendSuccess(listener.windowSize, (String) listener.payload, (GiftsBean) listener.context);
                }
            }
            str = "success";
            num = source;
            giftsBean = gift;
            price = giftsBean.getPrice();
            name = giftsBean.getName();
            RouterUtils.trackGiftSend(str, num, tag, price, name);
        } else {
            String errorCode = baseResponse.getErrorCode();
            // The codes "6002", "6003" and "6020" suppress the toast. The listener still receives
            // them, and the recharge event is still sent.
            if (!(errorCode.equals("6002") || errorCode.equals("6003"))) {
                if (!errorCode.equals("6020")) {
                    ToastHelper.getInstance().showToast(0, baseResponse.getErrorMsg());
                }
            }
            if (listener != null) {
                listener.onFailure(errorCode);
            }
            // Every rejected send emits this event, whatever its error code.
            ForwardingCallback forwardingCallback = new ForwardingCallback(2);
            forwardingCallback.putValue("gift_recharge_click", "event");
            RouterUtils.signAndSend(forwardingCallback);
        }
    }
}
