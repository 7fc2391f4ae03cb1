/*
 * A full-screen overlay that points to the program entry and closes on any tap, or by itself after
 * 5 seconds. The isChatting flag from the bundle sets the guide image's margins: 10dp at the end
 * and none at the bottom in chat, or 50dp at the end and 10dp at the bottom in a call.
 */
package com.cb.peachu.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.ViewUtils
import com.library.common.base.BaseCenterDialog

class ProgramGuideDialog : BaseCenterDialog() {

    private var isChatting: Boolean = false

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {

        return inflater.inflate(R.layout.dialog_guide_program, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
        // getBoolean returns false when the key is missing, and the elvis operator covers a null
        // bundle.
        isChatting = bundle?.getBoolean("isChatting") ?: false
    }

    override fun initView(rootView: View?) {
        initWidthRate(-1f)
        initHeightRate(-1f)

        val guideView = rootView?.findViewById<ImageView>(R.id.guide_view)
        // The nullable cast leaves the margins unchanged if guide_view is absent, but it throws if
        // the view's parent is not a ConstraintLayout.
        val layoutParams = guideView?.layoutParams as ConstraintLayout.LayoutParams?
        if (isChatting) {
            layoutParams?.marginEnd = ViewUtils.dpToPx(context, 10f)
            layoutParams?.bottomMargin = 0
        } else {
            layoutParams?.marginEnd = ViewUtils.dpToPx(context, 50f)
            layoutParams?.bottomMargin = ViewUtils.dpToPx(context, 10f)
        }


        rootView?.setOnClickListener {
            dismissDialog()
        }

        // dismissDialog runs 5000 ms after the view is built, whether or not a tap has already
        // closed the guide.
        rootView?.postDelayed({
            dismissDialog()
        }, 5000)
    }

    override fun initData() {
    }

    companion object {
        /** Any tap on the guide closes it, as the inline root handler. */
        @JvmStatic fun onGuideClick(dialog: ProgramGuideDialog, view: View?) = dialog.dismissDialog()
    }
}
