package com.cb.peachu.home.adapter;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Passes each ViewPager2 page event on to the object in the indicator's n field. The call is
 * skipped while that field is null.
 */
public final class IndicatorPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageChangeListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        f7.a_2 listener = this.indicator.n;
        if (listener != null) {
            listener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        f7.a_2 listener = this.indicator.n;
        if (listener != null) {
            listener.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        f7.a_2 listener = this.indicator.n;
        if (listener != null) {
            listener.onPageSelected(i);
        }
    }
}
