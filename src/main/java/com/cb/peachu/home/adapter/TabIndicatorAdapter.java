/*
 * Supplies a MagicIndicator CommonNavigator with a fixed number of tabs that have no visible
 * titles and a single white rounded line indicator. The count comes from the constructor and never
 * changes afterwards, so later changes to a pager's page count are not reflected here.
 */
package com.cb.peachu.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cb.peachu.home.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import app.session.ViewUtils;

public final class TabIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Number of tabs reported by getCount, fixed for the adapter's lifetime.
     */
    public final int pageCount;

    public TabIndicatorAdapter(int i) {
        this.pageCount = i;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setLineHeight(ViewUtils.dpToPx(context, 3.0f));
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.white));
        linePagerIndicator.setRoundRadius(ViewUtils.dpToPx(context, 4.0f));
        return linePagerIndicator;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int i) {
        // Each tab gets a fresh DummyPagerTitleView, so tabs show no title content and only the
        // line marks the current page.
        return new DummyPagerTitleView(context);
    }
}
