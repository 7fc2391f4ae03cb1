// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title (its horizontal position comes from the title row).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0, MODE_WRAP_CONTENT = 1, MODE_EXACTLY = 2;
    private int mMode;
    private float mLineHeight, mLineWidth, mRoundRadius, mYOffset, mOffset;
    private int mPosition;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override protected void onDraw(Canvas canvas) {
        View row = getParent() instanceof ViewGroup ? findRow((ViewGroup) getParent()) : null;
        if (row == null || !(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() <= mPosition) return;
        View t = ((ViewGroup) row).getChildAt(mPosition);
        // The line keeps the current title's width and slides by that width, instead of
        // interpolating toward the next title's edges as the library does.
        float left = t.getLeft() - row.getScrollX() + t.getWidth() * mOffset, right = left + t.getWidth();
        // Only EXACTLY narrows the line; WRAP_CONTENT spans the whole title just as MATCH_EDGE
        // does, whereas the library shrinks it to the title's content.
        if (mMode == MODE_EXACTLY) { float c = (left + right) / 2; left = c - mLineWidth / 2; right = c + mLineWidth / 2; }
        // The colour comes from the current position only; the library blends it toward the next
        // position's colour while the page scrolls.
        if (mColors != null && !mColors.isEmpty()) mPaint.setColor(mColors.get(mPosition % mColors.size()));
        float bottom = getHeight() - mYOffset;
        canvas.drawRoundRect(new RectF(left, bottom - mLineHeight, right, bottom), mRoundRadius, mRoundRadius, mPaint);
    }

    private View findRow(ViewGroup parent) {
        View first = parent.getChildAt(0);
        return first instanceof ViewGroup && !(first instanceof android.widget.LinearLayout) ? ((ViewGroup) first).getChildAt(0) : first;
    }

    @Override public void onPageScrolled(int position, float offset, int offsetPixels) { mPosition = position; mOffset = offset; invalidate(); }

    @Override public void onPageSelected(int position) { mPosition = position; mOffset = 0; invalidate(); }

    @Override public void onPageScrollStateChanged(int state) { }

    public int getMode() { return mMode; }

    public void setMode(int mode) { mMode = mode; }

    public float getLineHeight() { return mLineHeight; }

    public void setLineHeight(float v) { mLineHeight = v; }

    public float getLineWidth() { return mLineWidth; }

    public void setLineWidth(float v) { mLineWidth = v; }

    public float getRoundRadius() { return mRoundRadius; }

    public void setRoundRadius(float v) { mRoundRadius = v; }

    public float getYOffset() { return mYOffset; }

    public void setYOffset(float v) { mYOffset = v; }

    public void setColors(Integer... colors) { mColors = Arrays.asList(colors); }
}
