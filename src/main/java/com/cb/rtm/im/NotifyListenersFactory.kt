package com.cb.rtm.im

import app.notify.NotifyListener
import java.lang.ref.WeakReference

/**
 * Creates the list of weakly held notify listeners
 */
internal object NotifyListenersFactory : Function0<ArrayList<WeakReference<NotifyListener>>> {
    /**
     * Returns a new empty list
     */
    override fun invoke(): ArrayList<WeakReference<NotifyListener>> = ArrayList()
}
