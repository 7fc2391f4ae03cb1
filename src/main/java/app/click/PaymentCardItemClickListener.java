/*
 * Forwards a BaseQuickAdapter item click, with its adapter, view and position unchanged, to one of
 * two static PaymentCardDialog handlers chosen by the action code.
 */
package app.click;

import android.view.View;

import com.cb.peachu.storeui.card.PaymentCardDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PaymentCardItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int action;
    public final PaymentCardDialog dialog;

    public PaymentCardItemClickListener(PaymentCardDialog paymentCardDialog, int i) {
        this.action = i;
        this.dialog = paymentCardDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only action 0 reaches the card-product handler; every other value goes to the pay-method
        // handler.
        switch (this.action) {
            case 0:
                PaymentCardDialog.onCardProductItemClick(this.dialog, baseQuickAdapter, view, i);
                return;
            default:
                PaymentCardDialog.onPayMethodItemClick(this.dialog, baseQuickAdapter, view, i);
                return;
        }
    }
}
