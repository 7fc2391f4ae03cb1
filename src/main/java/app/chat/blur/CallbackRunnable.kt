/*
 * Runs one deferred action chosen by index, casting first and middle to the types that action
 * needs. The actions are: posting a conversation change, handling a payment result, opening a URL
 * in another app, setting loading-dialog text, posting a call notification, and three conversation
 * queries. Whoever builds the runnable must pair each index with arguments of the matching types,
 * because a mismatch throws ClassCastException only when run is called, on whatever thread runs
 * it.
 */
package app.chat.blur

import app.info.AppInfo
import billing.BillingHolder
import jsbridge.PayHolder
import app.message.Conversation
import app.toast.ToastHelper
import com.cb.call.CallManager
import com.cb.im.presenter.RecentConversationPresenter
import com.cb.pay.PayClient
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.baseres.LoadingDialog
import com.cb.peachu.callkit.CallNotificationUtils
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.social.peachu.PeauchApp
import listener.ConversationListener
import listener.UnReadCountListener

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The meaning of first and middle depends on index. Either may be null only where that branch
 * casts to a nullable type.
 */
class CallbackRunnable(
    val first: Any?,
    val middle: Any?,
    val index: Int,
) : Runnable {
    override fun run() {
        // Kinds 0-3 and 26-28 are the project's; IncomingCallTask constructs kind 18. Any other index does nothing.
        when (index) {
            0 -> {
                RecentConversationPresenter.postConversationChange(
                    first as RecentConversationPresenter,
                    middle as Conversation
                )
            }
            1 -> {
                val json = first as String
                val payHolder = middle as PayHolder
                val lazyInstance = PayClient.lazyInstance
                // The payment JSON reaches the billing holder before the pay screen is closed. If
                // the holder's reference no longer holds the activity, the safe call skips finish.
                BillingHolder.getInstance().handlePayResult(json)
                (payHolder.activityRef.get() as WebviewPayActivity?)?.finish()
            }
            2 -> {
                val url = first as String?
                val activity = middle as WebviewPayActivity
                try {
                    // Uri.parse throws on a null url, and startActivity throws
                    // ActivityNotFoundException when no app handles the view intent. Both land in
                    // the catch, which shows the toast.
                    Uri.parse(url).let { webPage ->
                        val intent = Intent(Intent.ACTION_VIEW, webPage)
                        // NEW_TASK lets the external app open in its own task rather than on top
                        // of the pay screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.getInstance()
                    ToastHelper.getInstance().showToastForFloat(1, "No related app found")
                }
            }
            3 -> {
                LoadingDialog.applyLoadingText(
                    first as LoadingDialog,
                    middle as String
                )
            }
            18 -> {
                val callManager: CallManager = middle as CommonCallManager
                val notificationUtils = CallNotificationUtils.instance
                // Any positive callState counts as a call in progress and selects the calling
                // text. Zero or below selects the incoming-call text.
                val isCalling = callManager.callState > 0
                val context: Context = PeauchApp.instance
                val contentText = context.getString(if (isCalling) R.string.calling else R.string.receive_call)
                // On Android 8 and later the notification is shown only if a channel with id
                // "call" already exists.
                val builder = NotificationCompat.Builder(context, "call")
                builder.setSmallIcon(AppInfo.getAppIcon())
                builder.setContentTitle(AppInfo.getAppName())
                builder.setContentText(contentText)
                // Back stack: main screen first, call screen on top
                val intents = ArrayList<Intent>()
                val app = PeauchApp.instance
                val mainIntent = Intent("com.cb.homeui.main")
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intents.add(mainIntent)
                val callIntent = Intent(app, CallActivity::class.java)
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intents.add(callIntent)
                // FLAG_IMMUTABLE exists only from API 23, so older devices fall back to
                // FLAG_UPDATE_CURRENT.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // getActivities starts the intents as one back stack with the last, the call
                // screen, on top. Reusing request code 1001 with equal intents matches the same
                // PendingIntent each time.
                val pendingIntent = PendingIntent.getActivities(app, 1001, intents.toTypedArray(), flags)
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(true)
                builder.setSound(notificationUtils.soundUri)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setCategory(NotificationCompat.CATEGORY_CALL)
                val notification: Notification? = builder.build()
                val notificationId = first as String?
                try {
                    // The id must be a digit string. For example, "42" posts with id 42, so a
                    // later call with "42" replaces that notification. Null, empty or "a1" take
                    // the log branch instead. "99999999999" passes the digit check but overflows
                    // toInt, and the resulting NumberFormatException is caught below.
                    if (!notificationId.isNullOrEmpty() && notification != null && TextUtils.isDigitsOnly(notificationId)) {
                        NotificationManagerCompat.from(PeauchApp.instance).notify(notificationId.toInt(), notification)
                    } else {
                        Log.i("[ NotificationUtils ]", "\u901a\u77e5\u53d1\u9001\u5931\u8d25:$notificationId")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            26 -> {
                // The unread count for the given id is delivered to the listener, not returned
                // here.
                ConversationServiceImpl.queryUnReadCount(
                    first as String?,
                    middle as UnReadCountListener
                )
            }
            27 -> {
                // A null array is passed through unchanged; the service decides how it is handled.
                ConversationServiceImpl.queryConversationsInChannels(
                    first as Array<String?>?,
                    middle as ConversationListener
                )
            }
            28 -> {
                // All conversations are queried for the given string and reported to the listener.
                ConversationServiceImpl.queryAllConversations(
                    first as String?,
                    middle as ConversationListener
                )
            }
        }
    }
}
