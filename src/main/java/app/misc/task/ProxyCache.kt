package app.misc.task

import android.content.Context
import android.net.Uri
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Video cache front: a video already saved in the cache folder (named by the MD5 of its URL) plays
 * from the file; any other URL plays from the network as is.
 */
open class ProxyCache(context: Context, cacheDir: File?) {
    val cacheRoot: File = cacheDir ?: File(context.cacheDir, "video-cache")

    fun cacheFile(url: String): File =
        File(cacheRoot, String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(url.toByteArray()))))

    fun isCached(url: String?) = url != null && cacheFile(url).isFile

    fun getProxyUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        isCached(url) -> Uri.fromFile(cacheFile(url)).toString()
        else -> url
    }
}
