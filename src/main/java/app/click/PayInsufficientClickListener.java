/*
 * Routes a view click to one of three static handlers on PayInsufficientDialog, picked by the
 * action code fixed at construction.
 */
package app.click;

import android.view.View;

import com.cb.peachu.storeui.card.PayInsufficientDialog;

public final class PayInsufficientClickListener implements View.OnClickListener {
    public final int action;
    public final PayInsufficientDialog dialog;

    public PayInsufficientClickListener(PayInsufficientDialog payInsufficientDialog, int i) {
        this.action = i;
        this.dialog = payInsufficientDialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to onTopUpClick and 1 to onNoThanksClick. Any other value goes to
        // onCloseClick.
        switch (this.action) {
            case 0:
                PayInsufficientDialog.onTopUpClick(this.dialog, view);
                return;
            case 1:
                PayInsufficientDialog.onNoThanksClick(this.dialog, view);
                return;
            default:
                PayInsufficientDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
