package policy

import android.text.style.ClickableSpan
import android.view.View
import app.router.RouteNavigator
import app.util2.AppUtils

/** Link in the login notice: kind 0 opens the privacy policy, any other kind the terms of service. */
class PolicySpan(private val target: Any?, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        RouteNavigator.openWebPage(if (kind == 0) AppUtils.getPrivacyPolicyUrl() else AppUtils.getTermsUrl(), true)
    }
}
