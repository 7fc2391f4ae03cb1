/*
 * Callbacks a diamond store screen implements to receive product lists, payment methods, the
 * diamond balance and single featured products from the presenter and its response callbacks.
 */
package app.store;

import com.net.httpworker.entity.Product;

import java.util.List;

import app.list.ActivityContract;

public interface DiamondsView extends ActivityContract {
    void onDiamondsList(List<Product> data, List<Product> limit);

    void onPaymentList(List<com.net.httpworker.entity.Payment> results);

    void onMyBalance(int balance);

    void onCoinWillnessProduct(Product product);

    void onFirstChargePackage(Product product);
}
