/*
 * Routes a click to one of two static handlers on CoinWillingnessDialog, passing the stored dialog
 * and the clicked view.
 */
package com.cb.peachu.storeui.coin;

import android.view.View;

public final class CoinWillingnessClickListener implements View.OnClickListener {
    public final int type;
    public final CoinWillingnessDialog dialog;

    public CoinWillingnessClickListener(CoinWillingnessDialog coinWillingnessDialog, int i) {
        this.type = i;
        this.dialog = coinWillingnessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 calls the close handler; any other value calls the continue handler.
        switch (this.type) {
            case 0:
                CoinWillingnessDialog.onCloseClick(this.dialog, view);
                return;
            default:
                CoinWillingnessDialog.onContinueClick(this.dialog, view);
                return;
        }
    }
}
