/*
 * A centered dialog that inflates its layout through a view binding, logs one display event to two
 * analytics trackers when its views are set up, and closes from either button. Only the confirm
 * button also logs its own event before closing.
 */
package com.cb.peachu.baseres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.baseres.databinding.DialogSuperLikeBinding
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseCenterDialog

class SuperLikeDialog : BaseCenterDialog() {

    private lateinit var binding: DialogSuperLikeBinding

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The binding is lateinit and initView reads it, so this must run before initView or the
        // access throws UninitializedPropertyAccessException.
        binding = DialogSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        AnalyticsTracker.thinkingAnalytics?.track("popup_broadcast_descript", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popup_broadcast_descript", null)
        binding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        binding.confirmBtn.setOnClickListener {
            AnalyticsTracker.thinkingAnalytics?.track("ok_broadcast_descript", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("ok_broadcast_descript", null)
            dismissDialog()
        }
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

}
