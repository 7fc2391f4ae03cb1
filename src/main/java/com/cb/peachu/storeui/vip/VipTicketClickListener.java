/*
 * Sends a click to one of two static handlers on the ticket activity. The integer given at
 * construction picks the handler, so one listener class can serve more than one button.
 */
package com.cb.peachu.storeui.vip;

import android.view.View;

public final class VipTicketClickListener implements View.OnClickListener {
    public final int type;
    public final VipTicketActivity activity;

    public VipTicketClickListener(VipTicketActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VipTicketActivity instance;
        // Type 0 goes to the back handler. Any other value, not only 1, falls through to the buy
        // handler.
        switch (this.type) {
            case 0:
                instance = this.activity;
                VipTicketActivity.onBackClick(instance, view);
                break;
            default:
                instance = this.activity;
                VipTicketActivity.onBuyClick(instance, view);
                break;
        }
    }
}
