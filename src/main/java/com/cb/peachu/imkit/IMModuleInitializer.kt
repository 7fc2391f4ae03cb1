/*
 * Registers a kind-1 LifeEventObserver with MainServiceProvider when androidx.startup creates this
 * initializer, after RouterInitializer has run. On LifeEvent.Ready, onLifeEvent wires the
 * MessageInAppManager instance into the activity lifecycle listeners and the receive-message
 * notifier, and fills in its vibrator and ringtone fields. Every other event is ignored.
 */
package com.cb.peachu.imkit

import android.content.Context
import android.media.RingtoneManager
import android.os.Vibrator

import androidx.startup.Initializer

import com.cb.im.ReceiveMsgManager
import com.cb.peachu.imkit.notification.MessageInAppManager
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import app.store.LifeEventObserver
import com.library.common.base.ActivityTracker
import com.net.httpworker.entity.LifeEvent
import com.social.peachu.PeauchApp

class IMModuleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MainServiceProvider.onInit(LifeEventObserver(1))
    }

    companion object {
        /** Runs for each LifeEvent, through app.store.LifeEventObserver kind 1. */
        @JvmStatic
        fun onLifeEvent(lifeEvent: LifeEvent?) {
            when (lifeEvent) {
                LifeEvent.Ready -> {
                    val inAppManager = MessageInAppManager.instance
                    // The shared listener list is locked so this add cannot interleave with other
                    // code that holds the same lock.
                    synchronized(ActivityTracker.lifecycleListeners) {
                        ActivityTracker.lifecycleListeners.add(inAppManager)
                    }

                    ReceiveMsgManager.ins.notifier = inAppManager

                    // The safe cast gives null if the service is missing or is not a Vibrator, and
                    // then the manager's vibrator keeps its previous value.
                    val vibrator: Vibrator? = PeauchApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.let {
                        inAppManager.vibrator = it
                    }

                    // Any exception while reading the default notification sound is printed and
                    // becomes a null URI.
                    val notificationUri = try {
                        RingtoneManager.getActualDefaultRingtoneUri(
                            PeauchApp.instance,
                            RingtoneManager.TYPE_NOTIFICATION,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Unlike the vibrator, the ringtone is always assigned, and it becomes null
                    // when no URI was found.
                    inAppManager.ringtone = notificationUri?.let {
                        RingtoneManager.getRingtone(PeauchApp.instance, it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Makes androidx.startup run RouterInitializer before this initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        val provider = mutableListOf<Class<out Initializer<*>>>()
        provider.add(RouterInitializer::class.java)
        return provider
    }
}
