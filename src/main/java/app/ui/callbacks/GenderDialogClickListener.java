package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.GenderDialog;
import com.cb.peachu.ugc.ProfileActivity;
import app.webpay.DispatchAdapter;

/**
 * Type 0 only closes the dialog. Other types pass the chosen gender on first, then close.
 */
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
                // With no listener set, the dialog still closes but no gender is applied.
                if (GenderDialog.getListenerValue(dialog) != null) {
                    GenderSelectListener listener = GenderDialog.getListenerValue(dialog);
                    int gender = GenderDialog.getGenderValue(dialog);
                    // Assumes the listener is a DispatchAdapter whose host is a ProfileActivity.
                    // Any other type throws ClassCastException.
                    DispatchAdapter adapter = (DispatchAdapter)listener;
                    ProfileActivity.setGenderFromDialog((ProfileActivity)adapter.host, gender);
                }
                dialog.dismissDialog();
                break;

        }

    }

}
