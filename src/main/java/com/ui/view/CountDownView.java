/*
 * Builds a row of five TextViews: three "00" digit parts with a colon between each pair, and lets
 * callers style digits and colons separately. countDownTimer and countDownListener are public
 * fields filled from outside; within this class the timer is only cancelled and dropped on detach.
 */
package com.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** "HH:MM:SS" countdown display; a CountDownTimer stored in countDownTimer drives the parts. */
public class CountDownView extends LinearLayout {
    public TextView firstPartView, secondPartView, thirdPartView, firstColonView, secondColonView;
    /** Notified on each tick and at the end (set by setOnTickListener). */
    public Object countDownListener;
    public CountDownTimer countDownTimer;

    public CountDownView(Context context) { this(context, null); }

    /**
     * The call order fixes the child order as part, colon, part, colon, part.
     */
    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        firstPartView = part("00");
        firstColonView = part(":");
        secondPartView = part("00");
        secondColonView = part(":");
        thirdPartView = part("00");
    }

    /**
     * Adds the new TextView to this layout as well as returning it, so each call also places the
     * view.
     */
    private TextView part(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        addView(tv);
        return tv;
    }

    public void setOnTickListener(Object listener) { countDownListener = listener; }

    /**
     * Only the three digit parts change; colons are sized by setTextColonSize.
     */
    public void setTextSize(float sp) {
        for (TextView tv : new TextView[]{firstPartView, secondPartView, thirdPartView}) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextColonSize(float sp) {
        firstColonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        secondColonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Colons keep their colour; setTextColonColor sets theirs.
     */
    public void setTextColor(int color) {
        for (TextView tv : new TextView[]{firstPartView, secondPartView, thirdPartView}) tv.setTextColor(color);
    }

    public void setTextColonColor(int color) {
        firstColonView.setTextColor(color);
        secondColonView.setTextColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling and nulling the timer means no further ticks reach these views once detached,
        // and a later check sees no timer running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
