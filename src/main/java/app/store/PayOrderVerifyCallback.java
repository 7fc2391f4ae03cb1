/*
 * Finishes an order verification for a ProductPayHelper. A successful response tells the helper's
 * PayView the order succeeded, posts an EventBus message and sends a purchase report to analytics.
 * An unsuccessful response shows a toast that carries the server's code and message. A request
 * failure tells the PayView the order failed, passing the order number held since construction.
 */
package app.store;

import com.app.report.AnalyticsTracker;
import com.cb.store.ProductPayHelper;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.PayResult;
import com.net.httpworker.entity.Product;

import java.util.LinkedHashMap;

import app.request.executor.ResponseObserver;
import app.toast.ToastHelper;

public final class PayOrderVerifyCallback extends ResponseObserver {

    public final ProductPayHelper presenter;
    public final String orderNo;

    public PayOrderVerifyCallback(int mode, ProductPayHelper presenter, String orderNo) {
        this.presenter = presenter;
        this.orderNo = orderNo;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // Only a request failure reports false to the view; a response that arrives but is not
        // successful is shown only as a toast.
        if (response != null && response.isSuccess()) {
            PayView payCallback = presenter.payCallback;
            if (payCallback != null) {
                payCallback.queryOrderResult(true, orderNo);
            }
            // Recharge succeeded (server-verified): balance, product cache and pending calls refresh.
            org.greenrobot.eventbus.EventBus.getDefault().post(new event.EventMessage(9001));
            PayResult data = (PayResult) response.getData();
            PayResult.Order order = data != null ? data.getOrder() : null;
            Product product = data != null ? data.getProduct() : null;
            // The view and EventBus are notified before this check, so a missing order or product
            // drops only the analytics report.
            if (order != null && product != null) {
                LinkedHashMap map = new LinkedHashMap();
                // The LinkedHashMap preserves the order goo_price, id, name, and the id is passed
                // as its String form.
                map.put("goo_price", product.getGoo_price());
                map.put("id", String.valueOf(product.getId()));
                map.put("name", product.getName());
                AnalyticsTracker.reportPayment(orderNo, order.getPayment(), map);
            }
        } else {
            ToastHelper.getInstance().showToastFor(0,
                    "Pay Failure code:" + (response != null ? response.getErrorCode() : null)
                            + ",msg:" + (response != null ? response.getErrorMsg() : null));
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        PayView payCallback = presenter.payCallback;
        if (payCallback != null) {
            payCallback.queryOrderResult(false, orderNo);
        }
    }

}
