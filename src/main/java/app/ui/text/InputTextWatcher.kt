/*
 * After each edit, updates a send or bind button on the screen chosen by the mode given at
 * construction, casting target to that screen's class. CHATTING switches the chat send icon
 * between disabled and active images. CALLING enables or disables the call message button and sets
 * a matching icon. Any other mode toggles the invite-code bind button's enabled state and opacity.
 * In every mode, text that is only whitespace counts as empty, and a target that does not match
 * the mode makes the cast throw.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import com.cb.peachu.callkit.ui.CallingHolder
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.mine.dialog.BindInvitedCodeDialog

class InputTextWatcher(val target: Any, val mode: Int) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            CHATTING -> {
                // s.toString() turns a null Editable into "null", which is not empty, so the icon
                // then shows as active.
                s.toString().run {
                let {
                        var start = 0
                        var end = length - 1
                        var startPadding = true
                        // Trims characters whose code is at or below a space from both ends: start
                        // skips leading ones, then end walks back. For example, "  hi " gives
                        // start 2 and end 3, so the result is "hi".
                        while (start <= end) {
                            val index = if (startPadding) start else end
                            val match = this[index].code <= ' '.code
                            if (startPadding) {
                                if (!match) startPadding = false else start++
                            } else {
                                if (!match) break else end--
                            }
                        }
                        subSequence(start, end+1).toString()
                    }.run {

                        with(target as ChattingActivity) {
                            if (isEmpty()) bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send_disable)
                            else bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send)
                        }}
                }
            }

            CALLING -> {
                with(target as CallingHolder){
                    // Null text counts as empty here.
                    if (s?.toString()?.trim().isNullOrEmpty()){
                        binding?.ivMessageSend?.isEnabled = false
                        binding?.ivMessageSend?.setImageResource(com.cb.peachu.callkit.R.drawable.icon_videochat_send_grey)
                    }
                    else {
                        binding?.ivMessageSend?.isEnabled = true
                        binding?.ivMessageSend?.setImageResource(com.cb.peachu.callkit.R.drawable.icon_videochat_send_light)
                    }
                }
            }

            else -> {
                with(target as BindInvitedCodeDialog) {
                    // Enabled at full opacity only when the text has a non-whitespace character;
                    // otherwise disabled and dimmed to 0.3.
                    if (!s.isNullOrEmpty() && s.trim().isNotEmpty()) {
                        binding.btnBind.isEnabled = true
                        binding.btnBind.alpha = 1f
                    } else {
                        binding.btnBind.isEnabled = false
                        binding.btnBind.alpha = 0.3f
                    }
                }
            }
        }
    }

    /**
     * INPUT_TEXT, INPUT_LAYOUT and any other value besides CHATTING and CALLING all fall into the
     * bind-dialog branch.
     */
    companion object {
        const val INPUT_TEXT = 0
        const val INPUT_LAYOUT = 1
        const val CHATTING = 2
        const val CALLING = 3
    }
}
