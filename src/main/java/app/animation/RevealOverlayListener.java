/*
 * Attaches an overlay drawable to a circular-reveal host for exactly the span of one animation,
 * setting it when the animation starts and clearing it to null when it ends.
 */
package app.animation;

import app.reveal.CircularRevealHost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

public final class RevealOverlayListener extends AnimatorListenerAdapter {
	public final CircularRevealHost revealView;
	public final Drawable overlay;

	public RevealOverlayListener(CircularRevealHost revealView, Drawable overlay) {
		super();
		this.revealView = revealView;
		this.overlay = overlay;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		revealView.setCircularRevealOverlayDrawable(null);
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		revealView.setCircularRevealOverlayDrawable(overlay);
	}
}
