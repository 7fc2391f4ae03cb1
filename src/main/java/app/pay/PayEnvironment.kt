package app.pay

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Which installed app can take an intent (UPI) payment. */
object PayEnvironment {
    /** Package of the first app that handles upi://pay, or null when none is installed. */
    @JvmStatic
    fun getIntentPayApp(context: Context): String? =
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)
            .firstOrNull()?.activityInfo?.packageName
}
