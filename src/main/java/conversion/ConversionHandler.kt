/*
 * Receives AppsFlyer attribution results and stores the install source under the key
 * "user_referrer" in AdTrackingInfo. Failures are only logged.
 */
package conversion

import android.util.Log
import app.account.AdTrackingInfo
import com.appsflyer.AppsFlyerConversionListener

/** AppsFlyer attribution listener: keeps the install's network ("Organic" when none) as the utm source. */
class ConversionHandler(val kind: Int) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // With no data, nothing is stored.
        if (data == null) return
        val organic = "Organic".equals(data["af_status"]?.toString(), ignoreCase = true)
        // The Organic check ignores case; otherwise media_source is stored, and Organic is used if
        // it is absent. For example, af_status "Non-organic" with media_source "x" stores "x".
        AdTrackingInfo.instance.putString("user_referrer", if (organic) "Organic" else data["media_source"]?.toString() ?: "Organic")
    }

    override fun onConversionDataFail(error: String?) {
        Log.w("ConversionHandler", "conversion data: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

    override fun onAttributionFailure(error: String?) {
        Log.w("ConversionHandler", "attribution: $error")
    }
}
