/*
 * Shows a centred dialog at 0.9 of the width ratio that logs popup_broadcast_descript to both
 * trackers when its view is set up. Confirm logs ok_broadcast_descript to both and then dismisses,
 * while close dismisses without logging.
 */
package com.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseCenterDialog
import com.ui.view.databinding.DialogSuperLikeBinding

class SuperLikeDialog : BaseCenterDialog() {

    /**
     * Assigned in getRootView; initView reads it, so getRootView must run first or this lateinit
     * access throws.
     */
    private lateinit var binding: DialogSuperLikeBinding

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initView(view: View?) {
        // Both trackers are nullable, so an unset one simply skips the event.
        AnalyticsTracker.thinkingAnalytics?.track("popup_broadcast_descript", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popup_broadcast_descript", null)

        binding.closeBtn.setOnClickListener { dismissDialog() }
        binding.confirmBtn.setOnClickListener {
            AnalyticsTracker.thinkingAnalytics?.track("ok_broadcast_descript", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("ok_broadcast_descript", null)
            dismissDialog()
        }
    }

    override fun initData() {}
}
