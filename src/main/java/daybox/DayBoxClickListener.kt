/*
 * Handles clicks on DayBoxDialog buttons, choosing the behaviour by an action code fixed at
 * construction. Most codes end the load, close through the box listener and dismiss the dialog
 * through SignServiceProvider, in differing orders.
 */
package daybox

import android.view.View
import com.cb.peachu.sign.DayBoxDialog
import com.app.report.AnalyticsTracker
import com.cb.router.provider.SignServiceProvider

/**
 * DayBoxDialog 中各按钮的点击事件。
 *
 * action: 0、2=结束加载并关闭弹窗, 1=关闭弹窗后结束加载,
 *         3=DayBoxDialog.showDoubleAwardAd, 其他=关闭弹窗并上报 close_daily_box
 */
class DayBoxClickListener(
    private val dialog: DayBoxDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
                SignServiceProvider.dismissDayBoxDialog()
            }
            // Action 1 dismisses the dialog before notifying the listener, the reverse of 0 and 2,
            // which run the same steps.
            1 -> {
                SignServiceProvider.dismissDayBoxDialog()
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
            }
            2 -> {
                dialog.boxListener?.onLoadFinished()
                dialog.boxListener?.onClose()
                SignServiceProvider.dismissDayBoxDialog()
            }
            // Action 3 leaves the dialog open and hands off to showDoubleAwardAd.
            3 -> {
                dialog.showDoubleAwardAd()
            }
            else -> {
                SignServiceProvider.dismissDayBoxDialog()
                dialog.boxListener?.onClose()
                AnalyticsTracker.thinkingAnalytics?.track("close_daily_box", null)
                AnalyticsTracker.firebaseAnalytics?.logEvent("close_daily_box", null)
            }
        }
    }
}
