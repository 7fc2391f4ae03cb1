// Stand-in for MagicIndicator's CommonNavigator: title views laid out in a row (equal weights in adjust mode), the indicator drawn below them, selection passed on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) { super(context); }

    public CommonNavigatorAdapter getAdapter() { return mAdapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) adapter.setObserver(this::init);
        init();
    }

    public boolean isAdjustMode() { return mAdjustMode; }

    public void setAdjustMode(boolean adjustMode) { mAdjustMode = adjustMode; }

    public IPagerTitleView getPagerTitleView(int index) {
        return mTitleContainer == null ? null : (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void init() {
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        if (mAdjustMode) addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) return;
        int n = mAdapter.getCount();
        for (int i = 0; i < n; i++) {
            IPagerTitleView t = mAdapter.getTitleView(getContext(), i);
            if (t instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) t, lp);
            }
        }
        // The indicator is never handed the titles' positions (the library passes them through
        // onPositionDataProvide), so it has to find the title row itself when drawing.
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (n > 0) select(Math.min(mSelected, n - 1));
    }

    /**
     * Selecting never scrolls the row to bring the chosen title into view, as the library's
     * navigator does in scroll mode.
     */
    private void select(int position) {
        mSelected = position;
        int n = mTitleContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            IPagerTitleView t = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) t.onSelected(i, n); else t.onDeselected(i, n);
        }
    }

    /**
     * Unlike CommonNavigator, scrolling reaches only the indicator: title views never get onEnter
     * or onLeave here.
     */
    @Override public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, offset, offsetPixels);
    }

    @Override public void onPageSelected(int position) {
        if (mTitleContainer != null && position >= 0 && position < mTitleContainer.getChildCount()) select(position);
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override public void onPageScrollStateChanged(int state) { if (mIndicator != null) mIndicator.onPageScrollStateChanged(state); }

    @Override public void onAttachToMagicIndicator() { init(); }

    @Override public void notifyDataSetChanged() { init(); }
}
