/*
 * Routes a click to one of two static handlers on VipChargeWillingnessDialog, passing the stored
 * dialog and the clicked view.
 */
package com.cb.peachu.storeui.coin;

import android.view.View;

public final class VipChargeWillingnessClickListener implements View.OnClickListener {
    public final int type;
    public final VipChargeWillingnessDialog dialog;

    public VipChargeWillingnessClickListener(VipChargeWillingnessDialog vipChargeWillingnessDialog, int i) {
        this.type = i;
        this.dialog = vipChargeWillingnessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Here type 0 means close and any other value means buy, the reverse of
        // FirstChargeClickListener's mapping.
        switch (this.type) {
            case 0:
                VipChargeWillingnessDialog.onCloseButtonClick(this.dialog, view);
                return;
            default:
                VipChargeWillingnessDialog.onBuyButtonClick(this.dialog, view);
                return;
        }
    }
}
