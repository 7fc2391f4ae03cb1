package reflect.naming

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.social.peachu.PeauchApp
import org.json.JSONObject

/**
 * The app's JSON codec (Gson), also the handler of push data: a message with payload_message is
 * shown as a notification that opens the main screen with the push data as extras (MainPresenter.parseFcm).
 */
open class JsonCodec {
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    fun <T> fromJson(cls: Class<T>, json: String?): T = gson.fromJson(json, cls)

    fun handlePushData(data: Map<String, String>) {
        val message = data["payload_message"]
        if (data.containsKey("af-uinstall-tracking") || message.isNullOrEmpty()) return
        val context: Context = PeauchApp.getContext()
        // payload_message is plain text or a JSON object with title/content.
        val json = try { JSONObject(message) } catch (e: Exception) { null }
        val title = json?.optString("title").takeUnless { it.isNullOrEmpty() } ?: context.applicationInfo.loadLabel(context.packageManager).toString()
        val text = json?.optString("content").takeUnless { it.isNullOrEmpty() } ?: message
        // The main screen reads the push from its extras (MainPresenter.parseFcm); the launcher would drop them.
        val intent = Intent("com.cb.homeui.main").setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        val pending = PendingIntent.getActivity(context, message.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) manager.createNotificationChannel(NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_HIGH))
        manager.notify(message.hashCode(), NotificationCompat.Builder(context, CHANNEL).setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title).setContentText(text).setAutoCancel(true).setContentIntent(pending).build())
    }

    companion object {
        const val CHANNEL = "push"
    }
}
