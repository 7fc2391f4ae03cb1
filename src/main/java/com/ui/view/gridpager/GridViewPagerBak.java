package com.ui.view.gridpager;

import android.content.Context;
import android.util.AttributeSet;

/** GridViewPager variant whose tapped cell keeps its text colours (ModeClickListener mode 14). */
public class GridViewPagerBak extends GridViewPager {
    public GridViewPagerBak(Context context) { super(context); }

    public GridViewPagerBak(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override protected int clickMode() { return 14; }
}
