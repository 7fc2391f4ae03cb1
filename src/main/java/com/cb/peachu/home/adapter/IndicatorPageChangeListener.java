/*
 * Forwards the three ViewPager2 page callbacks to the navigator of a MagicIndicator, so the
 * indicator follows the pager's swipes and selections. Each callback first runs the base
 * implementation. It then looks up the navigator at call time rather than caching it, so a
 * navigator set after construction is still reached.
 */
package com.cb.peachu.home.adapter;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class IndicatorPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageChangeListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        IPagerNavigator listener = this.indicator.getNavigator();
        // With no navigator set yet, the event is dropped instead of throwing.
        if (listener != null) {
            listener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        IPagerNavigator listener = this.indicator.getNavigator();
        if (listener != null) {
            listener.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        IPagerNavigator listener = this.indicator.getNavigator();
        if (listener != null) {
            listener.onPageSelected(i);
        }
    }
}
