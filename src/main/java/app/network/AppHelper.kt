package app.network

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import app.account.AdTrackingInfo
import app.callback.FileHelper
import app.callback.StringHelper
import app.click.ActivityClickListener
import app.codec.Base64Util
import app.list.ListResultListener
import app.log.LogUtil
import app.menu.OverflowMenuCallback
import app.message.IMUser
import app.module.Module
import app.module.impl.AlphaModule
import app.module.impl.BravoModule
import app.module.impl.CharlieModule
import app.module.impl.DeltaModule
import app.module.impl.EchoModule
import app.module.impl.FoxtrotModule
import app.module.impl.GolfModule
import app.module.impl.HotelModule
import app.observer.ValueListener
import app.provider.ProvidedValues
import request.ParamsBuilder
import app.stream.DataSink
import app.stream.SinkFactory
import app.transform.ByteBufferDataSource
import app.transform.RetrieverInitializer
import app.transition.ColorCallback
import app.transition.ColorUtils
import app.transition.FadeResult
import app.user.UserConfig
import app.web.WebViewCallback
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import cn.thinkingdata.android.crash.CrashLogListener
import cn.thinkingdata.android.utils.g
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.Glide
import com.cb.router.service.store.IStoreCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.hjq.shape.R
import com.luck.picture.lib.engine.ImageEngine
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.UserRepository
import io.reactivex.functions.Predicate
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.InvalidParameterException
import java.util.HashMap
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import okhttp3.Callback

class AppHelper constructor(
    @JvmField val kind: Int
): ImageEngine, IStoreCallback, OnCompleteListener<Void>, AppsFlyerConversionListener, Predicate<Any>, UserConfig, RetrieverInitializer, ColorCallback, ListResultListener, CrashLogListener, ValueListener, Callback, WebViewCallback, ActivityClickListener,
    OverflowMenuCallback {

    private fun noOp() {}

    private fun noOpCallback() {}

    fun deleteFile(file: File) {
        // Returns normally when the file was deleted or was already absent; throws only if it
        // still exists afterwards.
        if (file.delete() || !file.exists()) return
        throw IOException("failed to delete $file")
    }

    fun fileExists(file: File): Boolean = file.exists()

    @Throws(IOException::class)
    fun deleteRecursively(directory: File) {
        // Throws when the path is not a directory or cannot be listed.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            // Children are emptied first because a directory can only be deleted once empty; the
            // top directory itself is kept.
            if (file.isDirectory) deleteRecursively(file)
            if (!file.delete()) throw IOException("failed to delete $file")
        }
    }

    @Throws(IOException::class)
    fun moveFile(from: File, to: File) {
        // The target is deleted first because renameTo onto an existing file can fail depending on
        // the platform; it is gone even if the rename then fails.
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    @Throws(FileNotFoundException::class)
    fun openFile(file: File): DataSink = try {
        SinkFactory.openSink(file)
    } catch (_: FileNotFoundException) {
        // Parent directories may be missing; create them and retry once.
        file.parentFile.mkdirs()
        // A second FileNotFoundException is not caught and reaches the caller.
        SinkFactory.openSink(file)
    }

    /**
     * Loads the anchor with the given numeric id and maps it to an IM user,
     * or returns null when the id is not numeric or no anchor was found.
     */
    fun getUserInfo(userId: String?): IMUser? {
        var user: IMUser? = null
        // Only non-empty all-digit ids are looked up; null, empty or other ids return null without
        // a request.
        if (userId != null && userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
            var data: AnchorData?
            try {
                // A digit string above Int.MAX_VALUE makes toInt throw NumberFormatException,
                // which this method does not catch.
                val id = userId.toInt()
                val params = ParamsBuilder(18)
                params.put(id, "be_like")
                val call = UserRepository.api().getAnchorInfo(params.build())
                // execute() runs the request on the calling thread, so this method blocks until
                // the response arrives.
                val response = call?.execute()
                data = response?.body()?.data
                if (data == null) {
                    return null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                data = null
            }
            if (data == null || data.anchor == null) {
                return null
            }
            user = IMUser()
            user.avatar = data.anchor.avatar
            user.name = data.anchor.nickname
            user.userId = data.anchor.id.toString()
            user.updateTime = System.currentTimeMillis()
            // Online status, country icon, intimacy value and level go into extra under these
            // fixed keys.
            val map = HashMap<String, Any>()
            map["onlineStatus"] = data.anchor.online
            val countryIcon: String = data.anchor.country_icon
            map["countryIcon"] = countryIcon
            map["intimateValue"] = data.anchor.intimate_value
            map["level"] = data.anchor.levels
            user.extra = map
        }
        return user
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {}
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {}
    /**
     * Reads the whole file as text and hands it, with the file, to every analytics instance.
     */
    override fun onFile(file: File?) {
        val content = FileHelper.readText(file)
        ThinkingAnalyticsSDK.allInstances(cn.thinkingdata.android.D(content, file, 0))
    }
    /**
     * Any item that is not a Boolean throws ClassCastException.
     */
    override fun test(item: Any): Boolean = item as Boolean
    override fun get(): Any = ProvidedValues.value
    /**
     * Kind 18 builds a mutable map; every other kind builds a mutable list.
     */
    override fun construct(): Any = when (kind) {
        18 -> mutableMapOf<Any, Any>()
        else -> mutableListOf<Any>()
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        // Data that is not a ByteBuffer throws ClassCastException before the retriever is touched.
        val buffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun evaluate(fraction: Float, start: Float, end: Float): FadeResult {
        // The two calls swap the 255 and 0 bounds, so the two alphas move in opposite directions
        // as fraction grows.
        val startAlpha = ColorUtils.lerp(255, start, end, 0, fraction)
        val endAlpha = ColorUtils.lerp(0, start, end, 255, fraction)
        return FadeResult(startAlpha, endAlpha, false)
    }

    /**
     * Only kind 24 reports this fixed name; other kinds use the default object text.
     */
    override fun toString(): String = when (kind) {
        24 -> "FileSystem.SYSTEM"
        else -> super.toString()
    }

    override fun onComplete(task: Task<Void>) {
        Log.d("Qidian", "GoogleSdkManager signOut ")
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>) {
    }

    override fun onAttributionFailure(s: String) {
    }

    override fun onConversionDataFail(s: String) {

    }

    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        map?.apply{
            var status = map["af_status"] as String?
            val source = map["media_source"] as String?
            if (source.isNullOrEmpty()) {
                // Stored under user_referrer as the status joined with ":" and, when present, the
                // media source; a missing status is passed on as null.
                status = StringHelper.joinTwo(status, ":")
            } else {
                status = StringHelper.joinThree(status, ":", source)
            }
            AdTrackingInfo.instance.putString("user_referrer", status)
        }
    }

    override fun goCharge(product: Product) {
    }

    override fun closeDialog() {
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // Limits the decoded image to maxWidth by maxHeight.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid thumbnails are center-cropped to 200 by 200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    // Styleable indices of the shape attributes declared for ShapeRelativeLayout.
    override fun getEndColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_endColor
    override fun getGradientRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_gradientRadius
    override fun getThicknessStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_thickness
    override fun getUseLevelStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_useLevel
    override fun getStrokeFocusedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeFocusedColor
    override fun getStrokeWidthStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeWidth
    override fun getStrokePressedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokePressedColor
    override fun getStrokeDisabledColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeDisabledColor
    override fun getShadowOffsetYStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_shadowOffsetY
    override fun getSolidSelectedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_solidSelectedColor
    override fun getCenterXStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_centerX
    override fun getInnerRadiusRatioStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_innerRadiusRatio
    override fun getInnerRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_innerRadius
    override fun getGradientTypeStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_gradientType
    override fun getHeightStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_height
    override fun getBottomRightRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_bottomRightRadius
    override fun getTopRightRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_topRightRadius
    override fun getSolidPressedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_solidPressedColor
    override fun getRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_radius
    override fun getSolidCheckedColorStyleable(): Int = 0
    override fun getShadowColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_shadowColor
    override fun getSolidColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_solidColor
    override fun getDashGapStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_dashGap
    override fun getStrokeSelectedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeSelectedColor
    override fun getBottomLeftRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_bottomLeftRadius
    override fun getThicknessRatioStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_thicknessRatio
    override fun getStartColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_startColor
    override fun getCenterYStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_centerY
    override fun getStrokeCheckedColorStyleable(): Int = 0
    override fun getCenterColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_centerColor
    override fun getShadowSizeStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_shadowSize
    override fun getShapeTypeStyleable(): Int = R.styleable.ShapeRelativeLayout_shape
    override fun getSolidFocusedColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_solidFocusedColor
    override fun getStrokeStartColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeStartColor
    override fun getWidthStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_width
    override fun getTopLeftRadiusStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_topLeftRadius
    override fun getStrokeEndColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeEndColor
    override fun getLineGravityStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_lineGravity
    override fun getAngleStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_angle
    override fun getSolidDisabledColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_solidDisabledColor
    override fun getDashWidthStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_dashWidth
    override fun getStrokeColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeColor
    override fun getStrokeCenterColorStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_strokeCenterColor
    override fun getShadowOffsetXStyleable(): Int = R.styleable.ShapeRelativeLayout_shape_shadowOffsetX

    companion object {
        @JvmField
        var mInstance: AppHelper? = null

        @JvmStatic
        val instance: AppHelper
            get() {
                // Creates the shared instance with kind 0 on first access; the lock keeps two
                // threads from each creating one.
                if (mInstance == null) {
                    synchronized(AppHelper::class.java) {
                        if (mInstance == null) {
                            mInstance = AppHelper(0)
                        }
                    }
                }

                return mInstance!!
            }

        @JvmStatic
        fun createModules(): Array<Module> = arrayOf(FoxtrotModule(), BravoModule(), DeltaModule(), AlphaModule(), HotelModule(), EchoModule(), GolfModule(), CharlieModule())

        @JvmStatic
        @Throws(IOException::class)
        fun gzipEncode(s: String): String {
            val out = ByteArrayOutputStream(s.toByteArray().size)
            val gzip = GZIPOutputStream(out)
            gzip.write(s.toByteArray())
            // close() writes the gzip trailer, so it must come before toByteArray or the encoded
            // data would be incomplete.
            gzip.close()
            val encoded = out.toByteArray()
            out.close()
            // Base64 turns every 3 compressed bytes into 4 characters, so 30 gzip bytes become a
            // 40-character string.
            return String(Base64Util.encode(encoded))
        }

        /**
         * Posts [content] to [url] and returns the response body. Unless [formEncoded] is set,
         * the content is sent as gzip-compressed, Base64-encoded plain text.
         */
        @JvmStatic
        @Throws(g.a::class, IOException::class)
        fun post(
            url: String,
            content: String?,
            formEncoded: Boolean,
            factory: SSLSocketFactory?,
            headers: HashMap<String, String>
        ): String {
            var connection: HttpURLConnection? = null
            var output: OutputStream? = null
            var bufferedOutput: BufferedOutputStream? = null
            var input: InputStream? = null
            var reader: BufferedReader? = null
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                connection = conn
                if (factory != null && conn is HttpsURLConnection) {
                    conn.sslSocketFactory = factory
                }
                // The connection is already open at this point, so a null content throws into the
                // catch below, which disconnects it before rethrowing.
                if (content == null) {
                    throw InvalidParameterException("Content is null")
                }
                var body: String = content
                conn.doOutput = true
                conn.requestMethod = "POST"
                // Plain-text bodies are gzip-compressed and Base64-encoded; form-encoded bodies
                // are sent exactly as given.
                if (!formEncoded) {
                    conn.setRequestProperty("Content-Type", "text/plain")
                    body = try {
                        gzipEncode(body)
                    } catch (e: IOException) {
                        throw InvalidParameterException(e.message)
                    }
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    conn.useCaches = false
                    conn.setRequestProperty("charset", "utf-8")
                }
                // Caller headers are applied after Content-Type and charset, so an entry with the
                // same key overrides them.
                for ((key, value) in headers) {
                    conn.setRequestProperty(key, value)
                }
                // Fixed-length streaming has to be set before outputStream is opened, and the
                // length is taken from the same UTF-8 bytes that are written, so the declared
                // length and the body always match.
                conn.setFixedLengthStreamingMode(body.toByteArray(Charsets.UTF_8).size)
                val out = conn.outputStream
                output = out
                val buffered = BufferedOutputStream(out)
                bufferedOutput = buffered
                buffered.write(body.toByteArray(Charsets.UTF_8))
                buffered.flush()
                buffered.close()
                // The stream fields are cleared once closed, so the catch block only closes what
                // is still open.
                bufferedOutput = null
                out.close()
                output = null

                val responseCode = conn.responseCode
                LogUtil.debug("ThinkingAnalytics.HttpService", "ret_code:$responseCode")
                // Any status other than 200, including other 2xx codes, throws g.a and the body is
                // never read.
                if (responseCode != 200) {
                    throw g.a("Service unavailable with response code: $responseCode")
                }
                val inStream = conn.inputStream
                input = inStream
                val bufferedReader = BufferedReader(InputStreamReader(inStream))
                reader = bufferedReader
                val builder = StringBuilder()
                while (true) {
                    // readLine drops line terminators, so a multi-line body comes back as one
                    // string with its lines joined and no newlines.
                    val line = bufferedReader.readLine() ?: break
                    builder.append(line)
                }
                inStream.close()
                bufferedReader.close()
                val result = builder.toString()
                try {
                    inStream.close()
                } catch (_: IOException) {
                }
                try {
                    bufferedReader.close()
                } catch (_: IOException) {
                }
                conn.disconnect()
                return result
            } catch (e: Throwable) {
                if (bufferedOutput != null) {
                    try {
                        bufferedOutput.close()
                    } catch (_: IOException) {
                    }
                }
                if (output != null) {
                    try {
                        output.close()
                    } catch (_: IOException) {
                    }
                }
                if (input != null) {
                    try {
                        input.close()
                    } catch (_: IOException) {
                    }
                }
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (_: IOException) {
                    }
                }
                connection?.disconnect()
                throw e
            }
        }
    }
}
