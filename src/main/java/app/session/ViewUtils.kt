/*
 * Groups static helpers for view sizing, Material elevation, reflection, parcels and JSON. The
 * three reflection helpers first check FensaTix.isShielded and return null while it holds. They
 * turn expected lookup or call failures into null, and hand any other Throwable to FensaTix.shield
 * before returning null. writeParcelable and readParcelable share a one-int presence flag, so
 * values must be read back in the order they were written. updateElevationOverlay and
 * setShapeElevation act only on views whose background is a MaterialShapeDrawable.
 */
package app.session

import scaling.TextScaler
import strategy.DefaultStrategy
import strategy.FixedStrategy
import com.library.common.user.CommonDataStore
import fensatix.FensaTix
import caching.ResultCache
import com.google.gson.JsonElement
import com.google.gson.internal.Streams
import com.google.gson.internal.bind.TypeAdapters

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.core.view.ViewCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.stream.JsonWriter

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method


object ViewUtils {
    @JvmField
    var defaultSizeD = 10

    @JvmField
    var defaultSizeE = 10

    @JvmField
    var defaultSizeF = 10

    @JvmField
    var cache: ResultCache? = null

    @JvmField
    var cachedKeys: Array<String>? = null

    @JvmField
    var cachedNames: Array<String>? = null

    @JvmField
    var defaultSizeG = 10

    /**
     * Type 1 gives DefaultStrategy, and every other value, including 0 and negatives, gives
     * FixedStrategy(0).
     */
    @JvmStatic
    fun createStrategy(strategyType: Int): TextScaler =
        when (strategyType) {
            1 -> {
                DefaultStrategy()
            }

            else -> {
                FixedStrategy(0)
            }
        }

    /**
     * A null context falls back to system resources. Adding 0.5 rounds non-negative results to
     * nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    @JvmStatic
    fun dpToPx(
        context: Context?,
        dp: Float,
    ): Int = (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    /**
     * Returns null for an unknown class instead of throwing.
     */
    @JvmStatic
    fun forNameOrNull(className: String): Class<*>? {
        if (FensaTix.isShielded(ViewUtils::class.java)) {
            return null
        }
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (th: Throwable) {
            FensaTix.shield(ViewUtils::class.java, th)
            null
        }
    }

    /**
     * Uses the single-argument Resources.getColor, so no theme is applied.
     */
    @JvmStatic
    fun getColorCompat(
        context: Context,
        resId: Int,
    ): Int = context.getResources().getColor(resId)

    /**
     * Only public methods, inherited ones included, are found through getMethod.
     */
    @JvmStatic
    fun getMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>,
    ): Method? {
        if (FensaTix.isShielded(ViewUtils::class.java)) {
            return null
        }
        return try {
            clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (th: Throwable) {
            FensaTix.shield(ViewUtils::class.java, th)
            null
        }
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.getResources().getDisplayMetrics().widthPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources: Resources = context.getResources()
        // An identifier of 0 means the platform defines no such dimension, so the height falls
        // back to 0.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            0
        }
    }

    @JvmStatic
    fun getUserManager(): CommonDataStore = CommonDataStore.instanceLazy.value

    /**
     * Folds the high 32 bits into the low 32: 0x1_0000_0001 gives 1 xor 1 = 0.
     */
    @JvmStatic
    fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

    @JvmStatic
    fun invokeMethod(
        method: Method,
        clazz: Class<*>,
        receiver: Any?,
        vararg args: Any?,
    ): Any? {
        if (FensaTix.isShielded(ViewUtils::class.java)) {
            return null
        }
        return try {
            // The receiver is cast to clazz first, so a mismatched receiver throws
            // ClassCastException, which goes to the shield branch. A null receiver is passed as
            // is, which suits static methods.
            method.invoke(if (receiver != null) clazz.cast(receiver) else receiver, *args)
        } catch (e: IllegalAccessException) {
            // Access failures and exceptions thrown by the invoked method both yield null without
            // reaching FensaTix.shield.
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (th: Throwable) {
            FensaTix.shield(ViewUtils::class.java, th)
            null
        }
    }

    @JvmStatic
    fun readParcelable(
        parcel: Parcel,
        creator: Parcelable.Creator<*>,
    ): Any? =
        if (parcel.readInt() != 0) {
            creator.createFromParcel(parcel)
        } else {
            null
        }

    @JvmStatic
    fun applyParentElevation(
        view: View,
        materialShapeDrawable: MaterialShapeDrawable,
    ) {
        // Nothing changes when the overlay is disabled.
        if (materialShapeDrawable.isElevationOverlayEnabled) {
            var parent = view.parent
            var elevation = 0.0f
            // Stops at the first ancestor that is not a View. Parents with elevations 4 and 2 give
            // 6.
            while (parent is View) {
                elevation += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            materialShapeDrawable.setParentAbsoluteElevation(elevation)
        }
    }

    @JvmStatic
    fun setShapeElevation(
        view: View,
        elevation: Float,
    ) {
        val background = view.background
        if (background is MaterialShapeDrawable) {
            background.setElevation(elevation)
        }
    }

    @JvmStatic
    fun updateElevationOverlay(view: View) {
        val background = view.background
        if (background is MaterialShapeDrawable) {
            applyParentElevation(view, background)
        }
    }

    @JvmStatic
    fun writeJson(
        writer: JsonWriter,
        value: JsonElement,
    ) {
        // Reads the shared defaults before writing
        TypeAdapters.JSON_ELEMENT
        // Serializes the whole element tree to the writer.
        Streams.write(value, writer)
    }

    @JvmStatic
    fun writeParcelable(
        parcel: Parcel,
        value: Parcelable?,
        flags: Int,
    ) {
        // The flag 1 or 0 precedes the payload, matching readParcelable.
        if (value != null) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }
}
