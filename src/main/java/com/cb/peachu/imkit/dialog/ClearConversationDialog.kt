/*
 * Shows a centered confirmation dialog for clearing a conversation. It also has a toggle whose
 * selected state is read from, and written back to, the "auto_clear_conversation" preference.
 * Confirm passes the clicked view to the caller's confirm callback and then dismisses; close only
 * dismisses.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogMessageClearHistoryBinding
import com.library.common.base.BaseCenterDialog
import component.AppComponent

class ClearConversationDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogMessageClearHistoryBinding

    /**
     * Set by the caller before the confirm button is tapped; when null, confirm just dismisses.
     */
    var confirm: ((View) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogMessageClearHistoryBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // Shows unselected when the key is absent or the shared preferences object is null.
        dialogBinding.ivCheck.isSelected =
            AppComponent.statusManager().prefs.sharedPreferences?.getBoolean("auto_clear_conversation", false) ?: false

        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }

        dialogBinding.confirmBtn.setOnClickListener {
            confirm?.invoke(it)
            dismissDialog()
        }

        dialogBinding.ivCheck.setOnClickListener {
            // Flips the state first, so the value stored next is the new state, e.g. unselected
            // becomes true.
            it.isSelected = !it.isSelected
            AppComponent.statusManager().prefs.put("auto_clear_conversation", it.isSelected)
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }
    /**
     * Same flip-then-store logic as the ivCheck listener, for callers that hold only the view.
     */
    companion object { fun onAutoClearClick(v: View) { v.isSelected = !v.isSelected; AppComponent.statusManager().prefs.put("auto_clear_conversation", v.isSelected) } }
}
