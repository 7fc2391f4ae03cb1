/*
 * Shows an alert dialog with a title, a message and confirm and cancel buttons, all filled from
 * the arguments bundle. parseBundle stores the strings and puts string resources in place of a
 * blank title or button label. initView finds the layout's text views and makes both buttons
 * dismiss the dialog. initData then copies the stored strings into those views; before initView
 * has run, the views are null and the safe calls skip them.
 */
package com.library.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.library.common.R

class BaseAlertDialog : BaseNewDialog() {

    private var title: String? = ""
    private var content: String? = ""
    private var confirmText: String? = ""
    private var cancelText: String? = ""

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var confirmBtn: TextView? = null
    private var cancelBtn: TextView? = null

    private var listener: Marker? = null

    fun setListener(listener: Marker?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_alert, container, false)
    }

    override fun initView(view: View?) {
        // A missing id gives null. An id that belongs to a view that is not a TextView makes the
        // cast throw.
        titleView = view?.findViewById(R.id.title_tv) as TextView?
        contentView = view?.findViewById(R.id.content_tv) as TextView?
        confirmBtn = view?.findViewById(R.id.confirm_button) as TextView?
        cancelBtn = view?.findViewById(R.id.cancel_button) as TextView?

        confirmBtn?.setOnClickListener {
            onConfirmClick()
        }
        cancelBtn?.setOnClickListener {
            onCancelClick()
        }
    }

    fun onConfirmClick() {
        dismissDialog()
    }

    fun onCancelClick() {
        dismissDialog()
    }

    override fun initData() {
        titleView?.text = title
        contentView?.text = content
        confirmBtn?.text = confirmText
        cancelBtn?.text = cancelText
    }

    override fun parseBundle(bundle: Bundle?) {
        title = bundle?.getString("title")
        content = bundle?.getString("content")
        confirmText = bundle?.getString("confirmText")
        cancelText = bundle?.getString("cancelText")

        // Both null and empty values fall back to a resource. Content has no fallback, so a
        // missing message leaves the content view blank.
        if (title.isNullOrEmpty()) {
            title = getString(R.string.tip)
        }
        if (confirmText.isNullOrEmpty()) {
            confirmText = getString(R.string.confirm)
        }
        if (cancelText.isNullOrEmpty()) {
            cancelText = getString(R.string.cancel)
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.88f
    }

    override fun setDialogHeightRate(): Float {
        // This returns WRAP_CONTENT (-2) as a float, not a fraction like the 0.88 used for the
        // width.
        return WindowManager.LayoutParams.WRAP_CONTENT.toFloat()
    }
}
