/*
 * On Android O and later, building the single instance registers a high-importance notification
 * channel with id and name "call", whose sound is soundUri played with sonification,
 * notification-usage attributes. Reading soundUri inside init makes its lazy factory run at that
 * point. The companion's synchronized lazy instance makes the registration happen once per
 * process.
 */
package com.cb.peachu.callkit

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.social.peachu.PeauchApp
import kotlin.LazyThreadSafetyMode

class CallNotificationUtils {
    val soundUri: Uri by lazy { CALL_NOTIFICATION_SOUND_URI_FACTORY_REF() }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager = PeauchApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = android.app.NotificationChannel("call", "call", NotificationManager.IMPORTANCE_HIGH).apply {
                setSound(soundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
            notificationManager.createNotificationChannels(mutableListOf(channel))
        }
    }

    companion object {
        val instance: CallNotificationUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallNotificationUtils() }
    }
}
