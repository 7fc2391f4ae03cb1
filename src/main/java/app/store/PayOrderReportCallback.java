/*
 * Finishes an order report for a ProductPayHelper. A successful response tells the helper's
 * PayView the order succeeded, posts an EventBus message and reports the purchase to analytics. An
 * unsuccessful response shows a toast with the server's error code and message. A request failure
 * tells the PayView the order failed, always with the order number given at construction.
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

public final class PayOrderReportCallback extends ResponseObserver {

    public final ProductPayHelper presenter;
    public final String orderNo;

    public PayOrderReportCallback(int mode, ProductPayHelper presenter, String orderNo) {
        this.presenter = presenter;
        this.orderNo = orderNo;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // A null or unsuccessful response leads only to the toast below; the view gets no result
        // for that order in this case.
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
            // Analytics is skipped unless both the order, which supplies the payment, and the
            // product, which supplies price, id and name, are present.
            if (order != null && product != null) {
                LinkedHashMap map = new LinkedHashMap();
                // Insertion order is kept by LinkedHashMap, so the tracker sees goo_price, then
                // the id as a String, then name.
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
