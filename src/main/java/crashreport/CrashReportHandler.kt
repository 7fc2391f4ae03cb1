/*
 * Records an uncaught exception once, through CrashLogger and an InstrumentData crash report, when
 * any throwable in its cause chain has a frame from a com.facebook class. The throwable is then
 * passed on to the wrapped handler, if there is one.
 */
package crashreport

import app.crashreport.CrashLogger
import app.instrument.AppInfo
import com.facebook.internal.instrument.InstrumentData

class CrashReportHandler(
        private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    companion object {
        private var instance: CrashReportHandler? = null

    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var _e:Throwable?=e
        var last:Throwable?=null
        if (_e != null) {
            // walk the cause chain until a frame from the Facebook SDK is found
            outer@ while (_e != null && _e!== last) {
                for (element in _e!!.stackTrace) {
                    val className = element.className
                    if (className.contains("com.facebook")) {
                        CrashLogger.log(e)
                        AppInfo.create(e, InstrumentData.Type.CrashReport).save()
                        break@outer
                    }
                }
                val cause = _e!!.cause
                last=_e
                _e=cause
            }
        }
        defaultHandler?.uncaughtException(t, e)
    }

}
