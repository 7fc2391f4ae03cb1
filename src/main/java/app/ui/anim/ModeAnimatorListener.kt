package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.cb.peachu.imkit.databinding.ActivityChattingBinding
import com.cb.peachu.imkit.ui.ChattingActivity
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
            // Nothing is hidden when viewBinding or ivLittleFinger is null.
            3-> {
                super.onAnimationEnd(animation)
                val target = target as ChattingActivity
                (target.viewBinding as ActivityChattingBinding?)
                    ?.let {
                       it.ivLittleFinger?.gone()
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
            else -> super.onAnimationCancel(animation)
        }
    }
}
