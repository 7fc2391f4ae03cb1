/*
 * Turns on one of three crash-reporting features, picked by mode through the shared companion
 * instances, each time b gets true. Mode 0 installs a CrashReportHandler as the default
 * uncaught-exception handler. When the FensaTix feature is on, it also uploads each valid stored
 * FensaTix report as its own request, all in one batch. Mode 1 reads the stored error reports,
 * sorts them and sends up to 1000 in one call. Other modes start ThreadMonitor and schedule
 * MonitorScheduler's task every 500 ms, passing failures to FensaTix.shield. Upload replies go to
 * CrashReportResponseHandler, which deletes the sent files on success.
 */
package app.crashreport

import android.util.Log
import app.log.ErrorLogFilter
import app.log.ErrorReport
import app.log.ErrorReportComparator
import app.tasks.MonitorScheduler
import app.tasks.ThreadMonitor
import com.facebook.g_2
import com.facebook.i_2
import com.facebook.n_2
import com.facebook.o_2
import com.facebook.p_2
import com.facebook.v_2
import com.facebook.internal.B_2
import com.facebook.internal.C_2
import com.facebook.internal.`FeatureManager$Feature`
import com.facebook.internal.j_2
import com.facebook.internal.m_2
import crashreport.CrashLogSink
import crashreport.CrashReportHandler
import fensatix.FensaTix
import util.AppInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class CrashReportingFeature(@JvmField val mode: Int) : j_2 {

    companion object {
        @JvmField
        val CRASH_SHIELD = CrashReportingFeature(0)

        @JvmField
        val ERROR_REPORTS = CrashReportingFeature(1)

        @JvmField
        val PERIODIC_MONITOR = CrashReportingFeature(2)
    }

    override fun b(isEnabled: Boolean) {
        // A false flag returns at once; nothing here undoes a feature that was turned on earlier.
        if (!isEnabled) return

        when (mode) {
            0 -> {

                // Holding the reporter lock across the instance check and the install means two
                // concurrent calls cannot both replace the default handler.
                synchronized(CrashReportHandler.reporter) {
                    val isAutoLogAppEventsEnabled = i_2.a_5
                    if (v_2.c()) {
                        CrashLogSink.sendStoredReports()
                    }
                    if (CrashReportHandler.instance != null) {
                        Log.w("F2.c", "Already enabled!")
                    } else {
                        // The previous default handler is passed to the new one, and the instance
                        // check keeps this from running again while instance stays set.
                        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashReportHandler.instance = CrashReportHandler(uncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance)
                    }
                }

                if (m_2.b(`FeatureManager$Feature`.FensaTix)) {
                    CrashLogger.enabled = true
                    if (v_2.c() && !B_2.j0()) {
                        val crashReportsDirectory = CrashReportStore.getReportDirectory()
                        // A missing directory, or listFiles returning null on an I/O error, gives
                        // an empty array, so no batch is built.
                        val files = crashReportsDirectory?.listFiles(CrashFileFilter.instance) ?: arrayOf()
                        val requests = arrayListOf<n_2>()
                        for (file in files) {
                            val shieldReport = AppInfo.readFensaTixReport(file)
                            // Reports that fail isValid are neither sent nor deleted by this pass.
                            if (shieldReport.isValid()) {
                                val requestParams = JSONObject()
                                try {
                                    requestParams.put("crash_shield", shieldReport.toString())
                                    val url = String.format("%s/instruments", i_2.c())
                                    // Each request gets its own handler holding its report, so a
                                    // success deletes exactly that report's file.
                                    val response = g_2.l(
                                        null, url, requestParams, CrashReportResponseHandler(shieldReport, 0)
                                    )
                                    requests.add(response)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // All requests run together as one batch on the executor from i_2.d().
                        // When no report was valid, nothing is sent.
                        if (requests.isNotEmpty()) {
                            val requestBatch = p_2(requests)
                            n_2.k
                            C_2.c(requestBatch)
                            o_2(requestBatch).executeOnExecutor(i_2.d())
                        }
                    }
                    // This flag is set whenever the FensaTix feature check passes, even if no
                    // upload ran.
                    FensaTix.enabled = true
                }

                m_2.b(`FeatureManager$Feature`.ThreadCheck)
            }

            1 -> {
                val isAutoLogAppEventsEnabled = i_2.a_5
                if (v_2.c() && !B_2.j0()) {
                    val reportsDirectory = CrashReportStore.getReportDirectory()
                    val files: Array<File> = if (reportsDirectory != null) {
                        reportsDirectory.listFiles(ErrorLogFilter.instance) ?: arrayOf()
                    } else {
                        arrayOf()
                    }

                    val reports = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport()
                        report.filename = file.name
                        val json = CrashReportStore.readReport(report.filename)

                        if (json != null) {
                            // When the file reads, a missing timestamp becomes 0L. The filter
                            // below then turns on error_message, which is null when that key is
                            // absent.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }

                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }

                    // Sort and limit the reports
                    reports.sortWith(ErrorReportComparator.instance)
                    val reportsArray = JSONArray()
                    for (i in reports.indices) {
                        // Caps the payload in comparator order: with 1500 qualifying reports,
                        // indices 0 through 999 go into the array.
                        if (i >= 1000) break
                        reportsArray.put(reports[i])
                    }

                    // This call is made even when reportsArray is empty.
                    CrashReportStore.sendReports("error_reports", reportsArray, CrashReportResponseHandler(reports, 1))
                }
            }

            else -> {
                val periodicShard = ThreadMonitor.started
                // The class lock together with getAndSet(true) lets only a call that finds started
                // false run the start-up body.
                synchronized(ThreadMonitor::class.java) {
                    // Classes that FensaTix.isShielded reports are skipped without any attempt to
                    // start.
                    if (!FensaTix.isShielded(ThreadMonitor::class.java)) {
                        try {
                            if (!ThreadMonitor.started.getAndSet(true)) {
                                val isEnabled = i_2.a_5
                                if (v_2.c()) {
                                    ThreadMonitor.initialize()
                                }
                                val monitorShard = MonitorScheduler.state
                                if (!FensaTix.isShielded(MonitorScheduler::class.java)) {
                                    try {
                                        // The task runs at once and then every 500 ms. The period
                                        // is measured between start times, not from the end of
                                        // each run.
                                        MonitorScheduler.executor.scheduleAtFixedRate(
                                            MonitorScheduler.task, 0L, 500L, TimeUnit.MILLISECONDS
                                        )
                                    } catch (e: Throwable) {
                                        // Failures go to FensaTix for the class instead of
                                        // propagating out of b.
                                        FensaTix.shield(MonitorScheduler::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // started is already true at this point, so a ThreadMonitor.initialize
                            // failure recorded here is not retried by a later call.
                            FensaTix.shield(ThreadMonitor::class.java, e)
                        }
                    }
                }
            }
        }
    }
}
