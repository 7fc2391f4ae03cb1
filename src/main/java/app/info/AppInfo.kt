package app.info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.Settings
import com.social.peachu.PeauchApp

/** This app's package, version, name and icon, and the device's Android id. */
object AppInfo {
    private val app get() = PeauchApp.instance

    fun getPackageName(): String = app.packageName

    fun getVersionName(): String = try {
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getAppVersion() = getVersionName()
    fun versionName() = getVersionName()
    fun currentVersion() = getVersionName()

    /** Compares dotted versions part by part as numbers: negative when [v1] is older than [v2]. */
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = v1.orEmpty().split('.')
        val b = v2.orEmpty().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = (a.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(b.getOrNull(i)?.toIntOrNull() ?: 0)
            if (d != 0) return d
        }
        return 0
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    fun getAndroidID() = getAndroidId()
    fun getDeviceId() = getAndroidId()
    fun deviceId() = getAndroidId()

    fun getAppName(): String = app.applicationInfo.loadLabel(app.packageManager).toString()
    fun defaultTitle() = getAppName()

    fun getAppIcon(): Int = app.applicationInfo.icon
    fun smallIcon() = getAppIcon()
    fun getSplashImageRes() = getAppIcon()

    fun getIcon(context: Context): Drawable = context.applicationInfo.loadIcon(context.packageManager)
    fun getLogoDrawable(context: Context): Drawable? = getIcon(context)
}
