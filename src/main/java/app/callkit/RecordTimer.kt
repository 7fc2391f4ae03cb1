package app.callkit

import com.cb.widget.audio.AudioRecordView

/**
 * Runs while a recording is in progress (message 272 sets slideCancelEnabled; state 1 is idle):
 * every 100 ms it adds 0.1 s to currentVolume, the elapsed seconds, and has the view's handler
 * show them (273).
 */
class RecordTimer(private val view: AudioRecordView) : Runnable {
    override fun run() {
        while (view.slideCancelEnabled && view.state != 1) {
            try { Thread.sleep(100) } catch (e: InterruptedException) { return }
            view.currentVolume += 0.1f
            view.uiHandler.sendEmptyMessage(273)
        }
    }
}
