/*
 * Starts a ShimmerLayout's animation just before its first draw, by which point layout has given
 * it a size.
 */
package app.ui.anim;

import android.view.ViewTreeObserver;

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
                // Removing itself first makes the start happen only once, and returning true lets
                // this frame draw.
                shimmer.getViewTreeObserver().removeOnPreDrawListener(this);
                shimmer.startShimmerAnimation();
                yield true;
            }
            default -> true;
        };
    }
}
