/*
 * One object whose role depends on what delegate holds. It may forward to a PositionHandler, write
 * text into a BirthdayPickerCallback buffer, set up crash reporting for a Context, post to a
 * Handler, log billing events, or apply window insets to a BottomSheetBehavior. The disabled flag
 * is shared by these paths and means something different in each: process closes Closeable
 * resources instead of forwarding, crash setup and billing logging are skipped, recycleOrPost
 * posts instead of recycling, and inset handling also records gesture insets. Each method casts
 * delegate to its own type, so calling a method that does not match the delegate throws
 * ClassCastException. The companion keeps one lazily created instance bound to an application
 * context.
 */
package app.callback

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.network.AppHelper
import cn.thinkingdata.android.E
import cn.thinkingdata.android.crash.CrashLogListener
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.C_2
import com.google.android.material.internal.D
import escaping.EscapeTable
import recycling.RecyclableResource
import streams.CloseUtils
import streams.PositionHandler
import streams.Resource
import writers.BirthdayPickerCallback
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.logging.Level

class CompositeHelper : com.google.android.material.internal.B_2, PositionHandler {

    /**
     * Untyped on purpose of use: each method casts it to the type that method needs.
     */
    @JvmField
    var delegate: Any? = null

    @JvmField
    var disabled = false

    constructor()

    /**
     * Starting with the flag set means process on such an instance closes Closeable resources
     * instead of casting delegate to PositionHandler.
     */
    constructor(writer: BirthdayPickerCallback) {
        this.delegate = writer
        this.disabled = true
    }

    override fun process(obj: Resource) {
        if (disabled) {
            // A set flag with a non-Closeable resource does nothing. An IOException from close is
            // logged as a warning and not rethrown.
            if (obj is Closeable) {
                val closeable = obj as Closeable
                val logger = CloseUtils.logger
                try {
                    closeable.close()
                } catch (e: IOException) {
                    logger.log(Level.WARNING, "exception caught in closeQuietly", e)
                }
            }
        } else {
            (delegate as PositionHandler).process(obj)
        }
    }

    @Synchronized
    fun startCrashReporting() {
        // Runs at most once per instance, because the flag is set at the end whatever the outcome.
        if (!disabled) {
            val configuredOptions = mutableListOf<String>()

            // A missing "TACrashConfig" array resource throws, the exception is swallowed, and the
            // empty list leads to the E() branch.
            try {
                configuredOptions.addAll(
                    (delegate as Context).resources.getStringArray(
                        (delegate as Context).resources.getIdentifier(
                            "TACrashConfig",
                            "array",
                            (delegate as Context).packageName
                        )
                    )
                )
            } catch (ignored: Exception) {
            }

            if (configuredOptions.isEmpty()) {
                E()
            } else {
                val listener = AppHelper(15)
                Thread(cn.thinkingdata.android.a_2(this, 1)).start()
                try {
                    // All reflective calls share one try. A missing class or method stops setup at
                    // that step, earlier steps stay in effect, and the exception is dropped.
                    val taCrashClass = Class.forName("cn.thinkingdata.android.crash.TACrash")
                    val taCrashInstance = taCrashClass.getMethod("getInstance").invoke(null as Any?)
                    taCrashClass.getMethod("init", Context::class.java)
                        .invoke(taCrashInstance, delegate as Context)
                    taCrashClass.getMethod("enableLog").invoke(taCrashInstance)

                    if (configuredOptions.contains("java")) {
                        taCrashClass.getMethod("initJavaCrashHandler", Boolean::class.java)
                            .invoke(taCrashInstance, true)
                    }

                    // Either "anr" or "native" turns on the native handler with four true flags,
                    // but the ANR handler is added only for "anr". For example, ["java","anr"]
                    // enables the Java, native and ANR handlers.
                    if (configuredOptions.contains("anr") || configuredOptions.contains("native")) {
                        taCrashClass.getMethod(
                            "initNativeCrashHandler",
                            Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java
                        ).invoke(taCrashInstance, true, true, true, true)
                        if (configuredOptions.contains("anr")) {
                            taCrashClass.getMethod("initANRHandler").invoke(taCrashInstance)
                        }
                    }

                    taCrashClass.getMethod("initCrashLogListener", CrashLogListener::class.java)
                        .invoke(taCrashInstance, listener)
                } catch (ignored: Exception) {
                }
            }
            disabled = true
        }
    }

    fun enable() {
        disabled = true
    }

    override fun onCount(count: Int) {
        (delegate as PositionHandler).onCount(count)
    }

    fun disable() {
        disabled = false
    }

    fun writeByte(value: Byte) {
        val writer = delegate as BirthdayPickerCallback
        writer.write(value.toLong().toString())
    }

    /**
     * The flag is set before forwarding, so a later process call closes resources rather than
     * forwarding them.
     */
    override fun onError(error: Throwable?) {
        disabled = true
        (delegate as PositionHandler).onError(error)
    }

    /**
     * Reserves one slot at the current size, stores the char there, then advances size.
     */
    fun writeChar(value: Char) {
        val writer = delegate as BirthdayPickerCallback
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = value
    }

    fun writeInt(value: Int) {
        val writer = delegate as BirthdayPickerCallback
        writer.write(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        val writer = delegate as BirthdayPickerCallback
        writer.write(value.toString())
    }

    fun writeString(str: String) {
        val writer = delegate as BirthdayPickerCallback
        writer.write(str)
    }

    /**
     * Integer values go through their decimal text, so a short of -5 writes "-5".
     */
    fun writeShort(value: Short) {
        val writer = delegate as BirthdayPickerCallback
        writer.write(value.toLong().toString())
    }

    // Writes the string in quotes, escaping the characters marked in the escape table.
    fun writeQuotedString(str: String) {
        val writer = delegate as BirthdayPickerCallback

        val len = str.length
        // Reserves room for the text plus two quotes on the assumption that nothing needs
        // escaping. The escape path grows the buffer again at each step.
        writer.ensureCapacity(writer.size, len + 2)

        val buffer = writer.array as CharArray
        val quoteIndex = writer.size
        val start = quoteIndex + 1

        buffer[quoteIndex] = '"'
        // Copies the raw text right after the opening quote and then scans it. If no char needs
        // escaping, the closing quote goes at end and nothing is rewritten.
        str.toCharArray(buffer, start, 0, len)
        val end = len + start

        var index = start
        while (index < end) {
            val ch = buffer[index]
            // Chars whose code lies beyond the markers table are never escaped.
            val requiresEscape = ch.code < EscapeTable.markers.size && EscapeTable.markers[ch.code].toInt() != 0
            if (!requiresEscape) {
                index++
                continue
            }

            val escapeLength = str.length
            // From the first escaped char, output is rebuilt from the source string starting at
            // offset index - start, overwriting the raw copy, because escapes make the output
            // longer. For a 5-char string whose third char needs escaping, index is start + 2 and
            // rebuilding starts at i = 2.
            for (i in (index - start) until escapeLength) {
                writer.ensureCapacity(index, 2)
                val originalChar = str[i]

                if (originalChar.code < EscapeTable.markers.size) {
                    val replacementCode = EscapeTable.markers[originalChar.code]
                    if (replacementCode.toInt() != 0) {
                        // A marker of 1 writes the whole replacement string. Any other nonzero
                        // marker writes a backslash followed by the marker value as a char.
                        if (replacementCode.toInt() == 1) {
                            val replacement = EscapeTable.replacements[originalChar.code]!!
                            writer.ensureCapacity(index, replacement.length)
                            replacement.toCharArray(writer.array as CharArray, index, 0, replacement.length)
                            index += replacement.length
                            writer.size = index
                            continue
                        }
                        val escaped = writer.array as CharArray
                        escaped[index] = '\\'
                        escaped[index + 1] = replacementCode.toInt().toChar()
                        index += 2
                        writer.size = index
                        continue
                    }
                }
                (writer.array as CharArray)[index++] = originalChar
            }

            // Closes the rebuilt text and returns, so the fast-path ending below is not reached.
            writer.ensureCapacity(index, 1)
            (writer.array as CharArray)[index] = '"'
            writer.size = index + 1
            return
        }

        buffer[end] = '"'
        writer.size = end + 1
    }

    /**
     * Synchronized and re-entrant, so a recycle that calls back into this method on the same
     * thread sees the flag set and posts message 1 instead of recursing. Deferred calls always
     * post.
     */
    @Synchronized
    fun recycleOrPost(resource: RecyclableResource, deferred: Boolean) {
        if (disabled || deferred) {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            disabled = true
            resource.recycle()
            disabled = false
        }
    }

    override fun onClosed(flag: Boolean) {
        disabled = true
        (delegate as PositionHandler).onClosed(flag)
    }

    fun onResume() {
    }

    fun onStop() {
    }

    fun logBillingEvent(billingEvent: zzlk) {
        // A set flag means billing logging is skipped. Any Throwable raised while logging is
        // caught and only logged.
        if (disabled) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }

        try {
            (delegate as X3.j_2).i(
                h3.a_2(null, billingEvent, Priority.DEFAULT),
                com.applovin.impl.sdk.ad.e_2(22)
            )
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }

    override fun y(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: C_2
    ): WindowInsetsCompat {
        // The top system inset is always recorded, whichever padding flags are enabled.
        val bottomSheetBehavior = delegate as BottomSheetBehavior<*>
        bottomSheetBehavior.insetTop = insets.systemWindowInsetTop

        val isRtl = D.d(view)
        var paddingBottom = view.paddingBottom
        var paddingStart = view.paddingLeft
        var paddingEnd = view.paddingRight

        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = insets.systemWindowInsetBottom
            paddingBottom = initialPadding.d + bottomSheetBehavior.insetBottom
        }

        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // With isRtl true, the fields c and a swap roles. For example, not RTL with a = 16 and
            // a left inset of 24 gives a left padding of 40.
            paddingStart = (if (isRtl) initialPadding.c else initialPadding.a) + insets.systemWindowInsetLeft
        }

        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            val start = if (isRtl) initialPadding.a else initialPadding.c
            paddingEnd = insets.systemWindowInsetRight + start
        }

        // The start and end values are passed to the left and right padding slots.
        view.setPadding(paddingStart, view.paddingTop, paddingEnd, paddingBottom)

        val gestureInsetsEnabled = disabled
        if (gestureInsetsEnabled) {
            bottomSheetBehavior.gestureInsetBottom = insets.mandatorySystemGestureInsets.bottom
        }

        // Peek height is recomputed only when the bottom inset or the gesture inset may have
        // changed.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || gestureInsetsEnabled) {
            bottomSheetBehavior.updatePeekHeight(false)
        }

        return insets
    }

    companion object {
        /**
         * Volatile so the unlocked first check in getInstance sees an instance that was fully
         * assigned.
         */
        @JvmField
        @Volatile
        var instance: CompositeHelper? = null

        /**
         * Appends each line with "\n", so line endings become "\n" and a non-empty file's text
         * ends with one. On an IOException it returns what was read so far, possibly "".
         */
        @JvmStatic
        fun readFileToString(file: File): String {
            var reader: BufferedReader? = null
            val stringBuilder = StringBuffer()

            try {
                var line: String?
                reader = BufferedReader(FileReader(file))
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                    stringBuilder.append("\n")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return stringBuilder.toString()
        }

        @JvmStatic
        fun getInstance(context: Context?): CompositeHelper? {
            // A null context returns null only before an instance exists. After that the existing
            // instance is returned whatever is passed.
            if (instance == null) {
                if (context == null) {
                    return null
                }
                // The second null check under the lock stops two threads from both creating an
                // instance. The application context is stored, not the one passed in.
                synchronized(E::class.java) {
                    if (instance == null) {
                        instance = CompositeHelper().apply {
                            delegate = context.applicationContext
                        }
                    }
                }
            }

            return instance
        }
    }
}
