/*
 * Restyles the tabs of an EnhanceTabLayout when one is selected. The chosen tab's text and
 * indicator bar take the selected colors and the bar is shown. The other tabs get the unselected
 * text color and a hidden bar.
 */
package app.ui.anim;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ui.view.EnhanceTabLayout;
import com.ui.view.R;

public final class TabIndicatorListener implements TabLayout.OnTabSelectedListener {
    public final EnhanceTabLayout layout;

    public TabIndicatorListener(EnhanceTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        for (int i = 0; i < layout.tabLayout.getTabCount(); i++) {
            View customView = layout.tabLayout.getTabAt(i).getCustomView();
            // A tab without a custom view ends the loop, so later tabs keep their old styling.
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
                // INVISIBLE rather than GONE keeps the bar's space, so the tab text does not
                // shift.
                vIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {}
    @Override public void onTabReselected(TabLayout.Tab tab) {}
}
