/*
 * Startup initializer for the store module. After the router initializer has run, it registers a
 * LifeEventObserver with MainServiceProvider. onLifeEvent reacts only to CREATED: it subscribes
 * CurrentProductHolder to the default EventBus once and starts a single 15-second refresh timer
 * held in refreshTimer.
 */
package com.cb.store

import android.content.Context
import androidx.startup.Initializer
import app.click.ConsumerDispatcher
import app.store.CurrentProductHolder
import app.store.LifeEventObserver
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class StoreModuleInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    initStore(context)
  }

  /**
   * Listing RouterInitializer makes androidx.startup run it before create.
   */
  override fun dependencies(): MutableList<Class<out Initializer<*>>> {
    return mutableListOf(
      RouterInitializer::class.java
    )
  }

  fun initStore(context: Context) {
    MainServiceProvider.onInit(LifeEventObserver(0))
  }

  companion object {
    private var refreshTimer: Disposable? = null

    @JvmStatic
    fun onLifeEvent(p1: LifeEvent?) {
      if (createLambda0(p1)) {
        val store = CurrentProductHolder
        // EventBus throws when the same subscriber registers a second time, so repeated CREATED
        // events must check first.
        if (!EventBus.getDefault().isRegistered(store)) {
          EventBus.getDefault().register(store)
        }
        // Fires at 0 s, then every 15 s. A repeated CREATED event keeps the timer already
        // running.
        val timer = refreshTimer
        if (timer == null || timer.isDisposed) {
          refreshTimer = Observable.interval(0L, 15L, TimeUnit.SECONDS).subscribe(ConsumerDispatcher(16,
              ProductDataSourceTimerUpdate1.instance as Function1<Any?, Any?>))
        }
      }
    }

    /**
     * Identity comparison with the enum constant; null yields false.
     */
    private fun createLambda0(p1: LifeEvent?): Boolean = p1 === LifeEvent.CREATED
  }
}
