/*
 * Only when given true for a new user, asks the manager to show its close interstitial for the
 * held activity.
 */
package com.cb.peachu.callkit

import android.app.Activity

private class WillingDiamondCloseListener(
    private val manager: CommonCallManager,
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        if (isNewUser) {
            manager.showCloseInterstitial(activity)
        }
    }
}
