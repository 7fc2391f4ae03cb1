/*
 * Material-style pull-to-refresh header: a 40 dp circle holding a progress drawable, optionally
 * drawn over a filled Bezier "wave". The refresh layout drives it: onMoving maps the drag offset
 * to the circle's position, alpha, arc trim, arrow scale and rotation, and to the wave shape.
 * onStartAnimator spins the drawable, and onFinish stops it and shrinks the circle. onStateChanged
 * resets the circle when the state's ordinal is 1. mState and mFinished, shared across these
 * callbacks, decide when onMoving may still move the circle.
 */
package com.library.common.view.smart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import progress.MaterialProgressConfig;
import progress.MaterialProgressDrawable;

import display.DensityUtil;

import com.library.common.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * MaterialDesign风格的水滴下拉头
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    // mWaveBaseline is the drag depth capped at the header height, and mWaveOffset is how far the
    // drag overshoots that height. dispatchDraw reads both.
    public int mWaveOffset;
    public int mWaveBaseline;
    public final Path mWavePath;
    public final Paint mWavePaint;
    public final CircleImageView mCircleView;
    public final MaterialProgressDrawable mProgress;
    public final int mCircleSize;
    // Set by onFinish so that a later onMoving does not pull the stopped circle back into view.
    public boolean mFinished;
    public RefreshState mState;
    public boolean mShowBezierWave = false;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final MaterialHeader thisView = this;
        // MatchLayout makes the header span the space revealed by the pull.
        mSpinnerStyle = SpinnerStyle.MatchLayout;

        thisView.setMinimumHeight(DensityUtil.dp2px(100f));
        mProgress = new MaterialProgressDrawable(thisView);
        int[] colors = {0xFF0099CC, 0xFFFF4444, 0xFF669900, 0xFFAA66CC, 0xFFFF8800};
        mProgress.config.colors = colors;
        mProgress.config.colorIndex = 0;
        mProgress.config.currentColor = colors[0];
        mCircleView = new CircleImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        mCircleView.setElevation(4f * density);
        circle.getPaint().setColor(0xFFFAFAFA);
        mCircleView.setBackground(circle);
        mCircleView.setImageDrawable(mProgress);
        // The circle starts fully transparent and only fades in through onMoving.
        mCircleView.setAlpha(0f);
        addView(mCircleView);
        // 40 dp in pixels, for example 120 px at density 3. It sets both the measured circle size
        // and the fade-in distance.
        mCircleSize = (int) (40f * density);

        mWavePath = new Path();
        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mWavePaint.setStyle(Paint.Style.FILL);

        // The srl-prefixed attributes are read first, and the mh-prefixed ones then override any
        // of them that are present.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);
        mShowBezierWave = ta.getBoolean(R.styleable.MaterialHeader_srlShowBezierWave, mShowBezierWave);
        boolean scrollableWhenRefreshing = ta.getBoolean(R.styleable.MaterialHeader_srlScrollableWhenRefreshing, true);

        mWavePaint.setColor(ta.getColor(R.styleable.MaterialHeader_srlPrimaryColor, 0xFF11BBFF));
        if (ta.hasValue(R.styleable.MaterialHeader_srlShadowRadius)) {
            mWavePaint.setShadowLayer(ta.getDimensionPixelOffset(R.styleable.MaterialHeader_srlShadowRadius, 0), 0, 0,
                    ta.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xff000000));
            // The software layer is turned on whenever a shadow radius is set, so the paint's
            // shadow layer is drawn.
            thisView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mShowBezierWave = ta.getBoolean(R.styleable.MaterialHeader_mhShowBezierWave, mShowBezierWave);
        scrollableWhenRefreshing = ta.getBoolean(R.styleable.MaterialHeader_mhScrollableWhenRefreshing, scrollableWhenRefreshing);
        if (ta.hasValue(R.styleable.MaterialHeader_mhPrimaryColor)) {
            mWavePaint.setColor(ta.getColor(R.styleable.MaterialHeader_mhPrimaryColor, 0xFF11BBFF));
        }
        if (ta.hasValue(R.styleable.MaterialHeader_mhShadowRadius)) {
            mWavePaint.setShadowLayer(ta.getDimensionPixelOffset(R.styleable.MaterialHeader_mhShadowRadius, 0), 0, 0,
                    ta.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xff000000));
            thisView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ta.recycle();

    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View circleView = mCircleView;
        mState = newState;
        // RefreshState ordinal 1
        if (newState.ordinal() == 1) {
            mFinished = false;
            mCircleView.setVisibility(View.VISIBLE);
            circleView.setTranslationY(0);
            circleView.setScaleX(1f);
            circleView.setScaleY(1f);
        }
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        final View circleView = mCircleView;
        mProgress.stop();
        // The circle animates to zero scale, and returning 0 asks for no extra delay before the
        // header closes.
        circleView.animate().scaleX(0).scaleY(0);
        mFinished = true;
        return 0;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (mShowBezierWave) {
            final Path path = mWavePath;
            final int offset = mWaveOffset;
            final int baseline = mWaveBaseline;
            final int width = getMeasuredWidth();
            path.reset();
            // The path runs from the top-left down to the baseline, curves across to the right
            // edge, and closes along the top. Its control point sits 1.9× the overshoot below the
            // baseline. For example, with baseline 100 and offset 50, the control y is 195.
            // Drawing happens before super.dispatchDraw, so the circle sits on top of the wave.
            path.lineTo(0, baseline);
            path.quadTo(width / 2f, baseline + offset * 1.9f, width, baseline);
            path.lineTo(width, 0);
            canvas.drawPath(path, mWavePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.start();
    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Without a wave, false is passed to the kernel for this header, so content translation is
        // turned off for it.
        if (!mShowBezierWave) {
            kernel.requestDefaultTranslationContentFor(this, false);
        }
        if (isInEditMode()) {
            // In the editor preview, a half-height baseline makes onLayout show the circle as if
            // pulled.
            mWaveOffset = mWaveBaseline = height / 2;
        }
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // During Refreshing the drag neither reshapes the wave nor moves the circle.
        if (mState == RefreshState.Refreshing) {
            return;
        }
        if (mShowBezierWave) {
            // Example: with height 100 and offset 150, the baseline is 100 and the overshoot is
            // 50.
            mWaveBaseline = Math.min(offset, height);
            mWaveOffset = Math.max(0, offset - height);
            postInvalidate();
        }
        final MaterialProgressDrawable drawable = mProgress;
        // && binds tighter, so this runs while dragging, or once released if the drawable is not
        // running and not finished.
        if (isDragging || !drawable.isRunning() && !mFinished) {
            if (mState != RefreshState.Refreshing) { // 如果正在刷新，则不绘制
                // Example with height 100 and offset 80: dragPercent is 0.8 and adjustedPercent is
                // (0.8−0.4)·5/3 ≈ 0.667. extraOS is −20, so the tension is 0. endTrim ≈ 0.533,
                // arrowScale ≈ 0.667 and rotation ≈ (−0.25+0.267)·0.5 ≈ 0.008.
                float originalDragPercent = 1f * offset / height;

                float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                float adjustedPercent = (float) Math.max(dragPercent - .4, 0) * 5 / 3;
                float extraOS = Math.abs(offset) - height;
                float slingshotDist = height;
                // Overshoot is capped at twice the height. For example, offset 150 gives
                // tensionSlingshotPercent 0.5, tensionPercent (0.125−0.0156)·2 ≈ 0.219 and
                // rotation ≈ 0.294.
                float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                float strokeStart = adjustedPercent;
                drawable.showArrow(true);
                final MaterialProgressConfig config = drawable.config;
                config.startTrim = 0f;
                config.endTrim = Math.min(.8f, strokeStart * .8f);
                drawable.invalidateSelf();
                float arrowScale = Math.min(1f, adjustedPercent);
                if (config.arrowScale != arrowScale) {
                    config.arrowScale = arrowScale;
                    drawable.invalidateSelf();
                }
                float rotation = (-0.25f + .4f * adjustedPercent + tensionPercent * 2) * .5f;
                config.rotation = rotation;
                drawable.invalidateSelf();
            }
            final View circleView = mCircleView;
            // onLayout puts the circle just above the top edge, so this translation pulls it down.
            // Example with a 120 px circle: offset 80 gives 80, and offset 300 gives min(300, 210)
            // = 210.
            circleView.setTranslationY(Math.min(offset, offset / 2f + mCircleSize / 2f));
            // Alpha reaches 1 once the offset is a quarter of the circle size, for example 30 px
            // for a 120 px circle.
            circleView.setAlpha(Math.min(1, offset * 4f / mCircleSize));
        }
    }

    @Override
    public final void onLayout(boolean isContentLayout, int l, int t, int r, int b) {
        // The layout stops if the circle has been removed.
        if (getChildCount() == 0) {
            return;
        }
        final View circleView = mCircleView;
        final int width = getMeasuredWidth();
        final int circleWidth = circleView.getMeasuredWidth();
        final int circleHeight = circleView.getMeasuredHeight();
        // In the editor the circle is centred on the preview baseline with a full arc and arrow.
        // Otherwise it is centred horizontally and laid out just above the top edge, from
        // −circleHeight to 0.
        if (isInEditMode() && mWaveBaseline > 0) {
            int top = mWaveBaseline - circleHeight / 2;
            circleView.layout((width / 2 - circleWidth / 2), top,
                    (width / 2 + circleWidth / 2), top + circleHeight);
            final MaterialProgressDrawable drawable = mProgress;
            drawable.showArrow(true);
            final MaterialProgressConfig config = drawable.config;
            config.startTrim = 0f;
            config.endTrim = .8f;
            drawable.invalidateSelf();
            if (config.arrowScale != 1f) {
                config.arrowScale = 1f;
                drawable.invalidateSelf();
            }
            circleView.setAlpha(1);
            circleView.setVisibility(View.VISIBLE);
        } else {
            circleView.layout((width / 2 - circleWidth / 2), -circleHeight,
                    (width / 2 + circleWidth / 2), 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used, ignoring the mode, and the circle is always measured as an
        // exact mCircleSize square.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        mCircleView.measure(MeasureSpec.makeMeasureSpec(mCircleSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mCircleSize, MeasureSpec.EXACTLY));
    }

    /**
     * 设定主题颜色
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used, to paint the wave. An empty array leaves the color
        // unchanged.
        if (colors.length > 0) {
            mWavePaint.setColor(colors[0]);
        }
    }
}
