/*
 * Footer for the refresh layout's load-more area: one TextView from footer_load_layout shows a
 * status string. setNoMoreData, onStateChanged and onFinish all write that text, and the
 * noMoreData flag makes the latter two skip any update so the "No more" text stays. onFinish's
 * return value tells the refresh layout how long to wait before it closes the footer.
 */
package com.library.common.view.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.library.common.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 经典底部加载更多
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    public final TextView textView;
    // Every status string except noMoreText holds the same loading text, so most state changes
    // leave the visible text unchanged.
    public final String noMoreText = "No more";
    public final String idleText = "Loading…";
    public final String releaseText = "Loading…";
    public final String successText = "Loading…";
    public final String failureText = "Loading…";
    // While true, state changes and finish events leave the text alone.
    public boolean noMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final View thisView = this;
        inflate(context, R.layout.footer_load_layout, this);
        textView = thisView.findViewById(R.id.tv_loading);
        ProgressBar progressBar = thisView.findViewById(R.id.progressBar);
        if (isInEditMode()) {

            // The layout editor preview shows releaseText, and the running app shows idleText.
            textView.setText(releaseText);
        } else {
            textView.setText(idleText);
        }

    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Text is only rewritten when the flag actually flips. For example, calling it twice with
        // true sets "No more" only once. It always reports true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                textView.setText(noMoreText);
            } else {
                textView.setText(idleText);
            }
        }
        return true;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        // cases are RefreshState ordinals
        switch (newState.ordinal()) {
            // Ordinal 0 has no break, so it falls through and sets idleText a second time, with
            // the same end result as the grouped cases.
            case 0:
                textView.setText(idleText);
            case 2:
            case 6:
            case 10:
            case 12:
                textView.setText(idleText);
                break;
            case 11:
                textView.setText(releaseText);
                break;
            default:
                break;
        }
    }

    /**
     * 设定主题颜色
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are only forwarded to the base class when the footer sits behind the content in
        // FixedBehind style.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // Returning 0 when there is no more data asks for no delay before the footer closes.
        if (noMoreData) {
            return 0;
        }
        textView.setText(success ? successText : failureText);

        // Otherwise the success or failure text stays visible for 100 ms before the layout
        // finishes.
        return 100;
    }
}
