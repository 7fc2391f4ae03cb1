package call.clicks

import app.callkit.CallManagerProvider
import app.util2.AppUtils
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.CallingHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Player callback of a pre-recorded call video. The player tag is 0 until the first prepare; then the
 * video starts, muted unless [voice], and deductionType 1 goes to the finish screen. Its end or an error closes the call.
 */
class VideoPlayerCallback(private val voice: Boolean, private val holder: CallingHolder, private val activity: CallActivity) : AppUtils() {
    override fun onPrepared(url: String?, vararg objects: Any?) {
        val player = holder.binding?.videoPlayer ?: return
        if (player.tag != 0) return
        player.tag = 1
        GSYVideoManager.instance().setNeedMute(!voice)
        player.post {
            player.startAfterPrepared()
            CallManagerProvider.getInstance().onVideoStart()
            activity.deductionType = 1
        }
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) = close("video_complete", true)

    override fun onPlayError(url: String?, vararg objects: Any?) = close("video_error", false)

    private fun close(reason: String, complete: Boolean) {
        activity.trackFakeVideo()
        CallManagerProvider.getInstance().requestHangUp(reason, complete)
    }
}
