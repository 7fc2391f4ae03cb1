/*
 * Stamps every outgoing OkHttp request with app, device, locale, account and ad-tracking headers,
 * then signs POST requests whose body is JSON. Header values are read again on each call from the
 * application instance and the account and tracking singletons, so changes there take effect on
 * the next request. Only the request is changed; the chain's response is returned as is.
 */
package app.network2

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.util2.AppUtils
import app.info.AppInfo
import app.language.LanguageManager
import app.locale.LocaleHolder
import com.social.peachu.PeauchApp
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.Buffer

/**
 * appId and platform stay fixed for the interceptor's life and are sent as decimal text in the
 * app-id and platform headers.
 */
class HeaderInterceptor(val appId: Int, val platform: Int) : Interceptor {
    /**
     * The body's content type is compared with this by equality, so only bodies declared with this
     * type and charset get signed.
     */
    val JSON: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()


        requestBuilder.addHeader("bundle-name", PeauchApp.instance.packageName)
        // Stays 0 if the package lookup fails, so the version-code header then reads "0".
        var versionCode = 0
        try {
            val packageInfo = PeauchApp.instance.packageManager.getPackageInfo(PeauchApp.instance.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        requestBuilder.addHeader("version-code", versionCode.toString())
        requestBuilder.addHeader("android-id", AppInfo.getAndroidID())
        val adTrackingInfo = AdTrackingInfo.instance
        requestBuilder.addHeader("utm-source", adTrackingInfo.getReferrer())
        requestBuilder.addHeader("Content-Encoding", "gzip")
        requestBuilder.addHeader("Content-Language", LanguageManager.getCAppLanguage())
        requestBuilder.addHeader("Sys-Language", LocaleHolder.locale.getLanguage())
        requestBuilder.addHeader("Authorization", MultiCallback.getInstance().userToken)
        requestBuilder.addHeader("version", AppInfo.getAppVersion())
        requestBuilder.addHeader("user-id", MultiCallback.getInstance().userId)
        requestBuilder.addHeader("android-version", Build.VERSION.RELEASE)
        requestBuilder.addHeader("platform", "$platform")
        requestBuilder.addHeader("app-id", "$appId")

        requestBuilder.addHeader("favorite-language", adTrackingInfo.readFavoriteLanguage())
        requestBuilder.addHeader("AdJust-Id", adTrackingInfo.getAdjustDeviceId())

        // A stored id that is missing falls back to an empty string.
        requestBuilder.addHeader("Ad-Id", adTrackingInfo.prefs.getString("advertiser_id", ""))
        requestBuilder.addHeader("Af-Id", adTrackingInfo.prefs.getString("apps_flyer_id", ""))

        // Only POST requests are signed, and here the body and its content type must both be
        // present; other methods just get the headers.
        if (request.method == "POST") {
            val body = request.body
            // 判断请求是否为 JSON 格式
            if (body!!.contentType()!! == JSON) {
                // 读取 JSON 数据内容
                val buffer = Buffer()
                // Copies the body into a local buffer so its text can be hashed.
                body!!.writeTo(buffer)
                val paramString = buffer.readUtf8()
                val signParam = paramString + "YOUR_SIGN_KEY"
                // The hash input is the UTF-8 body text followed by the fixed key, so a body
                // {"a":1} is hashed as {"a":1} plus the key.
                val sign = AppUtils.md5(signParam)
                Log.d("sign", sign)
                // No sign header is added when the hash comes back null.
                sign?.let { requestBuilder.addHeader("sign", it) }
            }
            return chain.proceed(requestBuilder.build())
        } else {
            val response = chain.proceed(requestBuilder.build())
            return response
        }
    }
}
