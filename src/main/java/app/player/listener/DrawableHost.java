/*
 * Contract for a RenderView that can be shown, hidden or made visible, take a placeholder
 * drawable, bind a target drawable held by weak reference, and return its target view.
 */
package app.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.render.RenderView;

import java.lang.ref.WeakReference;

public interface DrawableHost extends RenderView {
    void onShow();

    void setPlaceholder(Drawable drawable);

    void bindTarget(Object targetId, WeakReference targetDrawable, boolean enabled);

    void setVisible(boolean visible);

    View getTargetView();

    void onHide();
}
