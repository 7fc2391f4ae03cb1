package com.ui.view.gridpager;

import android.content.Context;
import android.util.AttributeSet;

/** GridViewPager variant on a dark panel: cells stay white (ModeClickListener mode 15). */
public class GridViewPagerBuzz extends GridViewPager {
    public GridViewPagerBuzz(Context context) { super(context); }

    public GridViewPagerBuzz(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override protected int clickMode() { return 15; }
}
