/*
 * Routes a click to one of two static handlers on LimitedTimeDialog, passing the stored dialog and
 * the clicked view.
 */
package com.cb.peachu.storeui.coin;

import android.view.View;

public final class LimitedTimeClickListener implements View.OnClickListener {
    public final int type;
    public final LimitedTimeDialog dialog;

    public LimitedTimeClickListener(LimitedTimeDialog limitedTimeDialog, int i) {
        this.type = i;
        this.dialog = limitedTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 calls the buy handler; any other value calls the close handler.
        switch (this.type) {
            case 0:
                LimitedTimeDialog.onBuyButtonClick(this.dialog, view);
                return;
            default:
                LimitedTimeDialog.onCloseButtonClick(this.dialog, view);
                return;
        }
    }
}
