/*
 * A centred dialog, 90% of the screen width, that asks the user to start a video call with an
 * anchor. parseBundle reads anchorId and a serialized ProgramList. initView then logs a
 * "popup_im_program" event, makes the dialog impossible to cancel, connects the call button and
 * the close icon, and loads the anchor's avatar. The onClose callback runs only when the user
 * closes the dialog with the icon; starting a call dismisses the dialog without calling it.
 */
package com.cb.peachu.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ads.ResponseCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.app.report.AnalyticsTracker
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.loadCircleImage
import com.library.common.ext.clickThrottled as setOnDebouncedClick
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.repository.UserRepository

class CallGuideDialog : BaseCenterDialog() {

    var onClose: (() -> Unit)? = null

    private var anchorId: String? = ""

    private var programList: ProgramList? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return inflater.inflate(R.layout.dialog_call_guide, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        programList = bundle?.getSerializable("program_item") as ProgramList
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun initView(rootView: View?) {
        //埋点
        val params = mutableMapOf<String, String?>()
        params["anchor_id"] = anchorId.toString()
        AnalyticsTracker.trackEvent("popup_im_program", params)

        // With Back and outside taps disabled, the dialog closes only through the call button, the
        // close icon or code.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // Taps within the 1000 ms throttle window are ignored, so repeated taps start only one
        // call.
        rootView?.findViewById<LinearLayoutCompat?>(R.id.llCall)?.setOnDebouncedClick(1000L) {
            // The call is started with the "unlock_program_video_call" tag and the anchor id, and
            // the dialog is then dismissed without running onClose.
            CallingServiceProvider.call("unlock_program_video_call", anchorId)
            dismissDialog()
        }

        rootView?.findViewById<ImageView?>(R.id.ivClose)?.setOnClickListener {

            dismissDialog()

            // This runs after dismissDialog, so the host reacts once the dialog has begun closing.
            onClose?.invoke()
        }

        val rivAvatar = rootView?.findViewById<ImageView?>(R.id.rivAvatar)
        // anchorId must be a non-null decimal string here, otherwise the !! operator or toInt()
        // throws.
        UserRepository.fetchAnchorData(this, anchorId!!.toInt(), ResponseCallback(this, rivAvatar, 6))

    }

    override fun initData() {
    }

    companion object {
        /** Close icon: closes, then runs onClose, as the inline ivClose handler. */
        @JvmStatic fun onOkClick(dialog: CallGuideDialog, view: View?) { dialog.dismissDialog(); dialog.onClose?.invoke() }
    }
}
