/*
 * Static helpers exposed to Java through @JvmStatic, covering logging, small numeric formulas, an
 * RxJava thread-switch composer, and string and collection building. Most are one-line wrappers
 * over StringBuilder appends or Kotlin's plus, so results follow those rules, such as null being
 * rendered as "null".
 */
package app.callback

import app.list.ActivityContract
import app.rx.ThreadSwitchTransformer
import io.reactivex.Observable
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

object StringHelper {
    @JvmStatic
    fun logDebug(msg: String, tag: String, category: String) {
        // The message is msg followed directly by tag with no separator, logged under category.
        // For example, "a" and "b" log "ab".
        android.util.Log.d(category, msg + tag)
    }

    @JvmStatic
    fun sinAddOffset(angle: Double, coeff: Double, offset: Double): Double {
        // angle is in radians. For example, π/2 with coeff 3 and offset 1 gives 4.0.
        return Math.sin(angle) * coeff + offset
    }

    @JvmStatic
    fun lerpScaled(value: Float, base: Float, scale: Float, offset: Float): Float {
        // For example, value 10, base 2, scale 0.5 and offset 1 give 5.0.
        return (value - base) * scale + offset
    }

    @JvmStatic
    fun <T> applyComposer(obs: Observable<T>): Observable<T> {
        return obs.compose(ThreadSwitchTransformer<T>(1))
    }

    /**
     * Same result as applyComposer.
     */
    @JvmStatic
    fun <T> applySchedulers(obs: Observable<T>): Observable<T> = applyComposer(obs)

    @JvmStatic
    fun fromEnd(offset: Int, list: List<*>): Any? {
        // offset 1 returns the last element. offset 0, a negative offset, or one above size throws
        // IndexOutOfBoundsException.
        return list[list.size - offset]
    }

    @JvmStatic
    fun intToString(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

    /**
     * Uses the runtime class, so 5 boxed as Integer with suffix "x" gives "java.lang.Integerx".
     */
    @JvmStatic
    fun classNameConcat(suffix: String, number: Number): String = number.javaClass.name.plus(suffix)

    @JvmStatic
    fun concatStrings(first: String, second: String): String = first.plus(second)

    @JvmStatic
    fun formatChecked(pattern: String, details: String, args: Int, values: Array<Any?>): String =
        String.format(pattern, *values.copyOf(args))

    @JvmStatic
    fun concatThreeStrings(first: String, second: String, third: String): String = first.plus(second).plus(third)

    @JvmStatic
    fun appendLong(sb: StringBuilder, value: Long, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendInt(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendTwo(sb: StringBuilder, a: String, b: String): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun appendBool(sb: StringBuilder, value: Boolean, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun toLowerChecked(locale: Locale, details: String, value: String, targetLocale: Locale, defaultStr: String): String =
        value.lowercase(targetLocale)

    @JvmStatic
    fun buildWithInt(value: Int, left: String, right: String): StringBuilder = StringBuilder(left).append(value).append(right)

    @JvmStatic
    fun buildWithLong(value: Long, left: String, right: String): StringBuilder = StringBuilder(left).append(value).append(right)

    @JvmStatic
    fun newBuilderPair(a: String, b: String): StringBuilder = StringBuilder().append(a).append(b)

    @JvmStatic
    fun buildThree(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)

    @JvmStatic
    fun appendAndCopy(
        sb: StringBuilder,
        a: String,
        b: String,
        dest: StringBuffer,
        newContent: String
    ): StringBuilder {
        // dest receives everything sb holds, including text appended before this call. sb keeps
        // its content, and the returned builder starts fresh with newContent.
        sb.append(a)
        sb.append(b)
        dest.append(sb.toString())
        return StringBuilder(newContent)
    }

    @JvmStatic
    fun singletonMap(key: String, value: String): LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
        put(key, value)
    }

    @JvmStatic
    fun newSyncHashSet(): MutableSet<Any> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun throwIfNotNull(value: ActivityContract?): Unit {
        // Any non-null value throws ClassCastException, and null returns normally.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun logInfo(msg: String, tag: String?, category: String) {
        // A null tag is appended as "null".
        android.util.Log.i(category, msg + tag)
    }

    @JvmStatic
    fun appendThree(sb: StringBuilder, a: String, b: String, c: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
    }

    @JvmStatic
    fun joinTwo(a: String?, b: String?): String = a.plus(b)

    @JvmStatic
    fun joinThree(a: String?, b: String?, c: String?): String = a.plus(b).plus(c)
}
