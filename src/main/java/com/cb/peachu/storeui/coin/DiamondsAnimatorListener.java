/*
 * Forwards each animation frame to a static DiamondsActivity method together with the stored view,
 * so one class serves two animators.
 */
package com.cb.peachu.storeui.coin;

import android.animation.ValueAnimator;
import android.view.View;

public final class DiamondsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    public DiamondsAnimatorListener(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 applies the rotation update; any other value applies the scale update.
        switch (this.type) {
            case 0:
                DiamondsActivity.onRotationAnimUpdate(this.view, valueAnimator);
                return;
            default:
                DiamondsActivity.onScaleAnimUpdate(this.view, valueAnimator);
                return;
        }
    }
}
