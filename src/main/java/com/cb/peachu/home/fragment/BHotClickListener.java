/*
 * Routes clicks from several views of a BHotFragment to the matching static handler, chosen by the
 * index fixed at construction, so one listener class serves all five targets.
 */
package com.cb.peachu.home.fragment;

import android.view.View;

public final class BHotClickListener implements View.OnClickListener {

    public final int index;
    public final BHotFragment fragment;

    public BHotClickListener(BHotFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0 to 3, for example 7 or -1, falls to the default and runs
        // onDayBoxStatusClick.
        switch (index) {
            case 0:
                BHotFragment.onRankClick(fragment, view);
                return;
            case 1:
                BHotFragment.onFilterBtnClick(fragment, view);
                return;
            case 2:
                BHotFragment.onFilterTvClick(fragment, view);
                return;
            case 3:
                BHotFragment.onDayBoxClick(fragment, view);
                return;
            default:
                BHotFragment.onDayBoxStatusClick(fragment, view);
        }
    }
}
