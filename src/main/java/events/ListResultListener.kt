package events

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/**
 * The chat's image preview listener (no delete, no long-press download) and the "chat list
 * changed" event the chat adapter posts after a scripted answer.
 */
class ListResultListener : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {}
    override fun onLongPressDownload(context: Context?, media: LocalMedia?) = false
}
