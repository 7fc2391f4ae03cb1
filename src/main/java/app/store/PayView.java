/*
 * Callbacks a payment screen implements to hear that an order failed, start a payment and receive
 * an order's final result.
 */
package app.store;

import com.cb.pay.Pay;

public interface PayView {
    void generatePayFailure();

    void launchPayPayment(Pay payment);

    void queryOrderResult(boolean success, String orderNo);
}
