/*
 * Draws a full background ring in ringColor and, over it, a progressColor arc whose sweep follows
 * animatedProgress on a 0 to 100 scale. setProgress starts a ValueAnimator from the current
 * animatedProgress to the target, and its updates go to an AnimatorUpdateDispatcher of kind 0.
 */
package com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.anim.AnimatorUpdateDispatcher;

/** Ring progress (0-100) that animates from its current value to a new one. */
public class CustomCircleProgressBar extends View {
    public float animatedProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    public int ringColor = 0x33FFFFFF, progressColor = 0xFFFF4F7C;

    public CustomCircleProgressBar(Context context) { this(context, null); }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 4 dp in pixels, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress, long duration) {
        // Starting from animatedProgress makes a new call continue from the value currently shown.
        ValueAnimator animator = ValueAnimator.ofFloat(animatedProgress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the stroke inside the view; with an 8 px
        // stroke the inset is 4 px.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // -90 degrees is twelve o'clock, and the sweep is 360 * p / 100, so progress 25 gives 90
        // degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360 * animatedProgress / 100f, false, paint);
    }
}
