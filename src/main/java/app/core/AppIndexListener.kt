/*
 * Singleton k_2 callback whose a ignores its response and logs one fixed message under APP_EVENTS,
 * tagged with AppIndexing.logTag().
 */
package app.core

import com.facebook.LoggingBehavior
import com.facebook.internal.f_2
import com.facebook.internal.s_2
import com.facebook.k_2
import com.facebook.q_2

object AppIndexListener : k_2 {
    override fun a(response: q_2) {
        val appEvent = s_2.d
        f_2.c(LoggingBehavior.APP_EVENTS, AppIndexing.logTag(), "App index sent to FB!")
    }
}
