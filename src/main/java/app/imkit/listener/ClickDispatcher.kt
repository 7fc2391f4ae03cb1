/*
 * Routes clicks for several screens through one View.OnClickListener. kind picks the handler, and
 * target is cast to the type that handler expects, so a mismatched pair throws ClassCastException.
 * Kinds 0, 2, 3, 7 and 8 go to static handlers, kind 1 opens a chat, and every other kind runs the
 * day-box branch.
 */
package app.imkit.listener

import android.view.View
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.peachu.imkit.notification.MessageInApp
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.mine.activity.AboutActivity
import com.cb.peachu.mine.dialog.BindInvitedCodeDialog
import com.cb.peachu.programkit.CallGuideDialog
import com.cb.peachu.programkit.ProgramGuideDialog
import com.cb.peachu.sign.DayBoxAnchorAdapter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider

class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> IntimacyExplainDialog.onCloseClick(target as IntimacyExplainDialog, view)

            1 -> {
                val msg = target as MessageInApp
                if (msg.conversation != null) {
                    ChattingActivity.startChat(view!!.context, msg.conversation?.peerId)
                }
            }

            2 -> AboutActivity.onLogoClick(target as AboutActivity, view!!)

            3 -> BindInvitedCodeDialog.onDeleteClick(target as BindInvitedCodeDialog, view)

            7 -> CallGuideDialog.onOkClick(target as CallGuideDialog, view)

            8 -> ProgramGuideDialog.onGuideClick(target as ProgramGuideDialog, view)

            else -> (target as DayBoxAnchorAdapter).let {
                // Example: a selected anchor with id 42 leads to
                // CallingServiceProvider.call("box_call", "42"); the dialog is dismissed whether
                // or not an anchor was selected.
                target.getSelectAnchor()?.let {
                    CallingServiceProvider.call("box_call", "${it.id}")
                }
                SignServiceProvider.dismissDayBoxDialog()
            }
        }

    }

}
