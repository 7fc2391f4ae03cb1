/*
 * Sends a click to RankFragment's onWeekClick when index is 0 and to onMonthClick for any other
 * index, so one class covers both buttons.
 */
package com.cb.peachu.home.fragment;

import android.view.View;

public final class RankFragmentClickListener implements View.OnClickListener {

    public final int index;
    public final RankFragment fragment;

    public RankFragmentClickListener(RankFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                RankFragment.onWeekClick(fragment, view);
                return;
            default:
                RankFragment.onMonthClick(fragment, view);
        }
    }
}
