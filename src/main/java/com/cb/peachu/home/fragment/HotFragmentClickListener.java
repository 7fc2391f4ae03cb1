/*
 * Routes clicks from four HotFragment views to its static handlers, selecting the handler by the
 * index fixed at construction.
 */
package com.cb.peachu.home.fragment;

import android.view.View;

public final class HotFragmentClickListener implements View.OnClickListener {

    public final int index;
    public final HotFragment fragment;

    public HotFragmentClickListener(HotFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0, 1 and 2 map to filter, search and retry; any other value, including 3,
        // reaches onSortClick.
        switch (index) {
            case 0:
                HotFragment.onFilterClick(fragment, view);
                return;
            case 1:
                HotFragment.onSearchClick(fragment, view);
                return;
            case 2:
                HotFragment.onRetryClick(fragment, view);
                return;
            default:
                HotFragment.onSortClick(fragment, view);
        }
    }
}
