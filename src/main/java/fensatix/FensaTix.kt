package fensatix

import app.crashreport.CrashLogger
import app.instrument.AppInfo
import com.facebook.internal.instrument.InstrumentData
import com.facebook.v_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled:Boolean=false

    /**
     * Weak keys let shielded objects still be garbage-collected. A collected object simply drops
     * out of the set.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun shield(o: Any, t: Throwable?) {
        if (!enabled) {
            return
        }
        // The object is marked as shielded whether or not v_2.c() allows the report below.
        shieldedObjects.add(o)

        if (v_2.c()) {
            CrashLogger.log(t)
            AppInfo.create(t, InstrumentData.Type.FensaTix).save()
        }
    }

    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
