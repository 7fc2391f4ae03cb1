package app.advert

import app.billing.BillingClientImpl
import app.bytes.BillingResult
import app.cache.CacheEntry
import app.callback.AnalyticsUtils
import app.callback3.BlendResult
import app.callback3.CallingHolder
import app.transition.ColorUtils
import app.callback3.LiveDataObserver
import app.callback3.OnTabClickListener
import app.construct.InstanceConstructor
import app.decode.DecodeListener
import app.digest.DigestHolder
import app.filter.FilterCallback
import app.frames.FrameSource
import app.image.BitmapCache
import app.keyframe.Frame
import app.keys.KeyUpdater
import app.lookup.Lookup
import app.net.HttpResult
import app.pool.PoolEntry
import app.release.Releasable
import app.stream.ByteStream
import app.styleable.StyleableIndex
import app.transform.ValueProvider
import app.values.IntHolder

import android.graphics.Bitmap
import android.graphics.RectF

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.cb.router.service.store.IStoreCallback
import com.hjq.shape.R
import com.net.httpworker.entity.Product

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

class AdvertImpl(val variant: Int) : IStoreCallback, ATInterstitialAutoLoadListener, BillingClientImpl,
    InstanceConstructor, FrameSource, ValueProvider, CallingHolder, LiveDataObserver, FilterCallback, KeyUpdater,
    Lookup, Releasable, StyleableIndex, DecodeListener {

    /**
     * These accessors return indices into the R.styleable.ShapeLinearLayout attribute array, which
     * is what TypedArray getters take, not attribute values.
     */
    override fun endColor(): Int = R.styleable.ShapeLinearLayout_shape_endColor

    override fun gradientRadius(): Int = R.styleable.ShapeLinearLayout_shape_gradientRadius

    override fun thickness(): Int = R.styleable.ShapeLinearLayout_shape_thickness

    override fun useLevel(): Int = R.styleable.ShapeLinearLayout_shape_useLevel

    override fun strokeFocusedColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeFocusedColor

    override fun strokeWidth(): Int = R.styleable.ShapeLinearLayout_shape_strokeWidth

    override fun strokePressedColor(): Int = R.styleable.ShapeLinearLayout_shape_strokePressedColor

    override fun onBitmapDecoded(cache: BitmapCache?, bitmap: Bitmap?) {}

    override fun strokeDisabledColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeDisabledColor

    /**
     * Only the second value depends on the inputs; the first is always 255 and the flag always
     * true.
     */
    override fun blend(min: Float, result: Float, v: Float): BlendResult {
        val g = ColorUtils.interpolateInt(0, result, v, 255, min)
        return BlendResult(255, g, true)
    }

    override fun shadowOffsetY(): Int = R.styleable.ShapeLinearLayout_shape_shadowOffsetY

    override fun solidSelectedColor(): Int = R.styleable.ShapeLinearLayout_shape_solidSelectedColor

    override fun centerX(): Int = R.styleable.ShapeLinearLayout_shape_centerX

    override fun innerRadiusRatio(): Int = R.styleable.ShapeLinearLayout_shape_innerRadiusRatio

    override fun innerRadius(): Int = R.styleable.ShapeLinearLayout_shape_innerRadius

    override fun reset() {}

    override fun gradientType(): Int = R.styleable.ShapeLinearLayout_shape_gradientType

    override fun height(): Int = R.styleable.ShapeLinearLayout_shape_height

    override fun bottomRightRadius(): Int = R.styleable.ShapeLinearLayout_shape_bottomRightRadius

    override fun topRightRadius(): Int = R.styleable.ShapeLinearLayout_shape_topRightRadius

    override fun solidPressedColor(): Int = R.styleable.ShapeLinearLayout_shape_solidPressedColor

    /**
     * Equal widths give false.
     */
    override fun isOutside(oTabClickListener: OnTabClickListener): Boolean {
        return oTabClickListener.startWidth > oTabClickListener.endWidth
    }

    override fun radius(): Int = R.styleable.ShapeLinearLayout_shape_radius

    /**
     * Plain float division: a zero height or progress yields Infinity or NaN rather than throwing.
     * Example: offset 50 and height 100 give left 0.5; with width 200 the third value is 100.
     */
    override fun makeShape(result: Float, finalValue: Float, centerY: Float, width: Float, height: Float, centerX: Float, progress: Float): OnTabClickListener {
        val offset = ColorUtils.interpolate(height, progress, finalValue, centerY, result, true)
        val left = offset / height
        val top = offset / progress
        return OnTabClickListener(left, top, width * left, offset, centerX * top, offset)
    }

    override fun minValue(): Int = 0

    override fun shadowColor(): Int = R.styleable.ShapeLinearLayout_shape_shadowColor

    /**
     * Variant 7 yields a PoolEntry and every other variant a SHA-256 digest. Java platforms must
     * provide SHA-256, so the rethrow below is not expected in practice.
     */
    override fun createDigest(): Any {
        return when (this.variant) {
            7 -> PoolEntry()
            else -> {
                try {
                    DigestHolder(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun scale(): Float = 1.0f

    /**
     * Shrinks bounds equally from both sides by half the width difference times fraction. Example:
     * widths 40 and 100 give 60; fraction 0.5 moves left by +15 and right by −15, narrowing by 30.
     * Fraction 1 narrows by the full 60.
     */
    override fun adjust(bounds: RectF, fraction: Float, oTabClickListener: OnTabClickListener) {
        val abs = Math.abs(oTabClickListener.endWidth - oTabClickListener.startWidth)
        bounds.left = bounds.left + abs / 2.0f * fraction
        bounds.right = bounds.right - abs / 2.0f * fraction
    }

    override fun solidColor(): Int = R.styleable.ShapeLinearLayout_shape_solidColor

    override fun dashGap(): Int = R.styleable.ShapeLinearLayout_shape_dashGap

    override fun onLoad(str: String?, entry: CacheEntry?) {}

    override fun closeDialog() {}

    /**
     * Variant 18 yields a ConcurrentHashMap, which rejects null keys and values. Any other variant
     * yields a LinkedHashSet, which keeps insertion order.
     */
    override fun construct(): Any {
        return when (this.variant) {
            18 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashSet<Any>()
        }
    }

    override fun strokeSelectedColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeSelectedColor

    override fun update(bytes: ByteArray?, obj: Any?, digest: MessageDigest?) {}

    override fun bottomLeftRadius(): Int = R.styleable.ShapeLinearLayout_shape_bottomLeftRadius

    override fun thicknessRatio(): Int = R.styleable.ShapeLinearLayout_shape_thicknessRatio

    override fun startColor(): Int = R.styleable.ShapeLinearLayout_shape_startColor

    override fun centerY(): Int = R.styleable.ShapeLinearLayout_shape_centerY

    override fun get(str: String?): CacheEntry? = null

    override fun goCharge(product: Product) {
        when (this.variant) {
            1 -> {
            }

            2 -> {
            }

            else -> {
            }
        }
    }

    override fun size(): Int = 0

    override fun contains(progress: Float): Boolean = throw IllegalStateException("not implemented")

    override fun centerColor(): Int = R.styleable.ShapeLinearLayout_shape_centerColor

    override fun isEmpty(): Boolean = true

    override fun shadowSize(): Int = R.styleable.ShapeLinearLayout_shape_shadowSize

    override fun provide(): Frame = throw IllegalStateException("not implemented")

    override fun shape(): Int = R.styleable.ShapeLinearLayout_shape

    override fun solidFocusedColor(): Int = R.styleable.ShapeLinearLayout_shape_solidFocusedColor

    override fun check(progress: Float): Boolean = false

    override fun strokeStartColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeStartColor

    override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
        AnalyticsUtils.logInfo("onInterstitialAutoLoadFail:", placementId, "AdvertImpl")
        // A null error logs null through the safe call instead of throwing.
        AnalyticsUtils.logInfo("onInterstitialAutoLoadFail:", error?.getFullErrorInfo(), "AdvertImpl")
    }

    override fun onInterstitialAutoLoaded(str: String?) {
        AnalyticsUtils.logInfo("onInterstitialAutoLoaded:", str, "AdvertImpl")
    }

    override fun width(): Int = R.styleable.ShapeLinearLayout_shape_width

    override fun topLeftRadius(): Int = R.styleable.ShapeLinearLayout_shape_topLeftRadius

    override fun strokeEndColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeEndColor

    override fun release() {}

    override fun lineGravity(): Int = R.styleable.ShapeLinearLayout_shape_lineGravity

    override fun angle(): Int = R.styleable.ShapeLinearLayout_shape_angle

    override fun solidDisabledColor(): Int = R.styleable.ShapeLinearLayout_shape_solidDisabledColor

    override fun dashWidth(): Int = R.styleable.ShapeLinearLayout_shape_dashWidth

    override fun strokeColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeColor

    override fun strokeCenterColor(): Int = R.styleable.ShapeLinearLayout_shape_strokeCenterColor

    override fun ratio(): Float = 0.0f

    override fun shadowOffsetX(): Int = R.styleable.ShapeLinearLayout_shape_shadowOffsetX

    override fun get(): Any? = IntHolder(0)

    companion object {
        // Buffer size is clamped to 4 KiB .. 1 MiB.
        @JvmStatic
        fun createBuffer(readBufferSize: Int): ByteStream {
            // Examples: 100 gives 4096, 65536 stays 65536, 2000000 gives 1048576. Zero or negative
            // sizes also give 4096.
            val b: Int = Math.min(1048576, Math.max(4096, readBufferSize))
            return ByteStream(BillingResult(), b)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun connectUrl(url: String): HttpResult {
            // A malformed URL throws MalformedURLException, an IOException. A non-HTTP scheme such
            // as file: fails this cast with ClassCastException. https works because
            // HttpsURLConnection extends HttpURLConnection.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // The connection is not disconnected here; it is handed to HttpResult.
            connection.connect()
            return HttpResult(connection, 0)
        }
    }

    private fun resetState() {}

    private fun clearState() {}

    private fun discardState() {}
}
