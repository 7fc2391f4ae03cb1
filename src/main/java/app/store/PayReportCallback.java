/*
 * Reports a completed payment to analytics once the server confirms it, using the order id given
 * at construction. Unlike the order callbacks it notifies no view, shows no toast and ignores both
 * unsuccessful responses and request failures.
 */
package app.store;

import com.app.report.AnalyticsTracker;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.PayResult;
import com.net.httpworker.entity.Product;

import java.util.LinkedHashMap;

import app.request.executor.ResponseObserver;

public final class PayReportCallback extends ResponseObserver {

    public final String orderId;

    public PayReportCallback(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            PayResult data = (PayResult) response.getData();
            PayResult.Order order = data != null ? data.getOrder() : null;
            Product product = data != null ? data.getProduct() : null;
            // Both parts must be present, since the payment comes from the order and the price, id
            // and name come from the product.
            if (order != null && product != null) {
                LinkedHashMap map = new LinkedHashMap();
                map.put("goo_price", product.getGoo_price());
                map.put("id", String.valueOf(product.getId()));
                map.put("name", product.getName());
                AnalyticsTracker.reportPayment(orderId, order.getPayment(), map);
            }
        }
    }

    @Override
    public final void onFailure(Throwable e) {
    }
}
