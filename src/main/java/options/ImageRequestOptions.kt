/*
 * Glide request-options subclass whose static factories return fresh options that apply one bitmap
 * transformation; centerCropOptions is a mutable shared slot, null until set.
 */
package options

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions

class ImageRequestOptions : BaseRequestOptions<ImageRequestOptions>() {
    companion object {
        @JvmField
        var centerCropOptions: ImageRequestOptions? = null

        /**
         * Each call builds a new instance, and transform returns it typed as ImageRequestOptions
         * through the self-type parameter.
         */
        @JvmStatic
        fun ofTransformation(transformation: Transformation<Bitmap>) = ImageRequestOptions().transform(transformation)

        @JvmStatic
        fun bitmapTransform(transformation: Transformation<Bitmap>) = ofTransformation(transformation)
    }
}
