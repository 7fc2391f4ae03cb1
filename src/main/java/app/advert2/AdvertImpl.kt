package app.advert2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import app.bitmap.BitmapPool
import app.callback.StringHelper
import collect.MapFactory
import app.config.ConfigListener
import app.config.ItemsListener
import transport.core.Transformer
import construct.ObjectConstructor
import app.lifecycle.Lifecycle
import app.lifecycle.LifecycleListener
import app.lifecycle.ListEventListener
import app.completion.CompletionCallback
import app.listener.ConversationListener
import app.observer.ConfigObserver
import app.observer.ConfigRegistry
import inject.Provider
import app.session.ViewUtils
import app.shape.ShapeStyleable
import app.transform.RetrieverInitializer
import app.transition.ColorUtils
import app.transition.FadeEvaluator
import app.transition.FadeResult
import app.transition.UpdateHandler
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bykv.vk.openvk.BUe.BUe.BUe.SX.SX
import com.cb.router.service.store.IStoreCallback
import com.google.android.gms.internal.play_billing.zzlk
import com.hjq.shape.R
import com.net.httpworker.entity.Product
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.HashMap
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * One class serves many unrelated interfaces. construct is the only method whose result depends on
 * kind.
 */
open class AdvertImpl(
    @JvmField val kind: Int
) : IStoreCallback, Transformer, ATRewardVideoAutoLoadListener,
    ShapeStyleable, CompletionCallback, RetrieverInitializer,
    FadeEvaluator,
    Lifecycle
    , ListEventListener, ConversationListener, MapFactory, ObjectConstructor,
    Callback, Provider,
    BitmapPool,
    ItemsListener {

    override fun initialize(
        retriever: MediaMetadataRetriever,
        source: Any?
    ) {
        // source must be an AssetFileDescriptor, or the cast throws.
        val assetFileDescriptor =
            source as AssetFileDescriptor
        // The offset and length select the asset's region of the underlying file. Passing only the
        // descriptor would read from the file's start.
        retriever.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
    }

    // getDirty and get both allocate a new bitmap on every call. Nothing is pooled, since put
    // recycles instead of storing.
    override fun getDirty(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun get(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }


    companion object {

        @JvmField
        var defaultInstance: AdvertImpl? = null

        @JvmField
        var cachedInstance: AdvertImpl? = null

        /**
         * Finds the entry of rules equal to labels[labelIndex..] joined with '.', returned as
         * UTF-8, or null if none matches. rules must hold '\n'-terminated entries sorted by
         * unsigned byte value, or halving can skip the match.
         */
        @JvmStatic
        fun binarySearch(
            rules: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {

            var low = 0
            var high = rules.size
            var binaryResult: String? = null

            // Binary search for rule that matches at least one label of the domain
            while (low < high) {
                val mid = (low + high) / 2
                // Search for a '\n' that marks the start of a value
                var mid2 = mid
                // Walks back to the '\n' before mid. Stopping at -1 lets the first entry, which
                // has no leading '\n', be found. If mid is itself a '\n', the entry after it is
                // used.
                while (mid2 > -1 && rules[mid2] != '\n'.code.toByte()) {
                    mid2--
                }
                mid2++ // Start of value

                // Search for the end of the value, indicated by '\n'
                var end = 1
                // Every entry, the last included, needs a trailing '\n', or this scan runs past
                // the array. end starts at 1, so entries are taken as non-empty.
                while (rules[mid2 + end] != '\n'.code.toByte()) {
                    end++
                }
                // This equals end. For "\nco.uk\n", mid2 is 1, end is 5 and the length is 5.
                val publicSuffixLength = mid2 + end - mid2

                var compareResult: Int
                var publicSuffixIndex = 0
                var expectDot = false
                var byteIndex = 0
                var currentLabel = labelIndex

                compare@ while (true) {
                    val byte: Int
                    // A '.' is compared between labels, so the domain matches as one dotted string
                    // without being joined in memory.
                    if (expectDot) {
                        byte = '.'.code
                        compareResult = byte - (rules[mid2 + publicSuffixIndex].toInt() and 0xff)
                        expectDot = false
                    } else {
                        // Masking with 0xff makes the order unsigned, matching the sort of rules.
                        // labels[labelIndex] must be non-empty, since its first byte is read
                        // before any length check.
                        byte = labels[currentLabel][byteIndex].toInt() and 0xff
                        compareResult = byte - (rules[mid2 + publicSuffixIndex].toInt() and 0xff)
                    }
                    if (compareResult != 0) {
                        break
                    }

                    publicSuffixIndex++
                    byteIndex++
                    if (publicSuffixIndex == publicSuffixLength) {
                        break
                    }

                    if (labels[currentLabel].size == byteIndex) {
                        // We've reached the end of the label. Compare against the next label.
                        if (currentLabel == labels.size - 1) {
                            break
                        } else {
                            // byteIndex is set to -1 here because it is incremented once after the
                            // '.' step, so the next label starts at 0.
                            expectDot = true
                            currentLabel++
                            byteIndex = -1
                        }
                    }
                }

                // A negative result means the domain sorts before this entry, so the search keeps
                // only bytes before its leading '\n'. A positive one restarts at the entry after
                // it.
                if (compareResult < 0) {
                    high = mid2 - 1
                } else if (compareResult > 0) {
                    low = mid2 + end + 1
                } else {
                    // The compared bytes are equal; compare what is left on both sides.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixIndex
                    var labelBytesLeft = labels[currentLabel].size - byteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }

                    // With an equal prefix, the side with fewer bytes left sorts first. Equal
                    // counts mean the whole entry matched.
                    if (labelBytesLeft < publicSuffixBytesLeft) {
                        high = mid2 - 1
                    } else if (labelBytesLeft > publicSuffixBytesLeft) {
                        low = mid2 + end + 1
                    } else {
                        // Found a match.
                        binaryResult = String(rules, mid2, publicSuffixLength, StandardCharsets.UTF_8)
                        break
                    }
                }
            }

            if (binaryResult != null) {
                return binaryResult
            }

            return null
        }

    }

    private fun releaseResources() {
    }

    private fun resetState() {
    }

    override fun get(): Any {
        return "com.google.android.datatransport.events"
    }

    override fun apply(source: Any?): Any? {
        // source must be a zzlk, or the cast throws.
        return (source as zzlk).zzh()
    }

    override fun onFailure(call: Call, e: IOException) {}
    override fun onResponse(call: Call, response: Response) {}

    // Each *Styleable getter returns one ShapeRadioGroup attribute index from R.styleable.
    override fun getCenterColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerColor
    }

    override fun getMaxSize(): Int {
        return 0
    }

    override fun setSizeMultiplier(multiplier: Float) {
    }

    override fun getSolidColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidColor
    }

    override fun getDashGapStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_dashGap
    }

    override fun getShapeStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape
    }

    override fun getSolidPressedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidPressedColor
    }

    override fun getStartColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_startColor
    }

    open fun register(
        context: Context,
        sx: SX?,
        listener: ConfigListener?
    ) {
        // The class lock makes lookup and insert one step, so concurrent calls for the same
        // sx.IGP() key share one ConfigObserver.
        synchronized(ConfigRegistry::class.java) {
            if (sx != null) {
                // Below API 23 no observer is created and listener is not added.
                if (Build.VERSION.SDK_INT >= 23) {
                    val observers = ConfigRegistry.observers
                    var observer = observers[sx.IGP()] as ConfigObserver?
                    if (observer == null) {
                        observer = ConfigObserver(
                            context,
                            sx
                        )
                        observers.put(sx.IGP(), observer)
                        sx.SX()
                        sx.IGP()
                    }
                    // This runs whether the observer was just created or already present.
                    observer.addListener(listener)
                }
                sx.SX()
                sx.IGP()
            }
        }
        // This runs outside the lock on every call, even when sx is null.
        val updateListener = ViewUtils.updateListener
        if (updateListener != null) {
            (updateListener as UpdateHandler).onUpdate()
        }
    }

    override fun getStrokePressedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokePressedColor
    }

    override fun getStrokeDisabledColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeDisabledColor
    }

    override fun getShadowOffsetYStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowOffsetY
    }

    override fun getInnerRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_innerRadius
    }

    override fun getGradientTypeStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_gradientType
    }

    override fun getHeightStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_height
    }

    override fun getShadowSizeStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowSize
    }

    override fun getLineGravityStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_lineGravity
    }

    override fun getStrokeSelectedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeSelectedColor
    }

    override fun trimMemory(level: Int) {
    }

    override fun closeDialog() {

    }

    override fun getStrokeWidthStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeWidth
    }

    override fun getStrokeEndColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeEndColor
    }

    override fun onItemsLoaded(list: List<*>?) {}

    override fun getBottomLeftRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_bottomLeftRadius
    }

    override fun onRewardVideoAutoLoadFail(
        placementId: String?,
        error: AdError?
    ) {
        StringHelper.logInfo("onRewardVideoAutoLoadFail:", placementId, "AdvertImpl");
        // error may be null, in which case null is logged.
        StringHelper.logInfo("onRewardVideoAutoLoadFail:", error?.fullErrorInfo, "AdvertImpl");
    }

    override fun getSolidFocusedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidFocusedColor
    }

    override fun onRewardVideoAutoLoaded(
        placementId: String?
    ) {
        StringHelper.logInfo("onRewardVideoAutoLoaded:", placementId, "AdvertImpl");
    }

    override fun getCenterYStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerY
    }

    override fun createMap(): HashMap<Any?, Any?> {
        return HashMap()
    }

    override fun clearMemory() {}

    // onStart runs immediately and no reference is kept, so removeListener has nothing to undo.
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {}

    override fun goCharge(product: Product) {
        when (kind) {
            1 -> {
            }
            else -> {
            }
        }
    }

    override fun getThicknessRatioStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_thicknessRatio
    }

    override fun construct(): Any {
      // Kind 18 yields a TreeMap and any other kind an ArrayDeque. Callers must cast by kind.
      return if(kind==18){
          TreeMap<Any, Any>()
      }else
      ArrayDeque<Any>()
    }

    override fun getDashWidthStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_dashWidth
    }

    override fun getShadowColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowColor
    }



    override fun getAngleStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_angle
    }

    override fun getStrokeColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeColor
    }

    override fun getBottomRightRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_bottomRightRadius
    }

    override fun evaluate(
        progress: Float,
        startFraction: Float,
        endFraction: Float
    ): FadeResult {
        val i = ColorUtils.lerp(255, startFraction, endFraction, 0, progress)
        return FadeResult(i, 255, false)
    }

    override fun getTopRightRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_topRightRadius
    }

    override fun getSolidDisabledColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidDisabledColor
    }

    // The bitmap is recycled at once, so the caller must not read or draw it afterwards.
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getThicknessStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_thickness
    }

    override fun getInnerRadiusRatioStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_innerRadiusRatio
    }

    override fun getEndColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_endColor
    }

    override fun getStrokeFocusedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeFocusedColor
    }

    override fun getGradientRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_gradientRadius
    }

    override fun getUseLevelStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_useLevel
    }

    override fun getTopLeftRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_topLeftRadius
    }

    override fun getShadowOffsetXStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowOffsetX
    }

    override fun getWidthStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_width
    }

    override fun getStrokeCenterColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeCenterColor
    }


    override fun getCenterXStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerX
    }

    override fun getStrokeStartColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeStartColor
    }

    override fun getRadiusStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_radius
    }

    override fun getUnusedStyleable(): Int {
        return 0
    }

    override fun getSolidSelectedColorStyleable(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidSelectedColor
    }

}
