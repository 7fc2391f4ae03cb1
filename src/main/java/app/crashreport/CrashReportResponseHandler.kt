/*
 * Handles the reply to an upload or token request, branching on mode. In modes 0 and 1 it deletes
 * the stored report files behind the request once the reply's JSON says success. In any other mode
 * it copies token fields from the reply into the object held in source.
 */
package app.crashreport

import app.log.ErrorReport
import com.facebook.k_2
import com.facebook.q_2
import org.json.JSONException

/**
 * source must match mode: FensaTixReport for 0, a list of ErrorReport for 1.
 */
class CrashReportResponseHandler(
    @JvmField val source: Any?,
    @JvmField val mode: Int,
) : k_2 {

    override fun a(response: q_2) {
        when (mode) {
            0 -> {
                try {
                    if (response.d != null) return
                    val responseObject = response.a
                    // getBoolean throws JSONException when "success" is missing or not a boolean.
                    // The empty catch then keeps the files, as a false value or a null object
                    // does.
                    if (responseObject?.getBoolean("success") == true) {
                        CrashReportStore.deleteReport((source as FensaTixReport).filename)
                    }
                } catch (e: JSONException) {
                }
            }

            1 -> {
                try {
                    if (response.d != null) return
                    val responseObject = response.a
                    if (responseObject?.getBoolean("success") == true) {
                        // A single success flag deletes every file in the list; there is no
                        // per-report outcome.
                        for (report in source as ArrayList<*>) {
                            CrashReportStore.deleteReport((report as ErrorReport).filename)
                        }
                    }
                } catch (e: JSONException) {
                }
            }

            else -> {
                // With no JSON object nothing is written. A missing key overwrites its field with
                // optString's empty string or a zero number; only graph_domain falls back to null.
                val o = response.a ?: return
                val accessToken = o.optString("access_token")
                val tokenResult = source as com.facebook.b
                tokenResult.a = accessToken
                tokenResult.b = o.optInt("expires_at")
                tokenResult.c = o.optInt("expires_in")
                tokenResult.d = o.optLong("data_access_expiration_time")
                tokenResult.e = o.optString("graph_domain", null)
            }
        }
    }
}
