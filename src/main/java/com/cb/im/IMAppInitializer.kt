/*
 * Hooks IM setup into app startup through androidx.startup. create registers a lifecycle callback
 * with MainServiceProvider, and the real work waits for that callback to report ON_CREATE: user
 * settings are loaded, the user config is installed and the ReceiveMsgManager singleton is
 * subscribed to incoming messages. ON_RESUME is only logged and other events are ignored. loginIM
 * is a separate entry point that requests an RTM token and hands the result to a UserInfoCallback.
 */
package com.cb.im

import app.ui.callbacks.DispatchCallback
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.callback3.RequestBuilder2
import app.network.AppHelper
import app.rx.ThreadSwitchTransformer
import app.webpay.UserInfoCallback
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.BillingResult

/**
 *   Initializer 组件化调用
 *
 * */
class IMAppInitializer : Initializer<Unit> {

    /**
     * Created on first use in init, so no UserModel exists until the ON_CREATE event arrives.
     */
    private val userModel by lazy { UserModel(null) }

    override fun create(context: Context) {
        Log.i("Initializer", "IMAppInitializer create:")
        launch()
    }


    /**
     * Declaring RouterInitializer makes androidx.startup run it first, so MainServiceProvider is
     * ready when launch uses it.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf<Class<out Initializer<*>>>(
            RouterInitializer::class.java
        )
    }


    private fun launch() {
        Log.i("Initializer", "IMAppInitializer launch:")
        MainServiceProvider.onInit { event ->
            when (event) {
                LifeEvent.ON_CREATE -> {
                    Log.i("Initializer", "IMAppInitializer ON_CREATE:")
                    init()
                    setupConfig()
                    val receiveMsgManager = ReceiveMsgManager.ins
                    ServiceLocator.getService(MsgServiceObserver::class.java)
                        .observerReceiveMessage(receiveMsgManager, true)
                }

                LifeEvent.ON_RESUME -> {
                    Log.i("Initializer", "IMAppInitializer ON_RESUME:")
                }

                else -> {}
            }
        }
    }

    private fun init() {
        userModel.loadUserSettings(DispatchCallback(this, 6))
    }

    fun loginIM() {
        val observer = UserInfoCallback(15)
        val builder = RequestBuilder2(18)
        builder.putValue((System.currentTimeMillis() / 100).toString(), "time")
        // The request carries the current time in milliseconds divided by 100 under the key
        // "time", and the response passes through ThreadSwitchTransformer before it reaches the
        // observer.
        val observable = BillingResult.api.getRtmToken(builder.build())
        observable.compose(ThreadSwitchTransformer(1)).subscribe(observer)
    }

    private fun setupConfig() {
        val userService = ServiceLocator.getService(UserService::class.java)
        userService.setupUserConfig(AppHelper(10))
    }
}
