/*
 * Handles a choice from the intimacy explanation dialog by dismissing the dialog first, then
 * recording the click and starting the matching chat, program, call or gift action.
 */
package com.cb.peachu.imkit.ui

import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ProgramProvider

internal class IntimacyTypeSelectAction(
    private val dialog: IntimacyExplainDialog,
    private val activity: ChattingActivity
) : (String) -> Unit {

    override fun invoke(type: String) {
        dialog.dismissDialog()
        // Only these four strings act; any other value just closes the dialog, and "chat" only
        // records the click.
        when (type) {
            "chat" -> activity.trackIntimacyClickEvent("chat")

            "program" -> {
                activity.trackIntimacyClickEvent("program")
                ProgramProvider.showProgramDialog(
                    activity,
                    activity.presenter?.peer,
                    null,
                    true,
                    null
                )
            }

            "video_call" -> {
                activity.trackIntimacyClickEvent("video_call")
                CallingServiceProvider.call(
                    "im_msg_page",
                    activity.presenter?.peer
                )
            }

            "gift" -> {
                activity.trackIntimacyClickEvent("gift")
                activity.loadGiftList()
            }
        }
    }
}
