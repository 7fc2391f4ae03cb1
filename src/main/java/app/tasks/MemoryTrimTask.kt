package app.tasks

import com.facebook.i_2
import fensatix.FensaTix

import android.app.ActivityManager
import android.content.Context

class MemoryTrimTask : Runnable {

    override fun run() {
        // When FensaTix reports this instance as shielded, the run returns before touching any
        // system service.
        if (FensaTix.isShielded(this)) return
        try {
            val context = i_2.b()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            MonitorScheduler.checkProcesses(activityManager)
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            // Only Errors and other non-Exception Throwables reach this point, because every
            // Exception is swallowed by the catch above.
            FensaTix.shield(this, t)
        }
    }

    companion object {
        val instance = MemoryTrimTask()
    }
}
