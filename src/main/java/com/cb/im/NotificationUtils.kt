/*
 * Builds and posts a system notification for a conversation. The lazy singleton registers
 * notification channels on API 26+ the first time it is touched. showNotification goes through
 * instance, so that registration always happens before anything is posted. Each notification shows
 * the peer's name (or a default title) and the last message, opens the main screen with that
 * peer's chat on top, and is posted under an id parsed from the conversation's channelId.
 */
package com.cb.im

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.callback.ChannelFactory
import app.info.AppInfo
import app.message.Conversation
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import com.social.peachu.PeauchApp
import kotlin.LazyThreadSafetyMode

/**
 * 通知栏实用工具
 */
class NotificationUtils {

    companion object {
        /**
         * SYNCHRONIZED makes channel creation run once even when several threads ask for the
         * instance at the same time.
         */
        val instance: NotificationUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotificationUtils().apply {
                if (Build.VERSION.SDK_INT >= 26) {
                    val manager =
                        PeauchApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.createNotificationChannels(
                        mutableListOf(
                            ChannelFactory.create()
                        )
                    )
                }
            }
        }

        /**
         * 展示通知栏
         */
        fun showNotification(conversation: Conversation) {
            instance.run {
                val app = PeauchApp.instance
                // The channel id "message" is passed on every API level; below API 26
                // NotificationCompat ignores it.
                val builder = NotificationCompat.Builder(app, "message")
                val userService = ServiceLocator.getService(UserService::class.java)
                val user = userService.getUser(conversation.peer_id)
                // 设置标题
                val contentTitle = user?.name ?: AppInfo.defaultTitle()
                builder.setSmallIcon(AppInfo.smallIcon())
                builder.setContentTitle(contentTitle)
                // 展示内容
                val chatSubtitle =
                    conversation.lastMessage
                builder.setContentText(chatSubtitle)
                // 设置 pi
                val peerId = conversation.peer_id
                // getActivities starts these in order with the last one on top, so leaving the
                // chat screen returns to the main screen instead of closing the app.
                val intents = mutableListOf<Intent>()
                intents.add(Intent("com.cb.homeui.main").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                intents.add(Intent("com.cb.imkit.chat").apply {
                    putExtra("peerId", peerId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
                // alone.
                val compat = if (android.os.Build.VERSION.SDK_INT >= 23) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else
                    PendingIntent.FLAG_UPDATE_CURRENT
                // A request code derived from the peer keeps one PendingIntent per conversation,
                // so FLAG_UPDATE_CURRENT only rewrites the extra of that same peer.
                val pi =
                    PendingIntent.getActivities(
                        app,
                        peerId.hashCode(),
                        intents.toTypedArray(),
                        compat
                    )
                builder.setContentIntent(pi)
                builder.setAutoCancel(true) // 点击跳转后在通知栏消失
                // 设置通知级别 Default
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                val notification = builder.build()
                /**
                 * 发送通知
                 */
                val id = conversation.channelId
                // channelId doubles as the notification id, so a later message in the same
                // conversation replaces the earlier notification. "42" posts id 42; a channel of two
                // joined user ids is beyond Int range and posts its low 32 bits. The empty check
                // comes first because isDigitsOnly("") is true.
                try {
                    // A digit string longer than a Long can hold, such as twenty nines, passes the
                    // digit check but makes toLong throw; the catch below prints that, and no
                    // notification is posted.
                    if (!id.isNullOrEmpty() && TextUtils.isDigitsOnly(id)) {
                        NotificationManagerCompat.from(PeauchApp.instance)
                            .notify(id.toLong().toInt(), notification)
                    } else {
                        Log.i("[ NotificationUtils ]", "通知发送失败:$id")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
