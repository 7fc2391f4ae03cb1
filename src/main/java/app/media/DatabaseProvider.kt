package app.media

import android.media.MediaPlayer

/** Holds the incoming-call ringtone player (TaskRunnable kinds 4 and 7). */
object DatabaseProvider {
    @JvmField
    var ringtonePlayer: MediaPlayer? = null

    /** Stops and releases the ringtone, if any. */
    @JvmStatic
    fun stop() {
        ringtonePlayer?.run {
            try { if (isPlaying) stop() } catch (_: IllegalStateException) {}
            release()
        }
        ringtonePlayer = null
    }
}
