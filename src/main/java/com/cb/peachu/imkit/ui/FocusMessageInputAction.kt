/*
 * Makes the chat text input focusable and focused, hides the recorder and any open emoji popup,
 * hands the activity and input to B_2.u0, then logs a textbox-click event with anchor details.
 */
package com.cb.peachu.imkit.ui

import com.app.report.AnalyticsTracker
import com.facebook.internal.B_2
import java.util.HashMap

internal class FocusMessageInputAction(private val activity: ChattingActivity) : () -> Unit {

    override fun invoke() {
        // Both focusable flags are set before the focus requests so that those requests can take
        // effect.
        activity.bottomBinding?.etMessageInput?.isFocusable = true
        activity.bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
        activity.bottomBinding?.etMessageInput?.requestFocus()
        activity.bottomBinding?.etMessageInput?.requestFocusFromTouch()
        activity.hideMessageRecorder()
        // Close the emoji popup if it is currently shown
        if (activity.emojiPopup.isShowing) {
            activity.emojiPopup.dismiss()
        }
        B_2.u0(activity, activity.bottomBinding!!.etMessageInput)
        // 埋点
        val event = HashMap<String, Any?>()
        event["anchor_id"] = "${activity.presenter?.peer}"
        event["source"] = activity.source
        // Missing anchor fields are sent as empty strings, and the position falls back to -1
        // below.
        event["anchor_level"] = activity.anchorBean?.levels ?: ""
        event["anchor_type"] = activity.anchorBean?.anchor_fake ?: ""
        event["anchor_country"] = activity.anchorBean?.location?.country ?: ""
        event["cover"] = activity.anchorBean?.avatar ?: ""
        event["position_id"] = activity.listPosition ?: -1
        AnalyticsTracker.trackEvent("msg_page_textbox_click", event)
    }
}
