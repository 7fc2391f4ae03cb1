/*
 * Shows a centered do-not-disturb prompt and logs analytics events to two trackers, skipping any
 * tracker that is null. One event is logged when the view is set up and another when the close
 * button is tapped. Confirm hands the clicked view to the caller's confirm callback and then
 * dismisses.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogDoNotDisturbBinding
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseCenterDialog

class DoNotDisturbDialog : BaseCenterDialog(){
    var confirm: ((View) -> Unit)? = null
    private lateinit var binding: DialogDoNotDisturbBinding
    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogDoNotDisturbBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // Logged from initView, so it fires whenever the dialog's view is built, not when the user
        // picks an option.
        AnalyticsTracker.thinkingAnalytics?.track("popup_do_ont_disturb", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popup_do_ont_disturb", null)
        binding.closeBtn.setOnClickListener {
            AnalyticsTracker.thinkingAnalytics?.track("cancel_do_ont_disturb", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("cancel_do_ont_disturb", null)
            dismissDialog()
        }

        // Unlike close, no event is logged here; a null confirm still dismisses.
        binding.confirmBtn.setOnClickListener {
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }
}
