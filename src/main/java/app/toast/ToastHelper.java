/*
 * Shows Android toasts from the application context and, via reflection, replaces each toast's
 * internal handler with a type 0 DispatchHandler so exceptions during its message handling are
 * printed rather than thrown. The static initializer looks up the Toast mTN and mHandler fields
 * once, and hookToast uses them on each toast before it is shown. getInstance lazily inflates one
 * shared toast view whose TextView showToastForFloat reuses, while most other show methods funnel
 * into showToastFor or showToast(int).
 */
package app.toast;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.library.common.R;
import com.social.peachu.PeauchApp;

import java.lang.reflect.Field;

public final class ToastHelper {
    public static TextView textView;
    /** The text view of toastView (same as textView). */
    public static TextView messageView;
    public static ToastHelper instance;
    public static View toastView;
    /**
     * Stays null if the static lookup failed; hookToast then throws NullPointerException inside
     * its try and the toast keeps its own handler.
     */
    public static Field tnField;
    public static Field handlerField;

    // Replaces the toast's internal handler with one that swallows dispatch exceptions
    public static void hookToast(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Field field = handlerField;
            Handler oldHandler = (Handler) field.get(tn);
            // Bound to the calling thread's Looper; on a thread without one the constructor
            // throws, the catch prints it and the toast keeps its original handler.
            DispatchHandler newHandler = new DispatchHandler();
            newHandler.target = oldHandler;
            field.set(tn, newHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static {
        try {
            Field declaredField = Toast.class.getDeclaredField("mTN");
            tnField = declaredField;
            declaredField.setAccessible(true);
            Field declaredField2 = declaredField.getType().getDeclaredField("mHandler");
            handlerField = declaredField2;
            declaredField2.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call inflates the shared view with the application context, after which textView
     * and messageView point to the same TextView.
     */
    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
            toastView = LayoutInflater.from(PeauchApp.instance).inflate(R.layout.common_toast_layout, null);
            textView = (TextView) toastView.findViewById(R.id.textView);
            messageView = textView;
        }
        return instance;
    }

    public void showToast(int resId) {
        try {
            Toast toast = Toast.makeText(PeauchApp.instance, resId, Toast.LENGTH_SHORT);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * duration goes straight to Toast.makeText, e.g. Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any
     * exception from building or showing the toast is printed.
     */
    public void showToastFor(int duration, String str) {
        try {
            Toast toast = Toast.makeText(PeauchApp.instance, str, duration);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int duration, String str) {
        showToastFor(duration, str);
    }

    public void showTextToast(int duration, String str) {
        showToastFor(duration, str);
    }

    public void showText(int duration, String str) {
        showToastFor(duration, str);
    }

    public void showMessage(int duration, String str) {
        showToastFor(duration, str);
    }

    public void show(int duration, String str) {
        showToastFor(duration, str);
    }

    public void show(int resId) {
        showToast(resId);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    /** Shows [str] in the app's own toast view (common_toast_layout), centred. */
    public void showToastForFloat(int duration, String str) {
        try {
            Toast toast = Toast.makeText(PeauchApp.instance, str, duration);
            // Must run before textView is used, because prepare calls getInstance, which creates
            // the shared view on first use.
            prepare(toast);
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            // Each call writes into the same shared view, so it always holds the text of the
            // latest call.
            textView.setText(str);
            toast.setView(toastView);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Makes the shared toast view ready and guards [toast]'s handler. */
    public static void prepare(Toast toast) {
        getInstance();
        hookToast(toast);
    }

    public void showMultiLineToast(String message) {
        try {
            // Inflates a fresh layout on each call, so these toasts, unlike those from
            // showToastForFloat, do not share a TextView.
            View layout = LayoutInflater.from(PeauchApp.instance).inflate(R.layout.layout_multi_line_toast, null);
            TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
            toastText.setText(message);

            Toast toast = Toast.makeText(PeauchApp.instance, message, Toast.LENGTH_LONG);
            toast.setView(layout);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
