package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.cb.peachu.imkit.databinding.ActivityChattingBinding
import com.cb.peachu.imkit.ui.ChattingActivity
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.floatingactionbutton.x_2
import com.google.android.material.internal.r_2
import com.google.android.material.progressindicator.h_2
import com.google.android.material.progressindicator.p_2
import com.google.android.material.textfield.c_2
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.library.common.ext.gone
import com.ui.view.CustomCircleProgressBar

/**
 * Animator listener whose callbacks act on [target] according to [mode].
 */
class ModeAnimatorListener(val target: Any, val mode: Int) :AnimatorListenerAdapter() {
    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animator) {
        // Only mode 5 forwards the start; every other mode falls through to the adapter's empty
        // default.
        when(mode) {

            5-> {
                var target = target as x_2
                target.onAnimationStart(animation)
            }

            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * Notifies the end of the animation. This callback is not invoked for animations with
     * repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Each mode casts target to one fixed type, so a target of another type throws
        // ClassCastException when this callback fires.
        when(mode) {
            0-> {
                // Only the type of the target is checked here.
                target as CustomCircleProgressBar
            }
            // Copies target.j into the checked state before starting target.p.
            1 -> {
                val target = target as c_2
                target.c.isChecked = target.j
                target.p.start()
            }
            2-> {
                val target = target as ExpandableTransformationBehavior
                target.currentAnimation = null
            }
            // Nothing is hidden when viewBinding or ivLittleFinger is null.
            3-> {
                super.onAnimationEnd(animation)
                val target = target as ChattingActivity
                (target.viewBinding as ActivityChattingBinding?)
                    ?.let {
                       it.ivLittleFinger?.gone()
                    }

            }

            4-> {
                val target = target as HideBottomViewOnScrollBehavior<*>
                target.currentAnimator = null
            }

            5-> {
                val target = target as x_2
                target.onAnimationEnd()
            }

            // Clears b only while it still refers to this animation, so an animator stored in b
            // after this one began is kept.
            6-> {
                val target = target as r_2
                if (target.b === animation) {
                    target.b = null
                }
            }
            else -> super.onAnimationEnd(animation)
        }

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    override fun onAnimationRepeat(animation: Animator) {
        when(mode) {
            // Steps h by 4, wrapping at the size of target.g.c; with size 6, h goes 0, 4, 2, 0. A
            // size of 0 throws ArithmeticException.
            7-> {
                super.onAnimationRepeat(animation)
                val target = target as h_2
                target.h = (target.h + 4) % target.g.c.size
            }

            // Steps g by one, wrapping to 0 at the size of target.f.c, then sets h; a size of 0
            // throws ArithmeticException.
            8-> {
                super.onAnimationRepeat(animation)
                val target = target as p_2
                target.g = (target.g + 1) % target.f.c.size
                target.h = true

            }

            else -> super.onAnimationRepeat(animation)
        }
    }

    /**
     * Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which was canceled.
     */
    override fun onAnimationCancel(animation: Animator) {
        // A cancelled Animator also calls onAnimationEnd afterwards, so mode 5 runs both
        // target.c() and target.onAnimationEnd().
        when(mode) {
            5-> {
                val target = target as x_2
                target.c()
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}
