/*
 * Scales the title smoothly between MIN_SCALE and full size as the pager moves. It also swaps
 * between a selected and a normal typeface when the title is selected or deselected, after the
 * base class handles the same event.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** Pager title that grows while selected and switches between a selected and a normal typeface. */
public class ScaleTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.85f;
    private Typeface selectTypeface = Typeface.DEFAULT_BOLD, normalTypeface = Typeface.DEFAULT;

    public ScaleTitleView(Context context) { super(context); }

    public void setSelectTypeface(Typeface typeface) { selectTypeface = typeface; }

    public void setNormalTypeface(Typeface typeface) { normalTypeface = typeface; }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(selectTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(normalTypeface);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Scale runs from 0.85 at enterPercent 0 through 0.925 at 0.5 to 1 at 1.
        setScaleX(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
        // Copying X into Y keeps the scale uniform.
        setScaleY(getScaleX());
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The reverse of onEnter: leavePercent 0 gives 1, and 1 gives 0.85.
        setScaleX(1 - (1 - MIN_SCALE) * leavePercent);
        setScaleY(getScaleX());
    }
}
