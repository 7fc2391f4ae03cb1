/*
 * Starts the gift layout's shared out-animation on one gift view when run, so the view can leave
 * its row when the runnable is posted; the layout and view are fixed at construction.
 */
package app.gift;

import android.view.View;

import com.ui.view.gift.GiftLayout;

/** Kind 1: plays the layout's out-animation on a gift view. */
public final class GiftOutRunnable implements Runnable {
    public final GiftLayout layout;
    public final View view;
    public final int kind;

    public GiftOutRunnable(GiftLayout layout, View view, int kind) {
        this.layout = layout;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.startAnimation(layout.outAnimation);
    }
}
