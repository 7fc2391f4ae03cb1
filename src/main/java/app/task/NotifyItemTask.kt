package app.task

import app.callback.TaskHolder
import com.cb.peachu.callkit.adapter.VideoChatAdapter

/**
 * Redraws the video-chat row at position after its translation finished; the holder's extra is the
 * adapter. Kind 0 follows a translated text, kind 1 an empty result: either way the row is rebound.
 */
class NotifyItemTask(private val holder: TaskHolder, private val position: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        (holder.extra as VideoChatAdapter).notifyItemChanged(position)
    }
}
