/*
 * Refresh header that shows one Lottie animation, 45 dp square, centred in a RelativeLayout that
 * is at least 40 dp tall. The refresh layout drives it through the RefreshHeader callbacks:
 * onReleased starts the looping animation and onFinish cancels it. Every other callback is empty,
 * so dragging neither moves nor scrubs the animation. setLottieAnimationFile must be given an
 * animation before playback shows anything.
 */
package com.library.common.view.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.session.ViewUtils;

/**
 * lottie loading 动画
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class LottieLoadingHeader extends RelativeLayout implements RefreshHeader {

    public final LottieAnimationView animationView;

    public LottieLoadingHeader(Context context) {
        this(context, null);
    }

    public LottieLoadingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The minimum height gives the refresh layout a header height of at least 40 dp to pull
        // against.
        setMinimumHeight(ViewUtils.dpToPx(context, 40f));

        animationView = new LottieAnimationView(context);
        // Loops until onFinish cancels it; playback starts in onReleased().
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // The MATCH_PARENT/WRAP_CONTENT values are overwritten on the next lines by a fixed 45 dp
        // square.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.width = ViewUtils.dpToPx(context, 45f);
        lp.height = ViewUtils.dpToPx(context, 45f);
        // CENTER_IN_PARENT keeps the square centred however tall the header becomes.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setTop(ViewUtils.dpToPx(context, 12f));
        this.addView(animationView, lp);

    }

    // The name is passed straight to LottieAnimationView.setAnimation, which loads it as an asset
    // file name.
    public void setLottieAnimationFile(String fileName) {
        animationView.setAnimation(fileName);
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header slides in along with the content as it is pulled.
        return SpinnerStyle.Translate;//不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Playback starts only once the user lets go, not while dragging.
        animationView.playAnimation();
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Cancelling stops the infinite loop, and returning 0 lets the layout close the header
        // with no extra delay.
        animationView.cancelAnimation();
        return 0;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // With horizontal drag unsupported, onHorizontalDrag below stays unused by the refresh
        // layout.
        return false;
    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int height) {

    }
}
