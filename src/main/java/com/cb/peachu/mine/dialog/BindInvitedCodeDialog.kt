/*
 * Dialog for entering and binding an invite code. The bind button stays disabled and dimmed to
 * alpha 0.3 while the input is empty, and the text watcher enables it as soon as any text exists.
 * A bind click calls B_2.f0 with the input, disables the button and sends the trimmed code through
 * userModel's bindInviteCode, with the reply routed to DispatchCallback with code 22. Back press
 * and outside taps are disabled, so the close icon is the only dismissal path shown. The success
 * callback is only stored here.
 */
package com.cb.peachu.mine.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DispatchCallback
import com.cb.peachu.mine.databinding.DialogBindInvitedCodeBinding
import com.facebook.internal.B_2
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.clickThrottled as setThrottledClick
import com.net.httpworker.model.UserModel
import kotlinx.coroutines.launch
import request.RequestBuilder
import app.request.executor.RxUtils

class BindInvitedCodeDialog : BaseCenterDialog() {
    /**
     * Assigned in getRootView. initView, the click handlers and onDeleteClick all read it, so they
     * depend on getRootView having run first.
     */
    lateinit var binding: DialogBindInvitedCodeBinding

    /**
     * Created at construction with the fragment's lifecycle. Its lifecycle is then handed to
     * RxUtils.subscribe for the bind request.
     */
    private val userModel = UserModel(lifecycle)


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogBindInvitedCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView(viewRoot: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.btnBind.isEnabled = false
        binding.btnBind.alpha = 0.3f
        binding.setInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked, so typing "a" enables the button and deleting back to
                // "" disables it. Whitespace-only text still enables it.
                binding.btnBind.isEnabled =  !s.isNullOrEmpty()
                binding.btnBind.alpha = if (s.isNullOrEmpty()) 0.3f else 1.0f
            }
        })
        binding.ivClose.setOnClickListener {
            B_2.f0(requireContext(), binding.setInviteCode)
            dismissDialog()
        }
        binding.btnBind.setThrottledClick {
            B_2.f0(requireContext(), binding.setInviteCode)
            // The text is trimmed before sending, so " AB12 " is sent as "AB12".
            bindInviteCode(binding.setInviteCode.text?.trim().toString())
        }

    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is applied in onCreate, before the DialogFragment builds its dialog, which is
        // when the style is read.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Dialog)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun bindInviteCode(code: String) {
        // The button is disabled for the request. Nothing in this class re-enables it except the
        // text watcher on the next edit.
        binding.btnBind.isEnabled = false
        binding.btnBind.alpha = 0.3f
        // Launched in lifecycleScope, so the launch is tied to the dialog's lifecycle.
        lifecycleScope.launch {
            val request = RequestBuilder(18)
            request.put(code, "invite_code")
            RxUtils.subscribe(
                userModel.userService.bindInviteCode(request.build()),
                userModel.lifecycle,
                DispatchCallback(this@BindInvitedCodeDialog, 22)
            )
        }
    }

    @JvmField
    var success: (() -> Unit)? = null
    fun setBindInviteCodeListener(success: (() -> Unit)?) {
        this.success = success
    }

    companion object {
        /** Close icon: hides the keyboard and closes, as the inline ivClose handler. */
        @JvmStatic fun onDeleteClick(dialog: BindInvitedCodeDialog, view: View?) { B_2.f0(dialog.requireContext(), dialog.binding.setInviteCode); dialog.dismissDialog() }
    }
}
