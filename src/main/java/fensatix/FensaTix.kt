/*
 * Keeps a weakly held set of shielded objects. shield adds an object only while enabled is true,
 * and entries vanish once the object is garbage collected.
 */
package fensatix

import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled:Boolean=false

    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun shield(o: Any, t: Throwable?) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
    }

    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
