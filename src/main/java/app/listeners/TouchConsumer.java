/*
 * Touch listener whose kind value changes nothing, because both branches report the event as
 * consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch event.
 */
public final class TouchConsumer implements View.OnTouchListener {

    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps the view's own onTouchEvent from running, so clicks and scrolls on
        // it never fire.
        return switch (kind) {
            case 0 -> true;
            default -> true;
        };
    }
}
