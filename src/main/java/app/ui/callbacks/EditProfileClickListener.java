/*
 * Serves three EditProfileActivity buttons with one click listener class. clickType 0 calls the
 * boy handler, 1 calls the girl handler, and any other value calls the save handler; each receives
 * the activity and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.EditProfileActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int clickType;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {

        switch (clickType) {
            case 0:
                EditProfileActivity.onBoyClick(activity,v);
                break;
            case 1:
                EditProfileActivity.onGirlClick(activity,v);
                break;
            default:
                EditProfileActivity.onSaveClick(activity,v);
                break;
        }
    }
}
