/*
 * Moves a ShimmerLayout's mask with each animator frame.
 */
package app.ui.anim;

import android.animation.ValueAnimator;

import com.ui.view.ShimmerLayout;

public final class ShimmerAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ShimmerLayout view;

    public final int offset, extent;

    public ShimmerAnimationListener(ShimmerLayout view, int offset, int extent) {
        this.view = view;
        this.offset = offset;
        this.extent = extent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.maskOffset = (Integer) animation.getAnimatedValue() + offset;
        // Redraws only once the mask's far edge is at or past 0. For example, offset -200, extent
        // 100 and value 120 give -80 + 100 = 20, so it invalidates.
        if (view.maskOffset + extent >= 0) {
            view.invalidate();
        }
    }
}
