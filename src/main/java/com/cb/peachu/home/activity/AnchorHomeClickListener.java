/*
 * A single click listener class whose type, fixed at construction, picks which AnchorHomeActivity
 * handler receives the click. Type 0 goes to onBackClick, 1 to onReportClick, 2 to onChatClick,
 * and any other value to onLikeClick.
 */
package com.cb.peachu.home.activity;

import android.view.View;

public final class AnchorHomeClickListener implements View.OnClickListener {
    public final int type;
    public final AnchorHomeActivity activity;

    public AnchorHomeClickListener(AnchorHomeActivity anchorHomeActivity, int i) {
        this.type = i;
        this.activity = anchorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AnchorHomeActivity.onBackClick(this.activity, view);
                return;
            case 1:
                AnchorHomeActivity.onReportClick(this.activity, view);
                return;
            case 2:
                AnchorHomeActivity.onChatClick(this.activity, view);
                return;
            // Every type other than 0, 1 or 2, negatives included, ends up here.
            default:
                AnchorHomeActivity.onLikeClick(this.activity, view);
                return;
        }
    }
}
