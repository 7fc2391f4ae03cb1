package media

import android.content.Context
import app.misc.task.ProxyCache
import java.io.File

/** One video cache proxy for the app, made on first use (cacheDir null: the app's video-cache folder). */
object HttpProxyFactory {
    private var proxy: ProxyCache? = null

    @JvmStatic
    @Synchronized
    fun create(context: Context, cacheDir: File?): ProxyCache =
        proxy ?: ProxyCache(context.applicationContext ?: context, cacheDir).also { proxy = it }

    @JvmStatic
    fun getProxy(context: Context, cacheDir: File?) = create(context, cacheDir)
}
