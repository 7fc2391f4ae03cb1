package com.cb.peachu.imkit.ui

import android.app.Dialog
import com.cb.peachu.imkit.R

/** Dialog manager of the chat's recorder panel: shows a dialog while the press view is held and sends a finished recording. */
class CallingHolder(private val activity: ChattingActivity) {
    private var dialog: Dialog? = null

    fun show() {
        dismiss()
        dialog = Dialog(activity).apply { setContentView(R.layout.dialog_audio_manager); show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun sendAudio(path: String, seconds: Int) {
        activity.presenter?.sendAudioMessage(path, seconds.toLong())
    }
}
