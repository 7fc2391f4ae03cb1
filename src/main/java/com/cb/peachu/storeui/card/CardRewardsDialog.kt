/*
 * Center dialog that announces a card reward: it records a pop-up event with both analytics
 * trackers when its view is set up, and closes when the acknowledge button is tapped.
 */
package com.cb.peachu.storeui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.storeui.databinding.DialogCardRewardsBinding
import com.app.report.AnalyticsTracker
import com.library.common.base.BaseCenterDialog

class CardRewardsDialog : BaseCenterDialog() {

    private var binding: DialogCardRewardsBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogCardRewardsBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        // 统计
        AnalyticsTracker.thinkingSdk?.track("get_a_card_pop", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("get_a_card_pop", null)

        // 我知道了
        binding?.tvIKnow?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initData() {}


    companion object {
        /**
         * Static entry point that dismisses the given dialog the same way the button listener
         * does; the view argument is ignored.
         */
        @JvmStatic fun onIKnowClick(dialog: CardRewardsDialog, view: View?) = dialog.dismissDialog()
    }
}
