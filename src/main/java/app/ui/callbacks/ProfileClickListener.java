/*
 * Routes clicks on the profile screen to static ProfileActivity handlers by clickType: 0 birthday,
 * 1 portrait, 2 nickname, 3 the gender dialog, and any other value the introduction handler. Each
 * handler receives the activity and the clicked view, so one class covers all five targets.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int clickType;

    public ProfileClickListener(ProfileActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                ProfileActivity.onBirthdayClick(activity,v);
                break;
            case 1:
                ProfileActivity.onPortraitClick(activity,v);
                break;
            case 2:
                ProfileActivity.onNickNameClick(activity,v);
                break;
            case 3:
                ProfileActivity.openGenderDialog(activity,v);
                break;
            default:
                ProfileActivity.onIntroductionClick(activity,v);
                break;
        }
    }
}
