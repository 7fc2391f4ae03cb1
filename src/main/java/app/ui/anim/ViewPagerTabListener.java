/*
 * Keeps a ViewPager in step with tab selection and restyles the tab views of an EnhanceTabLayout.
 * The layout is held through a weak reference, so this listener does not keep it alive. Styling
 * matches the custom view list by index to the selected tab's position, using the same color and
 * indicator-visibility rules as TabIndicatorListener.
 */
package app.ui.anim;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ui.view.EnhanceTabLayout;
import com.ui.view.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;
    public final WeakReference layoutRef;

    public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout layout) {
        this.viewPager = viewPager;
        layoutRef = new WeakReference<EnhanceTabLayout>(layout);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        // The page switches before any styling, so it still happens when the custom view list is
        // null or empty.
        viewPager.setCurrentItem(pos);
        EnhanceTabLayout layout = (EnhanceTabLayout) layoutRef.get();
        List<View> views = layout.getCustomViewList();
        if (views == null) {
            return;
        } else if (views.size() == 0) {
            return;
        }

        // A null entry stops the loop, leaving the later views unstyled.
        for (int i = 0; i < views.size(); i++) {
            View customView = views.get(i);
            if (customView == null) {
                return;
            }

            TextView tvIndicator = customView.findViewById(R.id.tab_item_text);
            View vIndicator = customView.findViewById(R.id.tab_item_indicator);
            if (i == tab.getPosition()) {
                tvIndicator.setTextColor(layout.selectedTextColor);
                vIndicator.setBackgroundColor(layout.indicatorColor);
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                tvIndicator.setTextColor(layout.unselectedTextColor);
                vIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {}
    @Override public void onTabReselected(TabLayout.Tab tab) {}
}
