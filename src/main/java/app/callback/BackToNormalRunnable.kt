package app.callback

import android.view.ViewGroup
import com.cb.peachu.imkit.notification.MessageInApp

/**
 * Posted runnable whose [kind] picks the job for [target]. 23: hides an in-app message banner
 * (slides it up and detaches it, so the next message builds a new one).
 * Kinds 8 (record view), 14 (encoder), 22 (video player) and 26 (shake) belong to their areas.
 */
class BackToNormalRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as encoding.AudioEncoder).recordLoop()
            23 -> (target as MessageInApp).run {
                dismissed = true
                animate().translationY(-height.toFloat()).setDuration(200)
                    .withEndAction { (parent as? ViewGroup)?.removeView(this) }.start()
            }
        }
    }
}
