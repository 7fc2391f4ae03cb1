/*
 * Shows a DialogFragment whose subclasses supply the view and parse the arguments, while the base
 * fixes the call order and window size. onCreate passes the arguments to parseBundle, and
 * onCreateView builds the view and then calls initView and initData. onStart applies the stored
 * cancel flags and sizes the window from the width and height rates as shares of the screen.
 * showDialog unwraps the context to a FragmentActivity and shows the dialog only when the fragment
 * is not added and the activity can still commit a transaction.
 */
package com.library.common.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseNewDialog extends DialogFragment {

    /**
     * Kept here so values set before the dialog exists are applied in onStart; the setters below
     * also push them to a live dialog.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void parseBundle(Bundle bundle);

    /**
     * Boxed, so null means unset and the defaults in the two getters below apply.
     */
    private Float widthRate, heightRate;

    /** Overrides the default width rate (a share of the screen, or -1 for match parent). */
    public void initWidthRate(float rate) { widthRate = rate; }

    public void initHeightRate(float rate) { heightRate = rate; }

    public float setDialogWidthRate() {
        // The default is 0.8; for example, a 1080 px wide screen gives a dialog 864 px wide.
        return widthRate != null ? widthRate : 0.8f;
    }

    public float setDialogHeightRate() {
        // WRAP_CONTENT is -2, and size() passes it through unchanged because it is not positive.
        return heightRate != null ? heightRate : WindowManager.LayoutParams.WRAP_CONTENT;
    }

    int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
        // parseBundle receives null when showDialog was given a null bundle or the dialog was
        // shown without arguments.
        parseBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getRootView(inflater, container);
        // initData runs after initView, so it can use the views that initView prepared.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog, for example when the fragment is not shown as a dialog, the window
        // setup is skipped.
        if (getDialog() == null) return;
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (window == null) return;
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Each rate is turned into pixels by size(). For example, width 0.8 on a 1080 px screen
        // gives 864 px, while a height of -2 stays WRAP_CONTENT.
        window.setLayout(size(setDialogWidthRate(), screenWidth), size(setDialogHeightRate(), screenHeight));
        window.setGravity(getGravity());
    }

    private static int size(float rate, int screen) {
        // Positive rates scale the screen size, and zero or negative values pass through as layout
        // constants: -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and 0 gives 0 pixels.
        return rate > 0 ? (int) (screen * rate) : (int) rate;
    }

    public void showDialog(Context context, Bundle bundle) {
        // Unwraps ContextWrapper layers until a FragmentActivity is found, so a wrapped context
        // still reaches its activity. The loop stops at the first context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the fragment is already added, the call returns rather than adding the same fragment
        // a second time; a context with no FragmentActivity behind it also returns.
        if (!(context instanceof FragmentActivity) || isAdded()) return;
        FragmentActivity activity = (FragmentActivity) context;
        // A fragment transaction after state is saved would throw IllegalStateException, so the
        // call is dropped instead, as it is for a finishing activity.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) return;
        setArguments(bundle);
        // The class's simple name serves as the fragment tag.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void dismissDialog() {
        // dismissAllowingStateLoss lets the dismissal go through even after state is saved. When
        // the fragment is not added, nothing happens.
        if (isAdded()) dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (getDialog() != null) getDialog().setCancelable(cancelable);
    }

    public void setDialogCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancel);
    }

    public void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the base dismissal, and only if one has been set.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
