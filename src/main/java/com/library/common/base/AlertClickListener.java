/*
 * Click listener bound to a BaseAlertDialog that routes each click by the id chosen at
 * construction: 0 calls onConfirmClick, and any other id calls onCancelClick.
 */
package com.library.common.base;

import android.view.View;

public final class AlertClickListener implements View.OnClickListener {

    public final BaseAlertDialog value;
    public final int id;

    public AlertClickListener(BaseAlertDialog value, int i) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.value.onConfirmClick();
                return;
            default:
                this.value.onCancelClick();
        }
    }
}
