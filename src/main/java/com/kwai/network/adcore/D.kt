/*
 * Runs one of three UI actions chosen by kind, casting first and second to whatever that branch
 * needs. A kind paired with the wrong arguments fails with ClassCastException when the runnable
 * runs. Kinds 2 and 3 go to the payment calls, and every other kind fades out the calling layout's
 * cslProgramLayout.
 */
package com.kwai.network.adcore

import com.cb.peachu.callkit.databinding.LayoutCallingBinding
import com.cb.peachu.callkit.ui.CallingHolder
import com.cb.router.provider.StoreServiceProvider
import com.sysaza.web.WebActivity
import com.sysaza.web.WebJsBridge

/** Project runnable: 2 opens an external pay app, 3 the H5 charge pop-up, 24 hides the call's programme banner. */
class D(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> WebActivity.runExternalAppPay(first as WebActivity, second as String)
            3 -> StoreServiceProvider.showPayInsufficientDialog((second as WebJsBridge).context, first as String, null)
            else -> {
                val layout = (first as LayoutCallingBinding).cslProgramLayout
                // Fades the view to transparent over 300 ms without changing its visibility, then
                // passes it to CallingHolder.postRestoreView.
                layout.animate().setDuration(300).alpha(0f)
                CallingHolder.postRestoreView(layout)
            }
        }
    }
}
