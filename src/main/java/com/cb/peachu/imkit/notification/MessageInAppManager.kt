/*
 * Tracks the resumed activity and keeps at most one message banner per activity, adding banners to
 * that activity's decor view as conversations arrive. receiveConversation checks a user setting
 * and a time throttle stored in preferences. It then either refreshes a live banner or creates a
 * new one, and in both cases plays the ringtone and vibration. onDestroy detaches and forgets the
 * banner of a finished activity and clears currentActivity if it was that one.
 */
package com.cb.peachu.imkit.notification

import android.app.Activity
import android.content.SharedPreferences
import android.media.Ringtone
import android.os.Build
import android.os.Vibrator
import android.view.ViewGroup
import app.callback.StringHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.library.common.base.ActivityCallback
import com.library.common.user.CommonDataStore
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import io.reactivex.Observable
import lifecycle.ActivityClickListener
import app.message.Conversation
import app.system.SystemHelper

class MessageInAppManager : ActivityCallback, ActivityClickListener {
    @JvmField
    var messageViews = hashMapOf<Activity?, MessageInApp>()
    @JvmField
    var vibrator: Vibrator? = null
    @JvmField
    var ringtone: Ringtone? = null
    @JvmField
    var currentActivity: Activity? = null

    override fun onPause() {
    }
    override fun onResume(activity: Activity?) {
        currentActivity = activity
    }
    override fun onDestroy(activity: Activity?) {
        val m = messageViews[activity]
        if (m == null) messageViews.remove(activity)
        else {
            (activity?.window?.decorView as ViewGroup?)?.removeView(m)
            messageViews.remove(activity)
        }
        if (currentActivity == activity) currentActivity = null
    }

    override fun receiveConversation(conversation: Conversation) {
        val settingsPrefs: SharedPreferences? = CommonDataStore.instance.store.prefs
        // A missing preference store counts as enabled.
        if (settingsPrefs?.getBoolean("message_top_up", true) ?: true) {
            val t = System.currentTimeMillis()
            val statusPrefs: SharedPreferences? = StatusManager.instance.store.prefs
            val noticeTime = statusPrefs?.getLong("notification_time", 0L) ?: 0L

            // The next allowed time is written before the banner logic runs. With the default of
            // 10, a message at t=50000 blocks others until 60000, even when the call or payment
            // check below suppresses this one.
            if (noticeTime == 0L || t >= noticeTime) {
                val duration = ConfigCenter.instance.store.getInt("msg_notice_duration", 10)
                StatusManager.instance.store.putLong("notification_time", t + duration * 1000)

                val okk = messageViews.get(currentActivity)
                // A banner that exists and is not dismissed is refreshed in place instead of
                // adding a second view.
                if (okk != null && !okk.dismissed) {
                    StringHelper.applySchedulers(Observable.just(conversation))
                        .subscribe {
                            okk.updateConversation(it)
                            playAlert(this)
                        }
                } else {
                    if (CallingServiceProvider.isCalling() || StoreServiceProvider.isInPayment()) return
                    val activity = currentActivity ?: return
                    val root = activity.window?.decorView as ViewGroup
                    val view = MessageInApp(currentActivity!!)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The view is registered in the map at once, while adding it to the root waits
                    // until the subscription delivers the conversation.
                    messageViews[currentActivity!!] = view
                    StringHelper.applySchedulers(Observable.just(conversation))
                        .subscribe {
                            root.addView(view, layoutParams)
                            view.setData(it)
                            playAlert(this)
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Lazy synchronized creation gives one shared instance; apply gives it a fresh map.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageInAppManager().apply {
                messageViews = hashMapOf<Activity?, MessageInApp>()
            }
        }

        fun playAlert(messageInAppManager: MessageInAppManager) {
            // Stopping before playing restarts the ringtone when alerts come quickly; a null
            // ringtone or vibrator skips that step.
            messageInAppManager.ringtone?.stop()
            messageInAppManager.ringtone?.play()
            // API 26 and later vibrate with the effect from SystemHelper; older versions use the
            // 200 ms duration call.
            if (Build.VERSION.SDK_INT >= 26) {
                val effect = SystemHelper.createOneShotVibration()
                messageInAppManager.vibrator?.vibrate(effect)
            } else {
                messageInAppManager.vibrator?.vibrate(200)
            }
        }


    }



}
