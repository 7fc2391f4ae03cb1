/*
 * Draws a gradient band, half the view's width, over the children at maskOffset, while a repeating
 * 1500 ms ValueAnimator sends its updates to a ShimmerAnimationListener given -mask and mask. If
 * the view has no width yet, startShimmerAnimation registers a PreDrawListener and returns.
 * stopShimmer, also called on detach, removes a pending listener, cancels the animator and redraws
 * without the band.
 */
package com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.ui.anim.PreDrawListener;
import app.ui.anim.ShimmerAnimationListener;

/** Frame that sweeps a light band across its children while the shimmer runs. */
public class ShimmerLayout extends FrameLayout {
    public int maskOffset;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShimmerLayout(Context context) { this(context, null); }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * At least 1, so the band never has zero width; a 1 px view gives 1 / 2 = 0, raised to 1.
     */
    private int maskWidth() { return Math.max(1, getWidth() / 2); }

    /** Starts once the view has a size: before the first layout it waits for the next pre-draw. */
    public void startShimmerAnimation() {
        // A running animator makes repeat calls no-ops.
        if (animator != null) return;
        if (getWidth() == 0) {
            // Only one pre-draw listener is registered, however often this is called before
            // layout.
            if (preDrawListener == null) {
                preDrawListener = new PreDrawListener(this, 0);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
            return;
        }
        preDrawListener = null;
        int mask = maskWidth();
        // The range runs from 0 to width plus band, e.g. 0 to 600 for a 400 px view with a 200 px
        // band.
        animator = ValueAnimator.ofInt(0, getWidth() + mask);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerAnimationListener(this, -mask, mask));
        animator.start();
    }

    public void startShimmer() { startShimmerAnimation(); }

    public void stopShimmer() {
        if (preDrawListener != null) {
            // Removing the listener stops a deferred start from happening after stop.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With animator now null, the redraw leaves the band out.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The band is drawn only while the animator exists, and after super.dispatchDraw, so it
        // sits on top of the children.
        if (animator == null) return;
        int mask = maskWidth();
        // A new shader is built each frame from the current width and maskOffset: transparent at
        // both edges, peaking in the middle.
        paint.setShader(new LinearGradient(maskOffset, 0, maskOffset + mask, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(maskOffset, 0, maskOffset + mask, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
