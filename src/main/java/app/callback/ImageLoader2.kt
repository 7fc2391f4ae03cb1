package app.callback

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

object ImageLoader2 {
    var options: BaseRequestOptions<*>? = null

    var requestOptions by ::options

    var defaultOptions by ::options

    var DefaultConfig by ::options

    @JvmField
    var requestListener: RequestListener<Drawable>? = null

    var listener by ::requestListener

    var loadListener by ::requestListener

    @JvmStatic
    fun getInstance() = this

    fun release() {
        options = null
        requestListener = null
    }

    @JvmStatic
    @JvmOverloads
    fun load(context: Context?, url: String?, view: ImageView?, placeholder: Int = 0) =
        loadWithOptions(context, url, view, if (placeholder != 0) RequestOptions.placeholderOf(placeholder).error(placeholder) else null)

    @JvmStatic
    fun loadWithOptions(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) {
        if (context == null || view == null) return
        try {
            var builder = Glide.with(context).load(url).listener(requestListener)
            options?.let { builder = builder.apply(it) }
            requestOptions?.let { builder = builder.apply(it) }
            builder.into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Int = 0) = load(context, url, view, placeholder)

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) =
        loadWithOptions(context, url, view, requestOptions)

    @JvmStatic
    fun loadImageWithOptions(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) =
        loadWithOptions(context, url, view, requestOptions)

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun showImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun display(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadRounded(context, url, view, placeholder)

    @JvmStatic
    fun loadRounded(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        loadWithOptions(context, url, view, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))

    @JvmStatic
    fun loadFlag(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun loadIcon(context: Context?, url: String?, view: ImageView?) = load(context, url, view)

    @JvmStatic
    fun loadCountryImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
}
