/*
 * Shows the program list dialog, sets the program-order pay source for this anchor, and logs the
 * click with the peer id.
 */
package com.cb.peachu.imkit.ui

import com.app.report.AnalyticsTracker

internal class OpenProgramListAction(private val activity: ChattingActivity) : () -> Unit {

    override fun invoke() {
        activity.showProgramListDialog()
        activity.setPaySource("im_order_programme", activity.anchorBean)
        val event = mutableMapOf<String, String>()
        event["anchor_id"] = "${activity.presenter?.peer}"
        AnalyticsTracker.trackEvent("click_program_list_message", event)
    }
}
