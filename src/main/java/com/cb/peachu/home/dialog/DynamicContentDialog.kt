/*
 * Displays a server-driven promotional dialog with an image, an optional close button and a
 * redirect when the image is tapped. The caller supplies the notification through
 * setDynamicDialogNotify before the dialog builds its content, and getRootView inflates the
 * binding that initData and initView then use. initData loads the image and reports an impression
 * event. Tapping the image runs redirectPage, which jumps through the top activity and reports a
 * click event, and then dismisses the dialog. Outside taps and cancelling are turned off, so only
 * the close button or the image closes it.
 */
package com.cb.peachu.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.peachu.home.databinding.DialogDynamicContentBinding
import com.app.report.AnalyticsTracker
import com.cb.rtm.im.entity.notify.DynamicDialogNotify
import com.library.common.base.ActivityTracker
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.yx.NativeContent
import com.net.httpworker.entity.yx.RedirectConfig
import app.callback.ImageLoader2

class DynamicContentDialog : BaseCenterDialog() {

    private var dynamicDialogNotify: DynamicDialogNotify? = null
    private lateinit var binding: DialogDynamicContentBinding

    /**
     * Returns without jumping or reporting when the dialog has no context or no notification. Each
     * jump config field may be null, and nativeContent is converted only when present.
     */
    private fun redirectPage() {
        if (context == null) return
        val d = dynamicDialogNotify ?: return
        val t = ActivityTracker.getTopActivity()
        app.router.JumpHelper.jump(
            t!!,
            "pop",
            d.dialogType,
            RedirectConfig(
                d.jumpConfig?.url,
                d.jumpConfig?.popCode,
                d.jumpConfig?.nativeContent?.run {
                    NativeContent(uiPage, userId)
                }
            )
        )
        val hashMap = LinkedHashMap<String, String>()
        // Kotlin turns a null value into the text "null" here, so missing fields are still
        // reported under every key.
        hashMap["type"] = dynamicDialogNotify?.dialogType.toString()
        hashMap["url"] = dynamicDialogNotify?.jumpConfig?.url.toString()
        hashMap["popCode"] = dynamicDialogNotify?.jumpConfig?.popCode.toString()
        AnalyticsTracker.reportEvent("activity_dialog_click", hashMap)
    }

    override fun setDialogHeightRate(): Float = -1F

    override fun setDialogWidthRate(): Float = -1F

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogDynamicContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        dynamicDialogNotify?.let {
            var img = it.imgUrl
            binding.ivClose.visibility =
                if (it.displayCloseButton) View.VISIBLE else View.INVISIBLE
            val ctx = context
            if (ctx != null) {
                val ivContent = binding.ivContent
                ImageLoader2.requestOptions = null
                try {
                    Glide.with(ctx).load(img).into(ivContent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val hashMap = LinkedHashMap<String, String>()
        hashMap["type"] = dynamicDialogNotify?.dialogType.toString()
        hashMap["url"] = dynamicDialogNotify?.jumpConfig?.url.toString()
        hashMap["popCode"] = dynamicDialogNotify?.jumpConfig?.popCode.toString()
        AnalyticsTracker.reportEvent("activity_dialog", hashMap)
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.ivClose.setOnClickListener { dismissDialog() }
        // The redirect runs before dismissDialog, so the jump and the click report happen while
        // the dialog is still showing.
        binding.ivContent.setOnClickListener {
            redirectPage()
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    fun setDynamicDialogNotify(notify: DynamicDialogNotify) {
        this.dynamicDialogNotify = notify
    }
}
