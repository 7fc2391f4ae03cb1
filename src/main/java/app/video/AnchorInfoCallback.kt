package app.video

import com.net.httpworker.entity.AnchorData
import ui.ProfileListener

/** Receives a loaded anchor profile; nothing is delivered when loading failed. */
interface AnchorInfoCallback : ProfileListener {
    fun onAnchorInfo(anchorData: AnchorData)

    override fun onResult(result: Any?) {
        (result as? AnchorData)?.let { onAnchorInfo(it) }
    }
}
