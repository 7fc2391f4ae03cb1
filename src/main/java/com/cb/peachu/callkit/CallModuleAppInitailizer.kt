/*
 * An androidx.startup initializer that, when the main service provider reports ON_CREATE, wires
 * the shared CommonCallManager into the activity tracker, the RTC event handler, the message
 * observer, WebSocket, RTM call signalling, its interceptor lists and EventBus. Wiring runs once,
 * guarded by callState -1. If no user is logged in, it polls again every second on the main
 * handler.
 */
package com.cb.peachu.callkit

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.call.RtmCallSignalManager
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.cb.websocket.WebSocketManager
import com.library.common.base.ActivityTracker
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.LifeEvent
import interceptor.Interceptor
import org.greenrobot.eventbus.EventBus

class CallModuleAppInitailizer : Initializer<Unit>{
    override fun create(context: Context) {
        MainServiceProvider.onInit {
            when (it) {
                LifeEvent.ON_CREATE -> {
                    initCallManager()
                }
                else -> {

                }
            }
        }
    }

    /**
     * androidx.startup runs the listed RouterInitializer before create, so MainServiceProvider is
     * set up first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(RouterInitializer::class.java)

    private fun initCallManager() {
        Log.i("Initializer", "CallModuleAppIntializer initCallManager")
        if (ServiceLocator.getService(UserService::class.java).isLogin()) {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager success")
            val manager = CommonCallManager.instance
            try {
                // -1 means the call manager has not been initialized yet
                if (manager.callState == -1) {
                    Log.i("[ CallManager ]", "init")
                    // Set before wiring so later calls skip this block; if a step below throws,
                    // the state stays 0 and the remaining steps are never retried.
                    manager.callState = 0
                    ActivityTracker.addListener(manager)
                    val signalHandler = manager.signalHandler
                    signalHandler.callListener = manager
                    signalHandler.stateListener = manager
                    val rtcEventHandler = RtcManager.instance.rtcEventHandler
                    if (rtcEventHandler != null) {
                        // Holds the list's monitor while adding, so the add does not race with
                        // other code that locks the same list.
                        synchronized(rtcEventHandler.listeners) {
                            rtcEventHandler.listeners.add(manager)
                        }
                    }
                    ServiceLocator.getService(MsgServiceObserver::class.java)
                        .observerReceiveMessage(manager, true)
                    WebSocketManager.addListener(manager)
                    val rtmCallManager = RtmCallSignalManager.instance
                    manager.callSignalManager = rtmCallManager
                    // With no RTM instance, callSignalManager stays null and the signal handler
                    // sharing and init are skipped.
                    if (rtmCallManager != null) {
                        rtmCallManager.signalHandler = manager.signalHandler
                        rtmCallManager.init()
                    }
                    // Each run of this block appends to both lists, so the once-only guard also
                    // keeps the interceptors from being added twice.
                    manager.interceptors.add(Interceptor(0))
                    manager.calleeInterceptors.add(Interceptor(1))
                    // EventBus throws if an object is registered twice, hence the check.
                    if (!EventBus.getDefault().isRegistered(manager)) {
                        EventBus.getDefault().register(manager)
                    }
                    Log.i("[ CallManager ]", "init rtmCallManager:" + manager.callSignalManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("[ CallManager ]", "ex===" + e.message)
            }
        } else {
            // There is no retry limit: every attempt that finds no login schedules another.
            Log.i("Initializer", "CallModuleAppIntializer initCallManager await")
            // Not logged in yet: try again a second later
            ThreadPool.mainHandler.postDelayed({ initCallManager() }, 1000L)
        }
    }

    /**
     * The non-null assertion throws NullPointerException when given null.
     */
    companion object { fun retryInitCallManager(initializer: CallModuleAppInitailizer?) = initializer!!.initCallManager() }
}
