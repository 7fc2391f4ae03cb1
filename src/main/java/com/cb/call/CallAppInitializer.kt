/*
 * An androidx.startup initializer that, when created, registers a lifecycle listener with
 * MainServiceProvider and loads user settings once the INIT event arrives; other events do
 * nothing.
 */
package com.cb.call

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.webpay.UserInfoCallback
import com.cb.im.IMAppInitializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.model.UserModel

class CallAppInitializer : Initializer<Unit> {

    /**
     * Built on first access, so no UserModel is created until init runs.
     */
    private val userModel: UserModel by lazy { UserModel(null) }

    override fun create(context: Context) {
        Log.i("Initializer", "CallAppInitializer create =====")
        MainServiceProvider.onInit { event: LifeEvent? ->
            Log.i("Initializer", "CallAppInitializer==onInit=====")
            when (event) {
                // A null event or any non-INIT event falls through to the empty branch.
                LifeEvent.INIT -> init()
                else -> {}
            }
        }
    }

    private fun init(){
        this.userModel.loadUserSettings(UserInfoCallback(7))
    }

    /**
     * androidx.startup runs these two initializers before calling create.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(
            RouterInitializer::class.java,
            IMAppInitializer::class.java
        )
    }

}
