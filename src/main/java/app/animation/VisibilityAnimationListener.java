/*
 * Animator listener that shows a view as an animation starts, or hides it as INVISIBLE (keeping
 * its layout space) only once the animation ends, so a fade-out stays on screen until finished.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimationListener extends AnimatorListenerAdapter {
	public final boolean visible;
	public final View view;

	public VisibilityAnimationListener(View view, boolean visible) {
		super();
		this.visible = visible;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (!visible) {
			view.setVisibility(4);
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		if (visible) {
			view.setVisibility(0);
		}
	}
}
