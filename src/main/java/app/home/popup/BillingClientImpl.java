package app.home.popup;

import android.view.View;

import com.cb.peachu.home.dialog.NewUserDialog;

/** Buttons of the new-user dialog: mode 0 closes it, mode 1 says hi to the anchors shown, then closes it. */
public final class BillingClientImpl implements View.OnClickListener {
    private final NewUserDialog dialog;
    private final int mode;

    public BillingClientImpl(NewUserDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            NewUserDialog.trackClose(dialog);
        } else {
            StateHolder listener = NewUserDialog.getListener(dialog);
            if (listener != null) listener.onSayHi(NewUserDialog.getAnchorIds(dialog));
            NewUserDialog.sendMessages(dialog);
        }
        dialog.dismissDialog();
    }
}
