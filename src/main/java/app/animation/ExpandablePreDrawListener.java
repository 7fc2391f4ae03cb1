/*
 * One-shot pre-draw callback that replays an expandable's state into an ExpandableBehavior just
 * before the next draw, but only if the behavior's current state still equals the state expected
 * when the listener was created.
 */
package app.animation;

import expandable.Expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expectedState;
    public final Expandable expandableState;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int expectedState, Expandable expandableState) {
        this.behavior = behavior;
        this.view = view;
        this.expectedState = expectedState;
        this.expandableState = expandableState;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing itself first makes the callback run for a single frame only.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.currentState == expectedState) {
            Expandable expandable;
            Expandable state = expandable = this.expandableState;
            // The Expandable must also be a View, because it is passed as the dependency;
            // animation is switched off.
            behavior.onExpandedStateChange((View) expandable, view, state.isExpanded(), false);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
