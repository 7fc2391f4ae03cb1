/*
 * Sends a click to one of two static handlers on the ticket dialog, chosen by the integer given at
 * construction.
 */
package com.cb.peachu.storeui.vip;

import android.view.View;

public final class VipTicketDialogClickListener implements View.OnClickListener {
    public final int type;
    public final VipTicketDialog dialog;

    public VipTicketDialogClickListener(VipTicketDialog vipTicketDialog, int type) {
        this.type = type;
        this.dialog = vipTicketDialog;
    }

    @Override
    public final void onClick(View view) {
        VipTicketDialog instance;
        // Type 0 goes to the dismiss handler. Any other value goes to the recharge handler.
        switch (this.type) {
            case 0:
                instance = this.dialog;
                VipTicketDialog.onDismissClick(instance, view);
                break;
            default:
                instance = this.dialog;
                VipTicketDialog.onRechargeClick(instance, view);
                break;
        }
    }
}
