/*
 * Performs one deferred step chosen by kind. Kind 1 treats target as a GiftLayout and arg as a row
 * index: it disables that row's last enabled child and, when the layout has callbacks, starts its
 * out-animation. Kind 2 treats target as an AudioRecorder and arg as an error code mapped to a
 * message. Any other kind does nothing.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import app.callbacks.AudioRecorder
import app.common.AppCallbacks
import com.cb.peachu.imkit.ui.ChattingCallback
import com.social.peachu.PeauchApp
import com.ui.view.R
import com.ui.view.gift.GiftLayout
import app.gift.GiftAnimationListener
import app.gift.GiftBasketItem
import app.gift.GiftOutRunnable

// Runs one of several small tasks on the target, selected by kind.
class TaskRunnable : Runnable {
    val arg: Int
    val kind: Int
    val target: Any

    override fun run() {
        when (kind) {
            1 -> {
                val gl = target as GiftLayout
                // the last enabled child of the row gets disabled and animated out
                val enabledItem = run {
                    // The child at arg must be a ViewGroup or the cast throws; an out-of-range arg
                    // yields a null child, which also fails the cast.
                    val group = (gl.getChildAt(arg) as ViewGroup)
                    var picked: View? = null
                    for (idx in 0 until group.childCount) {
                        val child = group.getChildAt(idx)
                        // With no break, later matches overwrite earlier ones: if children 0 and 2
                        // of three are enabled, child 2 is picked.
                        if (child.isEnabled) picked = child
                    }
                    picked
                }
                // An empty row, or one whose children are all disabled, leaves picked null and
                // nothing happens.
                if (enabledItem != null) {
                    // Because the item is disabled, a later run on the same row picks the nearest
                    // enabled child before it.
                    enabledItem.isEnabled = false
                    if (gl.callbacks != null) {
                        val basketItem = enabledItem.tag as GiftBasketItem
                        gl.callbacks as AppCallbacks
                        val outAnim = AnimationUtils.loadAnimation(PeauchApp.instance, R.anim.gift_out) as AnimationSet
                        // fillAfter keeps the view in its final animated state once the animation
                        // ends.
                        outAnim.fillAfter = true
                        gl.outAnimation = outAnim
                        gl.outAnimation.setAnimationListener(GiftAnimationListener(gl, enabledItem, 1))
                        gl.post(GiftOutRunnable(gl, enabledItem, 1))
                    }
                }
            }
            2 -> {
                // Code 2 and any unlisted code fall through to the unknown-error text.
                val codeMsg = when (arg) {
                    0 -> "启动或录音时抛出异常Exception"
                    1 -> "Recorder.read() 过程中发生错误"
                    3 -> "当前应用没有录音权限或者录音功能被占用"
                    else -> "未知错误"
                }
                val r = target as AudioRecorder
                val cb = r.callback
                if (cb != null) {
                    cb as ChattingCallback
                    return
                }
            }
        }
    }

    constructor(ctx: Any, arg: Int, kind: Int) {
        target = ctx
        this.arg = arg
        this.kind = kind
    }
}
