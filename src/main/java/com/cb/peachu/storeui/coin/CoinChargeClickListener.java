/*
 * Click listener that calls one of two static handlers in CoinChargeDialog.CoinDialogAdapter,
 * passing the dialog and product it was built with plus the clicked view. The int type chooses the
 * handler.
 */
package com.cb.peachu.storeui.coin;

import android.view.View;

import com.net.httpworker.entity.Product;

public final class CoinChargeClickListener implements View.OnClickListener {
    public final int type;
    public final CoinChargeDialog dialog;
    public final Product product;

    public CoinChargeClickListener(CoinChargeDialog coinChargeDialog, Product product, int i) {
        this.type = i;
        this.dialog = coinChargeDialog;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes to the limited-product handler; any other value, such as 1 or 5, falls to
        // the normal-product handler.
        switch (this.type) {
            case 0:
                CoinChargeDialog.CoinDialogAdapter.onLimitProductClick(this.dialog, this.product, view);
                return;
            default:
                CoinChargeDialog.CoinDialogAdapter.onNormalProductClick(this.dialog, this.product, view);
                return;
        }
    }
}
