// Stand-in for MagicIndicator's SimplePagerTitleView: a centred TextView switching between normal and selected colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor, mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(p, 0, p, 0);
        // No end ellipsis is set here, unlike the library's title, which also calls setEllipsize
        // with END.
        setSingleLine();
    }

    @Override public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }

    @Override public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }

    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { }

    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { }

    public int getSelectedColor() { return mSelectedColor; }

    public void setSelectedColor(int c) { mSelectedColor = c; }

    public int getNormalColor() { return mNormalColor; }

    public void setNormalColor(int c) { mNormalColor = c; }
}
