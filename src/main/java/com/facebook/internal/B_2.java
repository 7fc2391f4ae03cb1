/*
 * Shows and hides the soft keyboard through InputMethodManager and writes debug and error messages
 * to logcat under the tag B_2, next to a set of static constants. u0 focuses the view before
 * asking for the keyboard. f0 hides the keyboard through the view's window token, and g0 picks
 * that view: the focused one, or the decor view when nothing has focus. A null view makes u0 and
 * f0 return without doing anything.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Build constants and small helpers of the app (the shrinker filed this class under a library package). */
public final class B_2 {
    public static final int m = 1;
    public static final String n = "YOUR_APP_KEY";
    public static final int o = 1;
    /**
     * Read from the system property app.server when that property is set, otherwise a built-in
     * default; t holds the same value.
     */
    public static final String p = System.getProperty("app.server", "http://localhost:8080");
    public static final String t = p;
    public static final String i = "peachu";
    public static final String j = "google";
    public static final String k = "1";
    public static final String l = "release";
    public static final String w = "appflyer";
    public static final String x = "YOUR_APPSFLYER_KEY";
    public static Class<?> h;

    public static void u0(Activity activity, View view) {
        if (view == null) return;
        // showSoftInput acts on a focused view, so focus is requested before asking for the
        // keyboard.
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void f0(Context context, View view) {
        if (view == null) return;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void g0(Activity activity) {
        View view = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token. When nothing has focus, the decor view
        // supplies the token of the activity's window.
        f0(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void q0(String msg) {
        Log.d("B_2", msg);
    }

    /**
     * Logs at error level under the same tag, including the throwable's stack trace.
     */
    public static void p0(String msg, Throwable e) {
        Log.e("B_2", msg, e);
    }
}
