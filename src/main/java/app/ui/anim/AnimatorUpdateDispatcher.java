/*
 * Applies each animation frame to a target chosen by kind. Kind 0 redraws progress on a
 * CustomCircleProgressBar, kind 1 sets the horizontal scroll of a TabLayout, kind 4 redraws a
 * View, and kind 6 sets the elevation of a MaterialShapeDrawable.
 */
package app.ui.anim;


import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.CustomCircleProgressBar;



public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;

    public final int kind;

    public AnimatorUpdateDispatcher(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator's value type must match the kind, float for 0 and 6 and int for 1, or the
        // cast throws. Other kinds do nothing.
        switch (kind) {
            case 0 -> {
                float valuee = (float) animation.getAnimatedValue();
                CustomCircleProgressBar view = (CustomCircleProgressBar) target;
                view.animatedProgress = valuee;
                // 重新执行onDraw方法再次绘制
                view.postInvalidate();
            }
            case 1 -> {
                int value = (int) animation.getAnimatedValue();
                ((TabLayout) target).scrollTo(value, 0);
            }
            case 4 -> ((View) target).invalidate();
            case 6 -> {
                float value = (float) animation.getAnimatedValue();
                ((MaterialShapeDrawable) target).setElevation(value);
            }
        }
    }

}
