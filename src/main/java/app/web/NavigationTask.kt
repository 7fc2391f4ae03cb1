package app.web

import app.router.RouteNavigator
import app.router.RouterHelper

/** Runs on the UI thread: kind 0 opens the user detail page, 1 opens the chat page. */
class NavigationTask(@JvmField val userId: Long, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> RouteNavigator.openAnchorActivity(userId.toInt(), "yxWebView", false)
            1 -> {
                RouterHelper.getInstance()
                RouterHelper.build("/im/chat/activity")
                    .withString("peerId", userId.toString())
                    .withString("source", "web_h5")
                    .withInt("listPosition", -1)
                    .navigation()
            }
        }
    }
}
