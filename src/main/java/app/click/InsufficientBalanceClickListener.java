/*
 * Routes a view click to one of three static handlers on InsufficientBalanceDialog, chosen by the
 * action code given at construction, passing the dialog and the clicked view.
 */
package app.click;

import android.view.View;

import com.cb.peachu.storeui.card.InsufficientBalanceDialog;

public final class InsufficientBalanceClickListener implements View.OnClickListener {
    public final int action;
    public final InsufficientBalanceDialog dialog;

    public InsufficientBalanceClickListener(InsufficientBalanceDialog insufficientBalanceDialog, int i) {
        this.action = i;
        this.dialog = insufficientBalanceDialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to top-up and 1 to get-more-cards. Any other value, negative ones
        // included, closes.
        switch (this.action) {
            case 0:
                InsufficientBalanceDialog.onTopUpClick(this.dialog, view);
                return;
            case 1:
                InsufficientBalanceDialog.onGetMoreCardsClick(this.dialog, view);
                return;
            default:
                InsufficientBalanceDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
