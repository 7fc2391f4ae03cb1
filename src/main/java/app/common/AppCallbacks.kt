package app.common

import callback.BlockCallback
import app.cache.FileCache
import app.callback.StringHelper
import app.cards.CardEventListener
import app.completion.CompletionCallback
import app.conversation.ConversationView
import event.EventMessage
import app.handler.HandlerHolder
import app.keys.ExcludedKeysProvider
import app.media.MediaInitializer
import app.model.ProvidedValue
import app.rpc.SharedResource
import app.rpc.ThreadFactoryUtil
import app.shape.ShapeStyleable
import app.storage.CacheKey
import app.supplier.ValueSupplier
import app.transform.InstanceFactory
import app.transition.ColorUtils
import app.transition.LiveDataObserver
import app.transition.Transform
import android.content.Context
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.vlayout.k_2
import com.cb.router.service.store.IStoreCallback
import com.google.android.material.internal.B_2
import com.google.android.material.internal.C_2
import com.hjq.shape.R
import com.kwai.network.sdk.api.KwaiInitCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.Product
import com.ui.view.cardstack.Direction
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.i_2
import org.json.JSONObject

class AppCallbacks : IStoreCallback, KwaiInitCallback, i_2, B_2, CompletionCallback, ShapeStyleable,
    MediaInitializer, InstanceFactory, LiveDataObserver, ConversationView, FileCache, k_2, CardEventListener,
    BlockCallback, OnExternalPreviewEventListener, ValueSupplier, ExcludedKeysProvider, SharedResource {

    constructor(json: JSONObject) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    constructor()

    /**
     * Each shape getter returns the ShapeFrameLayout styleable index for that attribute, not the
     * attribute's value.
     */
    override val shapeEndColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_endColor

    override val shapeGradientRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_gradientRadius

    override val shapeThickness: Int
        get() = R.styleable.ShapeFrameLayout_shape_thickness

    override val shapeUseLevel: Int
        get() = R.styleable.ShapeFrameLayout_shape_useLevel

    override val shapeStrokeFocusedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeFocusedColor

    override val shapeStrokeWidth: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeWidth

    /**
     * Expects an ExecutorService, such as the one from createGrpcExecutor; any other type throws
     * ClassCastException.
     */
    override fun shutdownExecutor(executor: Any) {
        (executor as ExecutorService).shutdown()
    }

    override val shapeStrokePressedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokePressedColor

    override val shapeStrokeDisabledColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeDisabledColor

    override val shapeShadowOffsetY: Int
        get() = R.styleable.ShapeFrameLayout_shape_shadowOffsetY

    override val shapeSolidSelectedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_solidSelectedColor

    override val shapeCenterX: Int
        get() = R.styleable.ShapeFrameLayout_shape_centerX

    override val shapeInnerRadiusRatio: Int
        get() = R.styleable.ShapeFrameLayout_shape_innerRadiusRatio

    override val shapeInnerRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_innerRadius

    override fun setDataSource(retriever: MediaMetadataRetriever, fileDesc: Any) {
        // fileDesc must be a ParcelFileDescriptor, or the cast throws.
        retriever.setDataSource((fileDesc as ParcelFileDescriptor).fileDescriptor)
    }

    override val shapeGradientType: Int
        get() = R.styleable.ShapeFrameLayout_shape_gradientType

    override val shapeHeight: Int
        get() = R.styleable.ShapeFrameLayout_shape_height

    override val shapeBottomRightRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_bottomRightRadius

    override val shapeTopRightRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_topRightRadius

    override val shapeSolidPressedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_solidPressedColor

    override fun isGreaterThanLimit(result: Transform): Boolean {
        // True only when the start height is strictly larger; equal heights give false.
        return result.startHeight > result.endHeight
    }

    override val shapeRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_radius

    override fun createTransform(
        fraction: Float,
        fractionStart: Float,
        fractionEnd: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float
    ): Transform {
        // Interpolate the width and scale both heights by it
        val width = ColorUtils.interpolate(startWidth, endWidth, fractionStart, fractionEnd, fraction, true)
        // Both heights are scaled by the factor that brings their own width to the shared width:
        // with widths 100 and 200 and an interpolated width of 150, the scales are 1.5 and 0.75.
        val startScale = width / startWidth
        val endScale = width / endWidth
        return Transform(startScale, endScale, width, startScale * startHeight, width, endScale * endHeight)
    }

    override val noneValue: Int
        get() = 0

    override val shapeShadowColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_shadowColor

    override fun createGrpcExecutor(): Any {
        // A cached pool makes threads on demand and reuses idle ones, named grpc-okhttp-0, -1 and
        // so on.
        return Executors.newCachedThreadPool(
            ThreadFactoryUtil.namedThreadFactory("grpc-okhttp-%d")
        )
    }

    override fun adjustBottom(rectF: RectF, maskMultiplier: Float, result: Transform) {
        // The bottom moves up by the height difference times the multiplier, whichever height is
        // larger: heights 80 and 120 with multiplier 0.5 move it up by 20.
        rectF.bottom -= maskMultiplier * Math.abs(result.endHeight - result.startHeight)
    }

    override val shapeSolidColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_solidColor

    override val shapeDashGap: Int
        get() = R.styleable.ShapeFrameLayout_shape_dashGap

    override fun clear() {
    }


    override fun closeDialog() {
        // Do nothing
    }

    override fun construct(): Any {
        // Elements put in this TreeSet must be comparable with each other, or inserts throw.
        return TreeSet<Any>()
    }

    override val shapeStrokeSelectedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeSelectedColor

    override fun postBlockEvent(downloadBlock: Block?) {
        // A null block posts nothing.
        if (downloadBlock != null) {
            val eventMessage = EventMessage(
                9015,
                arrayOf<Block>(downloadBlock)
            )
            EventBus.getDefault().post(eventMessage)
        }
    }

    override val shapeBottomLeftRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_bottomLeftRadius

    override val shapeThicknessRatio: Int
        get() = R.styleable.ShapeFrameLayout_shape_thicknessRatio

    override val shapeStartColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_startColor

    override val shapeCenterY: Int
        get() = R.styleable.ShapeFrameLayout_shape_centerY



    override val shapeCenterColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_centerColor

    override val shapeShadowSize: Int
        get() = R.styleable.ShapeFrameLayout_shape_shadowSize

    override val shape: Int
        get() = R.styleable.ShapeFrameLayout_shape

    override val shapeSolidFocusedColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_solidFocusedColor

    override val excludedKeys: Set<Any?>
        get() {
            // Returns an empty set, so no key is excluded.
            return setOf()
        }

    override val shapeStrokeStartColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeStartColor

    override val shapeWidth: Int
        get() = R.styleable.ShapeFrameLayout_shape_width

    override val shapeTopLeftRadius: Int
        get() = R.styleable.ShapeFrameLayout_shape_topLeftRadius

    override val shapeStrokeEndColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeEndColor

    override val shapeLineGravity: Int
        get() = R.styleable.ShapeFrameLayout_shape_lineGravity

    override val shapeAngle: Int
        get() = R.styleable.ShapeFrameLayout_shape_angle

    override val shapeSolidDisabledColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_solidDisabledColor

    override val shapeDashWidth: Int
        get() = R.styleable.ShapeFrameLayout_shape_dashWidth

    override val shapeStrokeColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeColor

    override val shapeStrokeCenterColor: Int
        get() = R.styleable.ShapeFrameLayout_shape_strokeCenterColor


    override fun onFail(i: Int, str: String?) {
        // Do nothing
    }

    override fun onSuccess() {
        // Do nothing
    }

    override fun onEvent(context: CacheKey?, buf: HandlerHolder?) {
        //discard
    }

    override fun getDefaultMode(): Int {
        return 0
    }





companion object {

    @Volatile
    @JvmField
    var instance: AppCallbacks? = null

    @JvmStatic
    fun withoutBody(response: Response?): Response? {
        // A null response or one with no body is returned as is; otherwise a copy with the body
        // removed is built.
        return if (response?.body() != null) {
            response.newBuilder().body(null).build()
        } else response
    }

    @JvmStatic
    fun md5WithExtension(str: String): String {
        val index1 = str.lastIndexOf('.')
        val index2 = str.lastIndexOf('/')

        var extension = ""

        // Keep an extension only if the dot falls after the last slash and is followed by at most
        // four characters: for "a/b.jpeg" (length 8, dot at 3) 3+6 > 8 holds and "jpeg" is kept,
        // but "a/b.webmx" gets none.
        if (index1 != -1 && index1 > index2 && index1 + 5 + 1 > str.length) {
            extension = str.substring(index1 + 1)
        }


        val hexString: String = try {
            // The hash covers the whole input string, path included, so the same file name under
            // two paths gives two names.
            val md5 = MessageDigest.getInstance("MD5").digest(str.toByteArray())
            val sb = StringBuilder()
            for (b in md5) {
                // %02x gives two hex digits per byte, so the hash is always 32 characters, with a
                // leading zero kept for small bytes.
                sb.append(String.format("%02x", b))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        }

        // A trailing dot gives an empty extension, so the bare hash is returned with no "."
        // appended.
        if (!TextUtils.isEmpty(extension)) {
            return StringHelper.joinThree(hexString, ".", extension)
        }

        return hexString
    }

    @JvmStatic
    fun getInstance(): AppCallbacks? {
        // The outer check skips locking once the instance exists; it relies on the @Volatile field
        // so other threads see a fully built instance.
        if (instance == null) {
            synchronized(AppCallbacks::class.java) {
                if (instance == null) {
                    instance = AppCallbacks()
                }
            }
        }
        return instance
    }

    @JvmStatic
    fun isEndToEndHeader(str: String?): Boolean {
        // Returns false for the hop-by-hop headers listed here, ignoring case, and true for any
        // other name, null included.
        return (!"Connection".equals(str, ignoreCase = true)
                && !"Keep-Alive".equals(str, ignoreCase = true)
                && !"Proxy-Authenticate".equals(str, ignoreCase = true)
                && !"Proxy-Authorization".equals(str, ignoreCase = true)
                && !"TE".equals(str, ignoreCase = true)
                && !"Trailers".equals(str, ignoreCase = true)
                && !"Transfer-Encoding".equals(str, ignoreCase = true)
                && !"Upgrade".equals(str, ignoreCase = true))
    }

}
    override fun y(
        view: View,
        windowInsetsCompat: WindowInsetsCompat,
        padding: C_2
    ): WindowInsetsCompat {
        // Add the system window insets to the relative padding, swapping the sides for RTL
        padding.d += windowInsetsCompat.systemWindowInsetBottom
        // 1 is ViewCompat's right-to-left direction; in that case the right inset is added to the
        // start padding and the left inset to the end padding.
        val isRtl = ViewCompat.getLayoutDirection(view) == 1
        val systemWindowInsetLeft = windowInsetsCompat.systemWindowInsetLeft
        val systemWindowInsetRight = windowInsetsCompat.systemWindowInsetRight
        // The inset is added into the padding object passed in, and the top (b) is left as it is.
        padding.a += (if (isRtl) systemWindowInsetRight else systemWindowInsetLeft)
        padding.c += (if (isRtl) systemWindowInsetLeft else systemWindowInsetRight)
        ViewCompat.setPaddingRelative(
            view,
            padding.a,
            padding.b,
            padding.c,
            padding.d
        )
        // The insets are returned unconsumed, so children still receive them.
        return windowInsetsCompat
    }


    override fun onCardDisappeared(view: View?, position: Int) {}

    override fun onCardAppeared(view: View?, position: Int) {}

    override fun onCardDragging(direction: Direction?, ratio: Float) {}

    override fun onCardSwiped(direction: Direction?) {}

    override fun onCardRewound() {}

    override fun onCardCanceled() {}


    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        return false
    }

    override fun onPreviewDelete(position: Int) {

    }

    override fun getShapeShadowOffsetX(): Int {
        return R.styleable.ShapeFrameLayout_shape_shadowOffsetX
    }

    override fun get(): Any {
        return ProvidedValue(1)
    }

    override fun goCharge(product: Product) {}

    override fun getCacheFile(c: CacheKey?): File? {
        // No cache file is ever returned for any key.
        return null
    }
}
