/*
 * Runnable posted on DayBoxDialog views: mode 0 starts the normal layout's back light animation,
 * and any other mode finishes loading and closes through the box listener.
 */
package daybox

import com.cb.peachu.sign.DayBoxDialog

/**
 * DayBoxDialog 中延迟执行的任务。
 *
 * mode: 0=backLightImg.playAnimation(),
 *       其他=结束加载并关闭 (boxListener.onLoadFinished + onClose)
 */
class DayBoxDelayedAction(
    private val dialog: DayBoxDialog,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> dialog.dayBoxBinding?.backLightImg?.playAnimation()
            else -> {
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
            }
        }
    }
}
