/*
 * Opens the anchor's profile from chat, and does nothing when no anchor is loaded.
 */
package com.cb.peachu.imkit.ui

import app.router.RouteNavigator

internal class OpenAnchorProfileAction(private val activity: ChattingActivity) : () -> Unit {

    override fun invoke() {
        activity.anchorBean?.run {
            RouteNavigator.openAnchorActivity(
                id,
                "chat",
                true
            )
        }
    }
}
