// Stand-in for MagicIndicator's CommonNavigatorAdapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    /**
     * Holds a single observer, where the library keeps registered DataSetObservers that can be
     * added and removed.
     */
    Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void setObserver(Runnable r) { observer = r; }

    public final void notifyDataSetChanged() { if (observer != null) observer.run(); }
}
