/*
 * Routes touch events to ChattingActivity: touchId 0 goes to onVoiceTouch and any other id goes to
 * onBackgroundTouch. The handler's boolean is returned unchanged, so the handler decides whether
 * the touch is consumed.
 */
package com.cb.peachu.imkit.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ChattingTouchListener implements View.OnTouchListener {

    public final int touchId;
    public final ChattingActivity activity;

    public ChattingTouchListener(ChattingActivity activity, int i) {
        this.touchId = i;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.touchId) {
            case 0:
                return ChattingActivity.onVoiceTouch(this.activity, v, event);
            default:
                return ChattingActivity.onBackgroundTouch(this.activity, v, event);
        }
    }
}
