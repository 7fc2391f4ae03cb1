package app.ui.anim;

import app.progress.ProgressAnimator;
import app.anim.AnimatedTarget;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ui.view.CustomCircleProgressBar;

import java.lang.ref.WeakReference;

import moe.codeest.enviews.ENDownloadView;

/**
 * One listener serves many targets; the kind decides the cast, so the target type must match its
 * kind.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;

    public final int kind;

    public AnimatorUpdateDispatcher(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0 -> {
                // Kinds 0, 2, 3 and 6 expect float animated values, while 1 and 7 expect int; a
                // mismatch throws ClassCastException.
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
            case 2 -> {
                float floatValue = (float) animation.getAnimatedValue();
                com.google.android.material.textfield.c_2 passwordEditText = (com.google.android.material.textfield.c_2) target;
                passwordEditText.c.setAlpha(floatValue);
            }
            case 3 -> {
                float value = (float) animation.getAnimatedValue();
                ((TextInputLayout) target).Z0.n(value);
            }
            case 4 -> ((View) target).invalidate();
            case 5 -> {
                // Kinds 5 and 8 read the animated fraction rather than the value, so the
                // animator's value range does not matter to them.
                var fraction = animation.getAnimatedFraction();
                var animator = (ProgressAnimator) target;
                // setProgress is skipped when the fraction has not changed.
                if (animator.progress != fraction) {
                    animator.setProgress(fraction);
                }
            }
            case 6 -> {
                float value = (float) animation.getAnimatedValue();
                ((MaterialShapeDrawable) target).setElevation(value);
            }
            case 7 -> {
                int scrimAlpha = (int) (animation.getAnimatedValue());
                ((CollapsingToolbarLayout) target).setScrimAlpha(scrimAlpha);
            }
            case 8 -> {
                var animatedFraction = animation.getAnimatedFraction();
                var view = (ENDownloadView) target;
                view.F = animatedFraction;
                view.invalidate();
            }
            case 9 -> {
                var dAnim = (AnimatedTarget) target;
                if (dAnim.listener != null) {
                    dAnim.listener.onUpdate(dAnim.source.getValue());
                }
            }
            // Kind 10, and any other unlisted kind, expects a WeakReference to an SVGAImageView;
            // nothing happens once the view is collected.
            default -> {
                var view = ((WeakReference<SVGAImageView>) target).get();
                if (view != null) {
                    SVGAImageView.c(view, animation);
                }
            }
        }
    }

    /**
     * Holds the view weakly so that this listener does not keep it reachable.
     */
    public AnimatorUpdateDispatcher(SVGAImageView r) {
        kind = 10;
        target = new WeakReference<>(r);
    }
}
