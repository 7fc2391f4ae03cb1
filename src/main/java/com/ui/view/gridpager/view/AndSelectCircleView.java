/*
 * Shows one radio dot per page. Because checking is exclusive, only one page is marked at a time.
 * setPageCount rebuilds the dots, and the checked-change listener is a RadioPageListener bound to
 * this group. GridViewPager stores pageCallback, and select detaches it while it checks a dot
 * programmatically.
 */
package com.ui.view.gridpager.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.gridpager.RadioPageListener;
import app.picker.BirthdayPickerCallback;

/** Page dots of a GridViewPager: dot i has id i; checking a dot turns the pager to that page. */
public class AndSelectCircleView extends RadioGroup {
    /**
     * Set by GridViewPager.refresh; select sets it to null briefly.
     */
    public BirthdayPickerCallback pageCallback;

    public AndSelectCircleView(Context context) { this(context, null); }

    public AndSelectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setOnCheckedChangeListener(new RadioPageListener(this));
    }

    public void setPageCount(int count) {
        removeAllViews();
        // 6dp dots with 3dp margins on each side; at density 3 that is 18 px dots and 9 px
        // margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            RadioButton dot = new RadioButton(getContext());
            dot.setId(i);
            // Removes the standard radio circle, so only the oval background shows.
            dot.setButtonDrawable(null);
            StateListDrawable bg = new StateListDrawable();
            // The checked state has to be added first: a StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            bg.addState(new int[]{android.R.attr.state_checked}, oval(0xFFFFFFFF));
            bg.addState(new int[]{}, oval(0x66FFFFFF));
            dot.setBackground(bg);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // With 0 or 1 pages there is nothing to switch between, so the dots are hidden.
        setVisibility(count > 1 ? VISIBLE : GONE);
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** Marks page [index] without moving the pager again. */
    public void select(int index) {
        // Skips the work when this page is already marked, for example when onPageSelected repeats
        // the current page.
        if (getCheckedRadioButtonId() == index) return;
        // The checked-change listener runs inside check while pageCallback is null; the saved
        // callback is restored afterwards.
        BirthdayPickerCallback callback = pageCallback;
        pageCallback = null;
        check(index);
        pageCallback = callback;
    }
}
