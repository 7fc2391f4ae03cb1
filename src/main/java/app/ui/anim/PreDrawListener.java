package app.ui.anim;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.u_2;
import com.ui.view.ShimmerLayout;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;

    public final Object target;

    public PreDrawListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        return switch (kind) {
            case 0 -> {
                ShimmerLayout shimmer = (ShimmerLayout) target;
                // Removes itself first, so the shimmer starts only on the first pre-draw.
                shimmer.getViewTreeObserver().removeOnPreDrawListener(this);
                shimmer.startShimmerAnimation();
                yield true;
            }
            default -> {
                u_2 fab = (u_2) target;
                float rotation = fab.x.getRotation();
                // Acts only when the rotation differs from the last value it recorded.
                if (fab.q != rotation) {
                    fab.q = rotation;
                    fab.p();
                }
                // Both kinds return true, so drawing always goes ahead.
                yield true;
            }
        };
    }
}
