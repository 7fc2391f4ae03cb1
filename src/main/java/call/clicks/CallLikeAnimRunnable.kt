/*
 * Delayed task that hides one call-screen overlay, picked by the action code. Code 0 fades the
 * receive-like layout, 1 slides the unlock layout left by its own width, and any other code fades
 * the send-like layout. Each view is then passed to CallingHolder.postRestoreView.
 */
package call.clicks

import com.cb.peachu.callkit.ui.CallingHolder

class CallLikeAnimRunnable(private val callUi: CallingHolder, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                callUi.binding?.receiveLikeLayout?.animate()?.setDuration(300)?.alpha(0f)
                CallingHolder.postRestoreView(callUi.binding?.receiveLikeLayout)
            }

            1 -> {
                // When the layout or binding is null the width falls back to 200f. A width of 360
                // gives translationX -360, which moves the layout one full width to the left.
                val viewW = callUi.binding?.cslUnlockProLayout?.width?.toFloat() ?: 200f
                callUi.binding?.cslUnlockProLayout?.animate()?.setDuration(300)?.translationX(-viewW)
                CallingHolder.postRestoreView(callUi.binding?.cslUnlockProLayout)
            }

            else -> {
                callUi.binding?.sendLikeLayout?.animate()?.setDuration(300)?.alpha(0f)
                CallingHolder.postRestoreView(callUi.binding?.sendLikeLayout)
            }
        }
    }
}
