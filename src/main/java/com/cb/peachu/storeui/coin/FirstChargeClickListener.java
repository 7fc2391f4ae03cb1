/*
 * Routes a click to one of two static handlers on FirstChargeDialog, passing the stored dialog and
 * the clicked view.
 */
package com.cb.peachu.storeui.coin;

import android.view.View;

public final class FirstChargeClickListener implements View.OnClickListener {
    public final int type;
    public final FirstChargeDialog dialog;

    public FirstChargeClickListener(FirstChargeDialog firstChargeDialog, int i) {
        this.type = i;
        this.dialog = firstChargeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 calls the buy handler; any other value calls the close handler.
        switch (this.type) {
            case 0:
                FirstChargeDialog.onBuyClick(this.dialog, view);
                return;
            default:
                FirstChargeDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
