/*
 * Static helpers for app-wide locale switching, emoji editing, theme colors, nullable Parcel
 * fields, time formatting and HMAC-signed JWT creation, plus an abstract base with AdEventData
 * callbacks. Locale state is spread across three places that the locale methods keep in step: the
 * Resources configuration, LanguageSetting.currentLocale and the "language_setting" preferences.
 * Both setAppLocale and getCurrentLocaleTag read the lateinit application field, so it must be
 * assigned before either runs. createSignedToken reads its signing algorithm and key from a
 * CallSupport(1) instance and returns a header.payload.signature string.
 */
package app.core

import com.auth0.jwt.impl.ClaimsHolder
import ads.AdEventData
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.LocaleList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.callkit.CallSupport
import com.auth0.jwt.exceptions.JWTCreationException
import com.auth0.jwt.impl.PayloadSerializer
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.vanniktech.emoji.R
import com.vanniktech.emoji.emoji.Emoji
import app.util2.AppUtils as LanguageSetting
import util.AgeCalculator
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min

abstract class AppUtils {
    companion object {
        /** Work on the io scheduler, results on the main thread. */
        @JvmStatic
        fun <T> applySchedulers(observable: io.reactivex.Observable<T>): io.reactivex.Observable<T> = util.RxSchedulers.applySchedulers(observable)

        /** The constellation presenter's view updates; that screen declares no view interface in the tree, so there is nothing to call yet. */
        @JvmStatic
        fun notifyView(view: Any?) {}


        /**
         * Returns base unchanged when its configuration already uses the stored locale; otherwise
         * returns a new configuration context for that locale, and also changes base's resources
         * and the JVM default locale as side effects.
         */
        fun wrapContextWithLocale(base: Context): Context {
            val currentLocale = AgeCalculator.localeOf(base.resources.configuration) // Lấy Locale hiện tại
            // With no stored locale the JVM default is used, so a fresh install follows the device
            // language.
            val locale = LanguageSetting.getLocale(base) ?: Locale.getDefault()
            var context = base

            if (!currentLocale.equals(locale)) {
                val config = Configuration(base.resources.configuration)
                // From API 24 the locale goes in as a one-item LocaleList that also becomes the
                // process default list; older versions only accept a single locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val localeList = LocaleList(locale)
                    LocaleList.setDefault(localeList)
                    config.setLocales(localeList)
                } else {
                    config.setLocale(locale)
                }
                context = base.createConfigurationContext(config)
                val resources = base.resources
                // The same config is also pushed into base's own Resources, so lookups through
                // base match the returned context.
                resources.updateConfiguration(config, resources.displayMetrics)
                Locale.setDefault(locale)
            }
            return context
        }

        /**
         * Returns false and changes nothing when the context already uses locale. Otherwise it
         * updates the context's resources and the application's resources, records the locale in
         * LanguageSetting and saves language and country. The application's resources are skipped
         * when context is the application itself, so they are updated once. apply() writes the
         * preferences asynchronously.
         */
        fun setAppLocale(context: Context, locale: Locale): Boolean {
            if (AgeCalculator.localeOf(context.resources.configuration).equals(locale)) {
                return false
            }
            AgeCalculator.localeOf(context.resources.configuration)
            AgeCalculator.applyLocale(context.resources, locale)
            val app: Context = application
            if (context !== app) {
                AgeCalculator.applyLocale(app.resources, locale)
            }
            LanguageSetting.currentLocale = locale
            context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit()
                .putString("key_language", locale.language)
                .putString("key_country", locale.country).apply()
            return true
        }

        /**
         * Builds language and country joined by a dash, e.g. "vi-VN"; a locale with no country
         * such as Locale("en") gives "en-".
         */
        fun getCurrentLocaleTag(): String {
            val locale = LanguageSetting.getLocale(application) ?: Locale.getDefault()
            return locale.language + "-" + locale.country
        }

        /**
         * applyDimension scales dp by the display density; 0.5 is added to that pixel value before
         * Math.round.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ) + 0.5f)
        }
        /**
         * Outside the layout editor this requires EmojiManager to be installed first. The default
         * size is the font's ascent-to-descent height, which an emojiSize attribute overrides when
         * attrs is given.
         */
        fun getEmojiTextSize(textView: TextView, attrs: AttributeSet?): Float {
            if (!textView.isInEditMode)
                com.vanniktech.emoji.EmojiManager.getInstance().verifyInstalled()
            val textPaint = textView.paint
            val fm = textPaint.fontMetrics
            var textSize = (fm.descent - fm.ascent)
            if (attrs != null) {
                val typedArray = textView.context.obtainStyledAttributes(attrs, R.styleable.EmojiTextView)
                try {
                    textSize = typedArray.getDimension(R.styleable.EmojiTextView_emojiSize, textSize)
                } finally {
                    // Recycled in finally so the TypedArray is returned even if getDimension
                    // throws.
                    typedArray.recycle()
                }
            }
            // Assigning the current text back makes the view process its content again.
            textView.text = textView.text
            return textSize
        }

        /**
         * A null emoji is ignored. With no cursor (selectionStart is -1) the emoji is appended.
         * Otherwise it replaces the selected range, which min/max put in order because a backward
         * selection has start after end, e.g. start 5 and end 2 replace characters 2 to 5.
         */
        fun insertEmoji(editText: EditText, emoji: Emoji?) {
            if (emoji != null) {
                val oldStart = editText.selectionStart
                val oldEnd = editText.selectionEnd
                if (oldStart < 0) {
                    editText.append(emoji.unicode)
                } else {
                    editText.text.replace(min(oldStart, oldEnd), max(oldStart, oldEnd), emoji.unicode, 0, emoji.unicode.length)
                }
            }
        }

        /**
         * Dispatches a single DEL key-down event flagged as coming from the soft keyboard and
         * keeping touch mode, so the EditText handles it as a typed backspace.
         */
        fun sendBackspace(editText: EditText) {
            val eventDown = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            editText.dispatchKeyEvent(eventDown)
        }

        /**
         * Resolves the attribute with references followed. A resource id is loaded as a color;
         * otherwise the raw data is used. A transparent result, including an attribute that did
         * not resolve and left data at 0, falls back to the fallback color resource.
         */
        @ColorInt
        fun resolveThemeColor(context: Context, @AttrRes resolveAttr: Int, @ColorRes fallback: Int): Int {
            val tv = TypedValue()
            context.theme.resolveAttribute(resolveAttr, tv, true)
            val color = if (tv.resourceId != 0) {
                ContextCompat.getColor(context, tv.resourceId)
            } else {
                tv.data
            }
            return if (color != Color.TRANSPARENT) {
                color
            } else ContextCompat.getColor(context, fallback)
        }

        /**
         * Reads the marker int written by writeNullableParcelable: nonzero means a value follows
         * and is built by creator, 0 means null. Reads must happen in the same order as the
         * writes.
         */
        fun <T : Parcelable?> Parcel.readNullableParcelable(creator: Parcelable.Creator<T?>): T? = when {
            readInt() != 0 -> creator.createFromParcel(this)
            else -> null
        }

        /**
         * Writes 1 and then the value, or only 0 for null, so the reader knows whether to unparcel
         * anything.
         */
        fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
            if (value != null) {
                writeInt(1)
                value.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }

        /**
         * Rounds half away from zero into µs, ms or s and right-pads to 6 characters. The 999_500
         * cut-offs move values that would round to 1000 up to the next unit. Example: 1_234_567 ns
         * gives (1_234_567+500_000)/1_000_000 = 1, so "  1 ms"; -1_500 ns gives (-2_000)/1_000 =
         * -2 µs. The seconds unit is "s " so it has the same width as the other units.
         */
        fun formatDurationNanos(nanos: Long): String {
            val (value, unit) = when {
                nanos <= -999_500_000 -> (nanos - 500_000_000) / 1_000_000_000 to "s "
                nanos <= -999_500 -> (nanos - 500_000) / 1_000_000 to "ms"
                nanos <= 0 -> (nanos - 500) / 1_000 to "\u00b5s"
                nanos < 999_500 -> (nanos + 500) / 1_000 to "\u00b5s"
                nanos < 999_500_000 -> (nanos + 500_000) / 1_000_000 to "ms"
                else -> (nanos + 500_000_000) / 1_000_000_000 to "s "
            }
            return String.format("%6s", "$value $unit")
        }

        /**
         * Uses the default locale and time zone and shows no year, e.g. "03-07 14:05".
         */
        fun formatDateTime(timestamp: Long): String {
            val sdf = java.text.SimpleDateFormat("MM-dd HH:mm")
            val date = java.util.Date(timestamp)
            return sdf.format(date)
        }

        /**
         * Drops whole days first, so hours stay 0..23, and drops any leftover milliseconds. Hours
         * are omitted when zero. Example: 3_723_000 ms gives 1 h 2 m 3 s, so "01:02:03"; 125_000
         * ms gives "02:05"; 90_000_000 ms (25 h) gives "01:00:00".
         */
        fun formatHoursMinutesSeconds(milliseconds: Long): String {
            var sec = milliseconds

            sec -= sec / (1000 * 60 * 60 * 24) * 1000 * 60 * 60 * 24

            val hours = sec / (1000 * 60 * 60)

            sec -= hours * 1000 * 60 * 60

            val minutes = sec / (1000 * 60)

            sec -= minutes * 1000 * 60

            val seconds = sec / 1000

            var strHours = ""

            if (hours == 0L) {
                strHours = ""
            } else if (hours < 10) {
                strHours = "0$hours"
            } else {
                strHours = hours.toString()
            }
            var strMinutes = ""
            if (minutes < 10) {
                strMinutes = "0$minutes"
            } else {
                strMinutes = minutes.toString()
            }
            var strSeconds = ""
            if (seconds < 10) {
                strSeconds = "0$seconds"
            } else {
                strSeconds = seconds.toString()
            }

            return (if (TextUtils.isEmpty(strHours)) "" else strHours + ":") + strMinutes + ":" + strSeconds
        }

        /**
         * Same split as formatHoursMinutesSeconds, but it always returns three two-digit parts,
         * with hours as "00" when zero; e.g. 125_000 ms gives ["00", "02", "05"].
         */
        @JvmStatic
        fun formatTimeParts(milliseconds: Long): Array<String> {
            var sec = milliseconds

            sec -= sec / (1000 * 60 * 60 * 24) * 1000 * 60 * 60 * 24
            val hours = sec / (1000 * 60 * 60)
            sec -= hours * 1000 * 60 * 60

            val minutes = sec / (1000 * 60)
            sec -= minutes * 1000 * 60

            val seconds = sec / 1000

            val h = if (hours == 0L) "00" else if (hours < 10) "0$hours" else hours.toString()
            val m = if (minutes < 10) "0$minutes" else minutes.toString()
            val s = if (seconds < 10) "0$seconds" else seconds.toString()
            return arrayOf(h, m, s)
        }

        /**
         * Throws an IllegalArgumentException with no message when test is false.
         */
        fun checkArgument(test: Boolean) {
            if (!test) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Holds an Application rather than an activity, which is why the static-field lint warning
         * is suppressed. It must be assigned before setAppLocale or getCurrentLocaleTag is called,
         * or those throw UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var application: Application

        // Builds a signed JWT carrying the device id as the "did" claim
        fun createSignedToken(deviceId: String): String {
            val sHeader = mutableMapOf<String, String>(
                "alg" to "HS256",
                "typ" to "JWT",
            )

            val sPayload = mutableMapOf<String, String>()

            val header = HashMap(sHeader)
            val payload = HashMap<String, Any>(sPayload)
            // The CallSupport(1) instance supplies the header algorithm name and, further down,
            // the Mac algorithm and key bytes; each is cast, so a value of another type throws
            // ClassCastException.
            val key_id = CallSupport(1)
            header["alg"] = key_id.algorithmName as String
            header["typ"] = "JWT"
            // The payload carries only the "did" claim.
            payload["did"] = deviceId

            val headerB64: String
            val payloadB64: String
            val signature: ByteArray
            val mapper = ObjectMapper()
            val module = SimpleModule()
            // The payload is wrapped in ClaimsHolder so this serializer, not default map
            // serialization, writes its JSON.
            module.addSerializer(ClaimsHolder::class.java, PayloadSerializer())
            mapper.registerModule(module)
            // Alphabetical keys make the header JSON, and so the signed bytes, the same for the
            // same input, e.g. {"alg":…,"typ":"JWT"}.
            mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true)
            try {
                val headerJson = mapper.writeValueAsString(header)
                // JWT segments use URL-safe Base64 without '=' padding.
                headerB64 = Base64.encodeToString(headerJson.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING)
                val payloadWrapper = ClaimsHolder(payload)
                val payloadJson = mapper.writeValueAsString(payloadWrapper)
                payloadB64 = Base64.encodeToString(payloadJson.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING)
            } catch (e: JsonProcessingException) {
                throw JWTCreationException(
                    "Some of the Claims couldn't be converted to a valid JSON format.",
                    e
                )
            }

            // Base64 output may be wrapped, so line breaks are stripped
            val content = "$headerB64.$payloadB64".replace("\n", "")
            val contentBytes = content.toByteArray(Charsets.UTF_8)

                try {
                    // The signature is a Mac over "header.payload" using the algorithm name and
                    // key bytes from key_id; a bad algorithm or key is rethrown as
                    // JWTCreationException.
                    val macAlgorithm = key_id.secondary as String
                    val secret = key_id.auxiliary as ByteArray
                    val mac = Mac.getInstance(macAlgorithm)
                    mac.init(SecretKeySpec(secret, macAlgorithm))
                    signature = mac.doFinal(contentBytes)
                }
                catch (e: NoSuchAlgorithmException) { throw JWTCreationException("The Token's Signature couldn't be generated when signing using the Algorithm: $key_id", e)
                } catch (e: InvalidKeyException) {  throw JWTCreationException("The Token's Signature couldn't be generated when signing using the Algorithm: $key_id", e) }
            // The signature's Base64 is stripped of line breaks too, so the token is one line of
            // three dot-separated segments.
            return "$content.${Base64.encodeToString(signature, Base64.URL_SAFE or Base64.NO_PADDING)}".replace("\n", "")
        }
    }

    /**
     * Default no-ops that subclasses may override; onStart and onStop must be implemented.
     */
    open fun onBegin(event: AdEventData) {}
    open fun onEnd(event: AdEventData) {}
    abstract fun onStart(event: AdEventData)
    abstract fun onStop(event: AdEventData)
}
