/*
 * A pull-to-refresh header for SmartRefreshLayout that shows only a 24dp spinning progress bar,
 * drawn with loading_anim and centered in a view at least 40dp tall. It moves down with the
 * content while pulled. It ignores the drag, move and state callbacks. When refreshing ends it
 * clears the bar's animation and asks for no extra delay.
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

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RotateHeader extends RelativeLayout implements RefreshHeader {
    public final ProgressBar progressBar;

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onInitialized(RefreshKernel refreshKernel, int i, int i2) {
    }

    public RotateHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance builds the
        // progress bar.
        this(context, null);
    }

    public RotateHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotateHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The 40dp minimum leaves room for the 24dp spinner plus space around it.
        setMinimumHeight(ViewUtils.dpToPx(context, 40.0f));

        ProgressBar progressBar = new ProgressBar(context);
        this.progressBar = progressBar;
        progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_anim));
        // The -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height are replaced at once by the
        // fixed 24dp size below.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.width = ViewUtils.dpToPx(context, 24.0f);
        layoutParams.height = ViewUtils.dpToPx(context, 24.0f);
        // 13 is RelativeLayout.CENTER_IN_PARENT, so the bar sits in the middle both ways.
        layoutParams.addRule(13);
        setTop(ViewUtils.dpToPx(context, 12.0f));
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
        // Translate moves the header down along with the content as the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... iArr) {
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
        // The returned value is the delay in milliseconds before the header finishes; 0 means
        // immediately.
        return 0;
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int i, int i2) {
    }
}
