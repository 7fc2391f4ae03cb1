/*
 * Returns PeauchApp.instance as a nullable Context each time it is invoked.
 */
package com.cb.call

import android.content.Context
import com.social.peachu.PeauchApp

object ContextProvider : Any(), Function0<Context?> {

    override fun invoke(): Context? = PeauchApp.instance
}
