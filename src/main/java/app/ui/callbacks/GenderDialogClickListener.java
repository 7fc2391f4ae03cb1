/*
 * Handles the two buttons of a GenderDialog. clickType 0 only dismisses the dialog. Any other
 * value hands the dialog's current gender value to its listener, if one is set, and then
 * dismisses.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.GenderDialog;

public final class GenderDialogClickListener implements View.OnClickListener {
    public final GenderDialog dialog;
    public final int clickType;

    public GenderDialogClickListener(GenderDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                this.dialog.dismissDialog();
                break;
            default:
                GenderDialog dialog = this.dialog;
                // Without a listener the selection is dropped, but the dialog still closes.
                if (GenderDialog.getListenerValue(dialog) != null) {
                    GenderSelectListener listener = GenderDialog.getListenerValue(dialog);
                    int gender = GenderDialog.getGenderValue(dialog);
                    // The listener (ProfileActivity's) applies the gender.
                    listener.onGenderSelected(gender);
                }
                dialog.dismissDialog();
                break;

        }

    }

}
