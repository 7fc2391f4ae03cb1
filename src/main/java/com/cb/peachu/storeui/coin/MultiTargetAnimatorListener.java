package com.cb.peachu.storeui.coin;

import android.animation.ValueAnimator;

import com.cb.peachu.mine.activity.ChatCardActivity;

/**
 * One update listener reused across several screens. Type selects the handler, and target must be
 * an instance of that handler's class.
 */
public final class MultiTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    /**
     * Nothing checks obj against i here, so a mismatch surfaces as a ClassCastException on the
     * first animation frame.
     */
    public MultiTargetAnimatorListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // type selects which target class receives the animation update
        // Only ChatCardActivity builds this listener (type 6); the other screens animate with their own
        // update lambdas, so their cases here had no handler to reach.
        switch (this.type) {
            // Any type outside 0 to 5, including negatives, is treated as ChatCardActivity.
            default:
                ChatCardActivity.onAnimationUpdate((ChatCardActivity) this.target, valueAnimator);
                return;
        }
    }
}
