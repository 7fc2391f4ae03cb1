/*
 * Callback given a DrawableHost together with the View attached to it.
 */
package app.player.listener;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(DrawableHost host, View view);
}
