package com.kwai.network.adcore

import android.view.View
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.YX
import com.cb.yx.YxWebActivity

/** Project runnable: 13 resets a faded-out call overlay, 14 opens the coin store from a yx game page. */
class Q_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (target as View).apply {
                visibility = View.GONE
                alpha = 1f
                translationX = 0f
            }
            else -> StoreServiceProvider.showCoinChargeDialog(target as YxWebActivity, YX, null)
        }
    }
}
