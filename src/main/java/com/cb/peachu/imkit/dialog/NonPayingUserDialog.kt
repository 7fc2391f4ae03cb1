/*
 * Centered dialog with cancel and confirm buttons; only confirmation reaches the caller, through
 * the confirm callback set before showing.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogNonPayUserBinding
import com.library.common.base.BaseCenterDialog

class NonPayingUserDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogNonPayUserBinding
    var confirm: ((view: View) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogNonPayUserBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        dialogBinding.cancelBtn.setOnClickListener { clickCancel(it) }
        dialogBinding.confirmBtn.setOnClickListener { clickConfirm(it) }
    }

    override fun initData() {

    }

    private fun clickCancel(view: View) {
        dismissDialog()
    }

    private fun clickConfirm(view: View) {
        // The callback receives the tapped button view and runs before the dialog closes. With no
        // callback set, confirm simply closes the dialog, just like cancel.
        confirm?.invoke(view)
        dismissDialog()
    }

    /**
     * Asks BaseCenterDialog for a width of 0.9 times the available width.
     */
    override fun setDialogWidthRate(): Float = 0.9f
}
