/*
 * Callbacks a VIP product screen implements to receive its product list and payment methods.
 */
package app.store;

import java.util.List;

import app.list.ActivityContract;

public interface VipProductView extends ActivityContract {
    void onVipProductList(List data);

    void onPaymentList(List<com.net.httpworker.entity.Payment> results);
}
