/*
 * Shows items as pages of grid cells, with a row of page dots underneath. Callers set itemCount,
 * rowCount, columnCount and the binders, then call refresh. refresh computes the page count and
 * installs a new PagerAdapter, which builds a page's cells only when the pager instantiates that
 * page. Page changes are sent to the dot view, and the dot view gets a BirthdayPickerCallback
 * built from this view and the page count. Subclasses override clickMode to choose the
 * ModeClickListener mode used on every cell.
 */
package com.ui.view.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ui.view.R;
import com.ui.view.gridpager.view.AndSelectCircleView;

import app.picker.BirthdayPickerCallback;
import app.ui.callbacks.ModeClickListener;

/**
 * Pages of grid cells (columnCount x rowCount per page) with page dots. Each cell is an icon with
 * a badge, a name and a price; the binders fill them and a tap selects the cell.
 */
public class GridViewPager extends LinearLayout {
    /**
     * Runs on each new cell's icon before GridItemBinder, so GridItemBinder can overwrite what
     * this sets.
     */
    public interface ImageBinder { void bindImage(ImageView image); }

    /**
     * Called each time a cell is built, with the item's absolute index across all pages; a page
     * built again calls it again.
     */
    public interface GridItemBinder {
        void bindItem(ImageView icon, ImageView badge, TextView price, TextView name, LinearLayout cell, int position);
    }

    public interface GridItemClickListener { void onGridItemClick(int position); }

    public final ViewPager viewPager;
    public final AndSelectCircleView indicator;
    public boolean isLoop;
    public View selectedView;
    /**
     * Read by refresh and cell, so set these before refresh; the defaults give 2 x 4 = 8 cells per
     * page.
     */
    public int itemCount, rowCount = 2, columnCount = 4;
    public ImageBinder imageBinder;
    public GridItemBinder gridItemBinder;
    public GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) { this(context, null); }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // Gives the pager a unique id, which the framework uses to save and restore its state.
        viewPager.setId(View.generateViewId());
        // The height is computed once here, while rowCount is still 2 (200dp), so changing
        // rowCount later does not resize the pager.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(100) * rowCount));
        indicator = new AndSelectCircleView(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, dp(16)));
        // Keeps the dots in step with swipes; select returns early if that dot is already checked.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { indicator.select(position); }
        });
    }

    /**
     * Truncates toward zero, so 100dp at density 2.75 gives 275 px.
     */
    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    /** The ModeClickListener mode that highlights a tapped cell. */
    protected int clickMode() { return 13; }

    /** Rebuilds the pages for itemCount cells; the selection is cleared. */
    public void refresh() {
        selectedView = null;
        final int perPage = rowCount * columnCount;
        // Ceiling division: 9 items at 8 per page gives (9 + 7) / 8 = 2 pages, and 0 items gives 0
        // pages.
        final int pages = (itemCount + perPage - 1) / perPage;
        // A new adapter makes the pager drop and rebuild every page, so all binders run again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages; }

            // instantiateItem returns the GridLayout itself as the page key, so identity is the
            // test.
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }

            @NonNull @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                GridLayout grid = new GridLayout(getContext());
                grid.setColumnCount(columnCount);
                // Fills only this page's slice; on page 1 with 9 items, i runs from 8 up to min(9,
                // 16), giving one cell.
                for (int i = page * perPage; i < Math.min(itemCount, (page + 1) * perPage); i++) grid.addView(cell(i));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object o) { container.removeView((View) o); }
        });
        indicator.pageCallback = new BirthdayPickerCallback(this, pages, 0);
        indicator.setPageCount(pages);
        // Dot ids equal page indexes, so page 0 is marked; with no pages there is no dot to check.
        if (pages > 0) indicator.select(0);
    }

    private View cell(final int position) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext()), badge = new ImageView(getContext());
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(48), dp(48)));
        iconBox.addView(badge, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.END));
        TextView name = new TextView(getContext()), price = new TextView(getContext());
        // Every cell reuses these two ids, so an id lookup has to start from a single cell, not
        // from the pager.
        name.setId(R.id.tv_gift_name);
        price.setId(R.id.tv_gift_price);
        cell.addView(iconBox);
        cell.addView(name);
        cell.addView(price);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // Divides the screen width, not this view's width: 1080 px over 4 columns gives 270 px per
        // cell.
        lp.width = getResources().getDisplayMetrics().widthPixels / columnCount;
        lp.height = dp(100);
        cell.setLayoutParams(lp);
        if (imageBinder != null) imageBinder.bindImage(icon);
        if (gridItemBinder != null) gridItemBinder.bindItem(icon, badge, price, name, cell, position);
        // clickMode is read when the cell is built, so a subclass override applies to every cell.
        final ModeClickListener highlight = new ModeClickListener(this, clickMode());
        // The highlight listener runs before the caller's listener, for the same position.
        cell.setOnClickListener(v -> {
            highlight.onClick(v);
            if (gridItemClickListener != null) gridItemClickListener.onGridItemClick(position);
        });
        return cell;
    }
}
