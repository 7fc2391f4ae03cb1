/*
 * Callbacks a VIP ticket store screen implements to receive the store data and the payment methods
 * it can offer.
 */
package app.store;

import com.net.httpworker.entity.VipTicketStoreData;

import java.util.List;

import app.list.ActivityContract;

public interface VipStoreView extends ActivityContract {
    void onVipTicketStore(VipTicketStoreData data);

    void onPaymentList(List<com.net.httpworker.entity.Payment> results);
}
