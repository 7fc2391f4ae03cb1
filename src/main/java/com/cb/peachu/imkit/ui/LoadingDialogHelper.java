/*
 * Holds a loading dialog together with its title, message, icon and Lottie animation views.
 * dismissDialog acts only while the dialog is showing: it stops the animation, dismisses the
 * dialog, then drops the reference.
 */
package com.cb.peachu.imkit.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 加载弹窗封装
 */
public final class LoadingDialogHelper {

    public Context context;

    public Dialog dialog;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public LottieAnimationView animationView;

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            animationView.cancelAnimation();
            animationView.clearAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }
}
