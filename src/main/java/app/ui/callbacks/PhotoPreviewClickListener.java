/*
 * Routes clicks in PhotoPreviewActivity by clickType: 0 goes to the back handler and any other
 * value to the unlock handler. Each handler receives the activity and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.PhotoPreviewActivity;

public final class PhotoPreviewClickListener implements View.OnClickListener {
    public final PhotoPreviewActivity activity;
    public final int clickType;

    public PhotoPreviewClickListener(PhotoPreviewActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                PhotoPreviewActivity.handleBackClick(activity, v);
                break;
            default:
                PhotoPreviewActivity.handleUnlockClick(activity, v);
                break;
        }
    }

}
