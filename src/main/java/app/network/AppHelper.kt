/*
 * AppHelper gathers several unrelated callback interfaces into one object. It loads images through
 * Glide for the picture-picker engine and provides okio-based file helpers. It looks up an anchor
 * profile with a blocking network call and maps the result into an IM user. It stores an
 * attribution referrer string, and its other callbacks have empty bodies. A lazily created shared
 * instance with kind 0 is reached through instance() or getInstance().
 */
package app.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.callback.StringHelper
import app.message.IMUser
import request.ParamsBuilder
import okio.Sink
import okio.sink
import settings.UserConfig
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.Glide
import com.cb.router.service.store.IStoreCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.engine.ImageEngine
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.UserRepository
import io.reactivex.functions.Predicate
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap
import okhttp3.Callback

/**
 * The kind value only affects toString, where 24 yields "FileSystem.SYSTEM".
 */
class AppHelper constructor(
    @JvmField val kind: Int
): ImageEngine, IStoreCallback, OnCompleteListener<Void>, AppsFlyerConversionListener, Predicate<Any>, UserConfig, Callback {

    /** The signed-in user's preference store and nickname. */
    val prefs get() = MultiCallback.getInstance().preferenceStore
    fun nickname() = MultiCallback.getInstance().userName

    private fun noOp() {}

    private fun noOpCallback() {}

    fun deleteFile(file: File) {
        // The method succeeds when the delete works or when the file was already absent, so it
        // throws only if the file still exists after a failed delete.
        if (file.delete() || !file.exists()) return
        throw IOException("failed to delete $file")
    }

    fun fileExists(file: File): Boolean = file.exists()

    @Throws(IOException::class)
    fun deleteRecursively(directory: File) {
        // listFiles returns null for a path that is not a readable directory, and this turns that
        // null into an exception. The directory itself is kept and only its contents are removed.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            // Subdirectories are emptied first, since File.delete fails on a directory that still
            // has entries.
            if (file.isDirectory) deleteRecursively(file)
            if (!file.delete()) throw IOException("failed to delete $file")
        }
    }

    @Throws(IOException::class)
    fun moveFile(from: File, to: File) {
        // The target is cleared before the rename. If that deletion throws, the source file is
        // left untouched.
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    @Throws(FileNotFoundException::class)
    fun openFile(file: File): Sink = try {
        file.sink()
    } catch (_: FileNotFoundException) {
        // Parent directories may be missing; create them and retry once.
        file.parentFile.mkdirs()
        // If this second attempt also fails, the FileNotFoundException reaches the caller.
        file.sink()
    }

    /**
     * Loads the anchor with the given numeric id and maps it to an IM user,
     * or returns null when the id is not numeric or no anchor was found.
     */
    override fun fetchAnchorInfo(userId: String?): IMUser? {
        var user: IMUser? = null
        // A digit string too large for Int makes toInt throw NumberFormatException, which the
        // IOException handler below does not catch.
        if (userId != null && userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
            var data: AnchorData?
            try {
                val id = userId.toInt()
                val params = ParamsBuilder(18)
                params.put(id, "be_like")
                val call = UserRepository.api().fetchAnchorProfileCall(params.build())
                // execute blocks the calling thread until the response arrives. A null call or
                // body leaves data null, and the method then returns null.
                val response = call?.execute()
                data = response?.body()?.data
                if (data == null) {
                    return null
                }
            } catch (e: IOException) {
                // An I/O failure is logged and handled the same way as a missing anchor.
                e.printStackTrace()
                data = null
            }
            if (data == null || data.anchor == null) {
                return null
            }
            user = IMUser()
            user.avatar = data.anchor!!.avatar
            user.name = data.anchor!!.nickname
            // The numeric anchor id becomes the string uid, so id 42 gives "42".
            user.uid = data.anchor!!.id.toString()
            user.time = System.currentTimeMillis()
            val map = HashMap<String, Any>()
            map["onlineStatus"] = data.anchor!!.online
            // A missing country icon is stored as an empty string, so that extraMap key always
            // holds a String.
            val countryIcon: String = data.anchor!!.country_icon ?: ""
            map["countryIcon"] = countryIcon
            map["intimateValue"] = data.anchor!!.intimate_value
            map["level"] = data.anchor!!.levels
            user.extraMap = map
        }
        return user
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {}
    /**
     * The response is closed unread so its connection and body are released.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) { response.close() }
    /**
     * Any item that is not a Boolean makes this cast throw ClassCastException.
     */
    override fun test(item: Any): Boolean = item as Boolean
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
            // The status is joined with ":" and, when a media source is present, with that source
            // too. The result is stored under "user_referrer".
            var status = map["af_status"] as String?
            val source = map["media_source"] as String?
            if (source.isNullOrEmpty()) {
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
        // maxWidth and maxHeight are passed to override, so Glide decodes the image at that size
        // instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid thumbnails are always decoded at 200 by 200 and center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        // Pausing and resuming act on the request manager tied to the given context.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    companion object {
        @JvmField
        var mInstance: AppHelper? = null

        @JvmStatic
        fun instance(): AppHelper {
                // The check outside the lock skips locking once the instance exists. The check
                // inside the lock stops two threads that passed the first check from each creating
                // one.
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
        fun getInstance() = instance()
    }
}
