/*
 * Wraps a full-width TabLayout and hides its built-in indicator, so each tab added through addTab
 * shows a custom view instead: a title with a small bar under it. customViewList keeps those
 * custom views in tab order. A TabIndicatorListener is added in the constructor, and
 * setupWithViewPager adds a ViewPagerTabListener, so both get selection events.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.anim.TabIndicatorListener;
import app.ui.anim.ViewPagerTabListener;

/** TabLayout whose tabs are a title (tab_item_text) over an indicator bar (tab_item_indicator). */
public class EnhanceTabLayout extends FrameLayout {
    public final TabLayout tabLayout;
    public int selectedTextColor = 0xFF333333, unselectedTextColor = 0xFF999999, indicatorColor = 0xFF7C31FD;
    private final List<View> customViewList = new ArrayList<>();

    public EnhanceTabLayout(Context context) { this(context, null); }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        // Zero height hides the stock indicator, leaving the tab_item_indicator bar as the only
        // one shown.
        tabLayout.setSelectedTabIndicatorHeight(0);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabLayout.addOnTabSelectedListener(new TabIndicatorListener(this));
    }

    public List<View> getCustomViewList() { return customViewList; }

    public void addTab(String title) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setId(R.id.tab_item_text);
        text.setText(title);
        // Each new tab starts in the unselected style.
        text.setTextColor(unselectedTextColor);
        View indicator = new View(getContext());
        indicator.setId(R.id.tab_item_indicator);
        // INVISIBLE keeps the bar's 3 dp of height, so the title does not shift when the bar is
        // shown.
        indicator.setVisibility(View.INVISIBLE);
        float d = getResources().getDisplayMetrics().density;
        item.addView(text);
        // The bar is 16 dp by 3 dp, e.g. 48 by 9 px at density 3.
        item.addView(indicator, new LinearLayout.LayoutParams((int) (16 * d), (int) (3 * d)));
        // The view is listed before tabLayout.addTab, which selects the first tab added and can
        // notify listeners, and the list index matches the tab index.
        customViewList.add(item);
        tabLayout.addTab(tabLayout.newTab().setCustomView(item));
    }

    /** Tab selection moves the pager; page swipes select the tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, this));
        // The page listener selects the tab on swipes, and the tab listener above moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
