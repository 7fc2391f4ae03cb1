package app.list;

import java.util.ArrayList;

/** Receives the payment methods of a product list (null when the request failed). */
public interface ActionListener {
    void onPaymentList(ArrayList data);
}
