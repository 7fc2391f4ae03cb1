/*
 * Animator listener whose mode is fixed by the constructor used: the (boolean, View, View) form
 * sets mode 0 and the (u_2, boolean, s_2) form sets mode 1. In mode 0, a showing animation makes
 * view visible and hides target at its start. A hiding animation does the reverse at its end. In
 * mode 1, fields on the u_2 are updated at start and end, and the optional s_2 is notified at end.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.wrapper.TaggedHolder;

import com.google.android.material.floatingactionbutton.l_2;
import com.google.android.material.floatingactionbutton.s_2;
import com.google.android.material.floatingactionbutton.u_2;

/**
 * Mode 0 swaps the visibility of two views; mode 1 tracks the animation state of a floating action button.
 */
public final class FabVisibilityListener extends AnimatorListenerAdapter {
	public final int mode;
	public final boolean visible;
	/**
	 * Typed Object because mode 0 stores a View here and mode 1 an s_2; target likewise holds a
	 * View or a u_2.
	 */
	public final Object view;
	public final Object target;

	public FabVisibilityListener(boolean visible, View view, View target) {
		super();
        this.mode = 0;
		this.visible = visible;
		this.view = view;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		switch (mode) {
            case 0:
                // Hiding waits until the end so view stays visible through the whole animation;
                // target gets full alpha back before it is shown.
                if (!visible) {
                    ((View) view).setVisibility(4);
                    View target = (View) this.target;
                    target.setAlpha(1.0F);
                    target.setVisibility(0);
                }
                break;
            default:
                {
                    u_2 target = (u_2) this.target;
                    target.t = 0;
                    target.n = null;
                    s_2 listener = (s_2) this.view;
                    // The listener may be null; when present it must be a TaggedHolder whose
                    // primary is an l_2.
                    if (listener != null) {
                        ((l_2) ((TaggedHolder) listener).primary).b();
                    }
                    break;
                }
        }
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		switch (this.mode) {
            case 0:
                if (this.visible) {
                    ((View) this.view).setVisibility(0);
                    View target = (View) this.target;
                    // Target drops to zero alpha and INVISIBLE (4), so only view shows while the
                    // animation runs.
                    target.setAlpha(0.0F);
                    target.setVisibility(4);
                }
                break;
            default:
                {
                    u_2 target = (u_2) this.target;
                    target.x.internalSetVisibility(0, this.visible);
                    target.t = 2;
                    // Keeps the running animator on the target; onAnimationEnd clears it again and
                    // resets t to 0.
                    target.n = animator;
                    break;
                }
        }
	}

    public FabVisibilityListener(u_2 target, boolean visible, s_2 listener) {
        super();
        this.mode = 1;
        this.target = target;
        this.visible = visible;
        this.view = listener;
    }
}
