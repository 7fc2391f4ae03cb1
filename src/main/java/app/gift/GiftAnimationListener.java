package app.gift;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ui.view.gift.GiftLayout;

/** Kind 1: removes a gift view from its row once its out-animation ends. */
public final class GiftAnimationListener implements Animation.AnimationListener {
    public final GiftLayout layout;
    public final View view;
    public final int kind;

    public GiftAnimationListener(GiftLayout layout, View view, int kind) {
        this.layout = layout;
        this.view = view;
        this.kind = kind;
    }

    @Override public void onAnimationStart(Animation animation) {}

    @Override public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removed on the next frame: a view must not leave its parent inside its own animation callback.
        layout.post(() -> {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        });
    }
}
