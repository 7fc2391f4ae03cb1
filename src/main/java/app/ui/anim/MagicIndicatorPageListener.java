/*
 * Bridges ViewPager2 page callbacks to a MagicIndicator. It forwards each scroll-state change,
 * scroll offset and selection to whatever navigator the indicator holds at that moment.
 */
package app.ui.anim;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator indicator) {

        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // super runs first, so the base callback's handling happens before forwarding.
        super.onPageScrollStateChanged(state);
        // The navigator is looked up on every event rather than stored, so one set later is picked
        // up and a missing one skips the event.
        var pageChangeListener = indicator.getNavigator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        var pageChangeListener = indicator.getNavigator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        var pageChangeListener = indicator.getNavigator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
