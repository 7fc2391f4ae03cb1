package handlers

import app.chat.click.MakeCallHolder
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.File

/**
 * Download listener of a chat media file (kind 6): when the file is complete, the message's
 * file_path points at it and the row is stored and rebound through [callback]'s no-argument path
 * (the same refresh an empty translation result makes).
 */
class HandlerHolder(
    private val callback: MakeCallHolder, private val path: String, private val name: String, private val kind: Int
) : DownloadListener2() {
    override fun taskStart(task: DownloadTask) {}

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        if (cause != EndCause.COMPLETED) return
        val file = File(path, name).absolutePath
        when (val m = callback.message.message) {
            is ImageMessage -> m.file_path = file
            is AudioMessage -> m.file_path = file
            is VideoMessage -> m.file_path = file
            is BlurImageMessage -> m.file_path = file
            is BlurVideoMessage -> m.file_path = file
        }
        callback.onFailure()
    }
}
