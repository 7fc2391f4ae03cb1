/*
 * Draws a circular progress arc, inset by a quarter of the smaller side and optionally tipped with
 * a triangular arrow, from the fields of its MaterialProgressConfig. start() runs an endless 1332
 * ms ValueAnimator that writes rotation and trim into that config and redraws, and each repeat
 * moves on to the next colour. stop() cancels the animator and resets the config. Each
 * invalidation also invalidates the parent view.
 */
package progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Material pull-to-refresh spinner: an arc (with an arrow while dragging) that spins while started. */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    /**
     * Public, mutable state: callers may set colors or arrowScale, while the running animator
     * overwrites rotation and the trims.
     */
    public final MaterialProgressConfig config = new MaterialProgressConfig();
    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final Path arrow = new Path();
    /**
     * Null while stopped; start() creates a new animator each time.
     */
    private ValueAnimator animator;

    public MaterialProgressDrawable(View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /**
     * Redraws only when the flag actually changes.
     */
    public void showArrow(boolean show) {
        if (config.showArrow != show) {
            config.showArrow = show;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // For 80x80 bounds: size 80, stroke 5 and inset 20, so the arc rect is 40x40.
        float size = Math.min(getBounds().width(), getBounds().height());
        float stroke = size / 16f, inset = size / 4f;
        paint.setStrokeWidth(stroke);
        // Reset to STROKE each frame, because the arrow pass below leaves the paint set to FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(config.currentColor);
        arc.set(getBounds());
        arc.inset(inset, inset);
        // Trims are fractions of a turn: startTrim 0, rotation 0.25 and endTrim 0.75 give start 90
        // and sweep 270 degrees, clockwise from 3 o'clock.
        float start = (config.startTrim + config.rotation) * 360, sweep = (config.endTrim - config.startTrim) * 360;
        // Keeps a one-degree stub visible instead of an empty arc.
        if (sweep == 0) sweep = 1;
        canvas.drawArc(arc, start, sweep, false, paint);
        if (config.showArrow && config.arrowScale > 0) {
            // The arrow sits at the arc's leading end, at angle start plus sweep and radius half
            // the arc width.
            double a = Math.toRadians(start + sweep);
            float r = arc.width() / 2, x = (float) (arc.centerX() + r * Math.cos(a)), y = (float) (arc.centerY() + r * Math.sin(a));
            // Half-width scales with stroke and arrowScale: stroke 5 and scale 1 give a triangle
            // 20 wide and 10 tall.
            float w = stroke * 2 * config.arrowScale;
            arrow.reset();
            arrow.moveTo(x - w, y);
            arrow.lineTo(x + w, y);
            arrow.lineTo(x, y + w);
            arrow.close();
            // save/restore confines the rotation to the arrow. Rotating by the end angle minus 90
            // turns the tip, which points down before rotation, outward from the centre along that
            // angle.
            canvas.save();
            canvas.rotate(start + sweep - 90, x, y);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrow, paint);
            canvas.restore();
        }
    }

    @Override
    public void start() {
        // A second start() while running is ignored, so only one animator exists at a time.
        if (isRunning()) return;
        showArrow(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One full turn per loop, because rotation follows the animated fraction from 0 to 1.
        animator.setDuration(1332);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            config.rotation = f;
            // startTrim stays 0, so the arc always begins at the rotation angle.
            config.startTrim = 0;
            // The arc swells and shrinks once per loop: 0.1 turn at the ends and 0.75 at f = 0.5,
            // that is 36 to 270 degrees.
            config.endTrim = 0.1f + 0.65f * (float) Math.sin(Math.PI * f);
            invalidateSelf();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                // The colour advances once per loop and wraps: with three colours the index runs
                // 0, 1, 2, 0.
                config.colorIndex = (config.colorIndex + 1) % config.colors.length;
                config.currentColor = config.colors[config.colorIndex];
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelled before the reset below, so the update listener stops writing into config.
        if (animator != null) animator.cancel();
        animator = null;
        config.rotation = config.startTrim = config.endTrim = 0;
        config.colorIndex = 0;
        // The colour returns to the first entry, matching colorIndex 0.
        config.currentColor = config.colors[0];
        showArrow(false);
        invalidateSelf();
    }

    /**
     * False after stop(), because the animator is then null.
     */
    @Override public boolean isRunning() { return animator != null && animator.isRunning(); }

    /**
     * The parent is also invalidated, so the host redraws even when no Drawable callback is set.
     */
    @Override public void invalidateSelf() { super.invalidateSelf(); parent.invalidate(); }

    /**
     * Alpha and the colour filter go to the single paint, so they affect the arc and the arrow
     * alike.
     */
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }

    /**
     * Reported translucent, since most of the bounds are left undrawn.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
