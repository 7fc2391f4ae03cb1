package app.callback

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/** The notification channel ("message") that incoming chat messages are posted on. */
object ChannelFactory {
    @JvmStatic
    @RequiresApi(26)
    fun create() = NotificationChannel("message", "Messages", NotificationManager.IMPORTANCE_HIGH)
}
