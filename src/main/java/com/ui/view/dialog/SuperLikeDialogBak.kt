/*
 * Same dialog flow as SuperLikeDialog but inflated from the DialogSuperLikeBakBinding layout. It
 * logs popup_broadcast_descript on setup and ok_broadcast_descript on confirm to both trackers,
 * and close dismisses without logging.
 */
package com.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseCenterDialog
import com.ui.view.databinding.DialogSuperLikeBakBinding

class SuperLikeDialogBak : BaseCenterDialog() {

    /**
     * Assigned in getRootView; initView reads it, so getRootView must run first or this lateinit
     * access throws.
     */
    private lateinit var binding: DialogSuperLikeBakBinding

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSuperLikeBakBinding.inflate(inflater)
        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initView(view: View?) {
        AnalyticsTracker.thinkingAnalytics?.track("popup_broadcast_descript", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popup_broadcast_descript", null)

        // Closing records no event, unlike the confirm button.
        binding.closeBtn.setOnClickListener { dismissDialog() }
        binding.confirmBtn.setOnClickListener {
            AnalyticsTracker.thinkingAnalytics?.track("ok_broadcast_descript", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("ok_broadcast_descript", null)
            dismissDialog()
        }
    }

    override fun initData() {}
}
