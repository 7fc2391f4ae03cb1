package preload

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener

/** Progress of the ringing-time preload: each buffer percentage goes to [progressAction], a full buffer once to [completedAction]. */
class PreloadProgressListener(private val progressAction: (Any) -> Unit, private val completedAction: () -> Unit, val kind: Int) :
    GSYVideoProgressListener {
    private var completed = false

    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        progressAction(secProgress)
        if (secProgress >= 100 && !completed) {
            completed = true
            completedAction()
        }
    }
}
