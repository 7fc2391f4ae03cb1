/*
 * Runnable that measures how far the await layout's box image sits from a target point and passes
 * those distances to DayBoxDialog.animateBoxFly. Both mode branches run identical code.
 */
package daybox

import com.cb.peachu.sign.DayBoxDialog

/**
 * 计算等待状态布局中宝箱图片与目标位置的距离, 并执行 DayBoxDialog.animateBoxFly。
 */
class DayBoxPositionAction(
    private val dialog: DayBoxDialog,
    private val targetX: Double,
    private val targetY: Double,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Distances are absolute and truncated toward zero, e.g. x 300.0 and targetX 412.7
                // give 112; the !! throws if awaitBinding or dayBoxImg is null when the runnable
                // runs.
                val dx = dialog.awaitBinding?.dayBoxImg?.x?.minus(targetX)
                val dy = dialog.awaitBinding?.dayBoxImg?.y?.minus(targetY)
                DayBoxDialog.animateBoxFly(
                    dialog.awaitBinding?.dayBoxImg,
                    Math.abs(dx!!).toInt(),
                    Math.abs(dy!!).toInt()
                )
            }
            else -> {
                val dx = dialog.awaitBinding?.dayBoxImg?.x?.minus(targetX)
                val dy = dialog.awaitBinding?.dayBoxImg?.y?.minus(targetY)
                DayBoxDialog.animateBoxFly(
                    dialog.awaitBinding?.dayBoxImg,
                    Math.abs(dx!!).toInt(),
                    Math.abs(dy!!).toInt()
                )
            }
        }
    }
}
