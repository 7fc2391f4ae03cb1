/*
 * Passes the activity and one of its edit fields to B_2.u0 when run: fieldType 0 selects the
 * nickname field, and any other value selects the introduction field. The view binding is looked
 * up when the task runs, not when it is built.
 */
package app.ui.callbacks;

import com.cb.peachu.ugc.EditProfileActivity;
import com.facebook.internal.B_2;

public final class EditProfileFocusTask implements Runnable {
    public final int fieldType;
    public final EditProfileActivity activity;

    public EditProfileFocusTask(EditProfileActivity activity, int clickType) {
        this.fieldType = clickType;
        this.activity = activity;

    }

    @Override
    public final void run() {
        switch (this.fieldType) {
            case 0:
                B_2.u0(this.activity, EditProfileActivity.getViewBindingOf(this.activity).etNick);
                break;
            default:
                B_2.u0(this.activity, EditProfileActivity.getViewBindingOf(this.activity).etIntroduction);
                break;
        }
    }

}
