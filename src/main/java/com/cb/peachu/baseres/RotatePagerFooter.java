/*
 * A load-more footer for SmartRefreshLayout that shows only a 24dp spinning progress bar drawn
 * with loading_anim. The bar is horizontally centered, with 12dp above it and 76dp below. The
 * footer stays fixed behind the content, which slides up to reveal it. It ignores the drag, move
 * and state callbacks, and clears the bar's animation when loading ends.
 */
package com.cb.peachu.baseres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.session.ViewUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RotatePagerFooter extends RelativeLayout implements RefreshFooter {
    public final ProgressBar progressBar;

    @Override
    public final boolean setNoMoreData(boolean b) {
        return b;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onInitialized(RefreshKernel refreshKernel, int i, int i2) {
    }

    @Override
    public void setPrimaryColors(int... iArr) {
    }

    public RotatePagerFooter(Context context) {
        this(context, null);
    }

    public RotatePagerFooter(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance gets the progress bar.
     */
    public RotatePagerFooter(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ProgressBar progressBar = new ProgressBar(context);
        this.progressBar = progressBar;
        progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_anim));
        // The -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height are replaced at once by the
        // fixed 24dp size below.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.width = ViewUtils.dpToPx(context, 24.0f);
        layoutParams.height = ViewUtils.dpToPx(context, 24.0f);
        layoutParams.topMargin = ViewUtils.dpToPx(context, 12.0f);
        // If the footer wraps its content, its height comes to 12 + 24 + 76 = 112dp.
        layoutParams.bottomMargin = ViewUtils.dpToPx(context, 76.0f);
        // 14 is RelativeLayout.CENTER_HORIZONTAL, so unlike the header the bar is centered only
        // across, and the margins fix its vertical place.
        layoutParams.addRule(14);
        addView(progressBar, layoutParams);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps the footer in place behind the content, which slides up to reveal it.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public final void onReleased(RefreshLayout refreshLayout, int i, int i2) {
    }

    @Override
    public final void onMoving(boolean z, float f, int i, int i2, int i3) {
    }

    @Override
    public final void onHorizontalDrag(float f, int i, int i2) {
    }

    @Override
    public final int onFinish(RefreshLayout refreshLayout, boolean z) {
        this.progressBar.clearAnimation();
        // The return value is the finish delay in milliseconds; 0 means none.
        return 0;
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int i, int i2) {
    }
}
