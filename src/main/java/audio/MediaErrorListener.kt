package audio

import android.media.MediaPlayer
import app.router2.RouterUtils

/** Error listener of the shared voice-message player: drops the failed player so the next play builds a new one. */
class MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mp?.release()
        if (RouterUtils.mediaPlayer === mp) RouterUtils.mediaPlayer = null
        return true
    }
}
