/*
 * Holds app-wide static helpers in a companion object and, as an abstract VideoAllCallBack, gives
 * empty handlers for the player callbacks so subclasses override only the events they need. The
 * helpers build request and web URLs by joining B_2 fields with the current user token from
 * MultiCallback, pick policy and terms pages from B_2.m, hash strings to hex MD5, decode URLs and
 * pass image loading on to ImageLoader2. Locale and app version state live in mutable companion
 * fields: getLocale fills currentLocale once, and isVersionChanged stores the installed version
 * that saveVersion later writes to SharedPreferences, so isVersionChanged must run before
 * saveVersion.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageInfo
import android.text.TextUtils
import app.account.MultiCallback
import util.AgeCalculator
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import app.router.RouterHelper
import com.facebook.internal.B_2
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Locale

abstract class AppUtils : VideoAllCallBack {

    companion object {
        @JvmStatic fun getRtcManager() = util.RtcHelper.getRtcManager()
        /**
         * Straight pass-throughs: a null context, url or view is handed on unchanged, so null
         * handling is whatever ImageLoader2 does.
         */
        @JvmStatic fun setImg(context: Context?, url: String?, view: android.widget.ImageView?) = app.callback.ImageLoader2.load(context, url, view)
        @JvmStatic fun setImgWithOptions(context: Context?, url: String?, view: android.widget.ImageView?, options: com.bumptech.glide.request.BaseRequestOptions<*>?) =
            app.callback.ImageLoader2.loadWithOptions(context, url, view, options)

        /**
         * Returns the lowercase hex MD5 of the string's UTF-8 bytes, or null if looking up the
         * digest or encoding throws, so callers must handle null. The 16 digest bytes always give
         * a 32-character result.
         */
        @JvmStatic
        fun md5(str: String): String? {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(str.toByteArray(charset("utf-8")))
                val hexString = StringBuffer()
                val bytes = digest.digest()

                for (i in bytes.indices) {
                    // Masking with 0xFF turns the signed byte into 0..255 before formatting;
                    // without it a byte of -1 would sign-extend and print as ffffffff instead of
                    // ff. The %02x pads, so 0x0a becomes 0a and each byte stays two characters.
                    hexString.append(String.format("%02x", 0xFF and bytes[i].toInt()))
                }

                return hexString.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Works out the locale only while currentLocale is null and caches it there, so later
         * calls return the cached value even if the saved setting changes, until something resets
         * currentLocale to null. A saved key_language wins, paired with key_country; otherwise the
         * primary locale of the current configuration comes from AgeCalculator.
         */
        @JvmStatic
        fun getLocale(context: Context): Locale? {
            var locale: Locale? = null
            if (currentLocale == null) {
                val language = context.getSharedPreferences("language_setting", 0)
                    .getString("key_language", null)
                val country = context.getSharedPreferences("language_setting", 0)
                    .getString("key_country", null)
                // An empty saved language counts the same as a missing one and falls through to
                // the system configuration.
                if (language != null && language != "") {
                    locale = Locale(language, country)
                } else {
                    locale = AgeCalculator.primaryLocale(context.getResources().getConfiguration())
                }

                currentLocale = locale
            }

            return currentLocale
        }

        /**
         * Joins B_2.p with the orders path and appends B_2.m, B_2.n and the user token as the
         * app_id, app_key and token values; the values are joined as they are, with no encoding.
         */
        @JvmStatic
        fun getPaymentOrdersUrl(): String {
            return B_2.p + "/v1/payment/orders?app_id=" + B_2.m + "&app_key=" + B_2.n + "&token=" +
                MultiCallback.getInstance().userToken
        }

        /**
         * Uses the same app_id, app_key and token query as getPaymentOrdersUrl, but starts from
         * B_2.t and an h5 transaction path, then adds the caller's payment, productId and source
         * as payment, id and page_location. The three arguments are appended verbatim, so callers
         * pass text that is already safe for a query.
         */
        @JvmStatic
        fun buildTransactionUrl(payment: String, productId: String, source: String): String {
            val sb = StringBuilder()
            sb.append(B_2.t)
            sb.append("/h5/payment/transaction?app_id=")
            sb.append(B_2.m)
            sb.append("&app_key=")
            sb.append(B_2.n)
            sb.append("&token=")
            sb.append(MultiCallback.getInstance().userToken)
            sb.append("&payment=")
            sb.append(payment)
            sb.append("&id=")
            sb.append(productId)
            sb.append("&page_location=")
            sb.append(source)
            return sb.toString()
        }

        /**
         * Maps B_2.m to a policy page through an if-else chain. The values 4 and 5 share one page,
         * and any value not listed falls back to the final https page. Example: B_2.m == 12
         * returns the portal-c privacy page.
         */
        @JvmStatic
        fun getPrivacyPolicyUrl(): String {
            val valueOf = B_2.m
            // Each tested value appears only once in the chain, so the order of the branches does
            // not change the result.
            return if(valueOf==1){
                "http://privacy.site-a.example/privacy_policy"
            }else if(valueOf==10){
                "http://privacy.site-a.example/privacypro_policy"
            }else if(valueOf==24){
                "http://privacy.site-e.example/privacypro.html"
            }else if(valueOf==21){
                "http://privacy.site-e.example/privacy.html"
            }else if(valueOf==29){
                "http://privacy.site-e.example/privacylite.html"
            }else if(valueOf==12){
                "https://privacy.site-c.example/portal-c/privacy.html"
            }else if(valueOf==22){
                "http://privacy.site-f.example/privacy.html"
            }else if(valueOf==25){
                "http://privacy.site-f.example/privacypro.html"
            }else if(valueOf==28){
                "http://privacy.site-f.example/privacyLite.html"
            }else if(valueOf==7){
                "https://privacy.site-b.example/portal-b/privacy.html"
            }else if(valueOf==31){
                "http://privacy.site-g.example/h5/privacy.html"
            }else if(valueOf==38){
                "http://privacy.site-j.example/h5/proprivacy.html"
            }else if(valueOf==39){
                "http://privacy.site-j.example/h5/liteprivacy.html"
            }else if(valueOf==32){
                "http://privacy.site-h.example/privacy.html"
            }else if(valueOf==43){
                "http://privacy.site-h.example/proprivacy.html"
            }else if(valueOf==44){
                "http://privacy.site-h.example/liteprivacy.html"
            }else if(valueOf==4 || valueOf==5){
                "http://privacy.site-d.example/portal-d/privacy.html"
            }else if(valueOf==48){
                "http://privacy.site-d.example/privacy.html"
            }else if(valueOf==49){
                "http://privacy.site-d.example/liteprivacy.html"
            }else if(valueOf==34){
                "http://privacy.site-i.example/h5/privacy.html"
            }else if(valueOf==35){
                "http://privacy.site-i.example/h5/privacypro.html"
            }else if(valueOf==40){
                "http://privacy.site-k.example/privacy.html"
            }else if(valueOf==41){
                "http://privacy.site-k.example/pro/privacy.html"
            }else if(valueOf==42){
                "http://privacy.site-k.example/lite/privacy.html"
            }else if(valueOf==45){
                "http://privacy.site-l.example/privacy.html"
            }else if(valueOf==46){
                "http://privacy.site-l.example/proprivacy.html"
            }else if(valueOf==47){
                "http://privacy.site-l.example/liteprivacy.html"
            }else if(valueOf==51){
                "http://privacy.site-m.example/privacy.html"
            }else if(valueOf==52){
                "http://privacy.site-m.example/proprivacy.html"
            }else if(valueOf==53){
                "http://privacy.site-m.example/liteprivacy.html"
            }else if(valueOf==54){
                "http://privacy.site-n.example/privacy.html"
            }else if(valueOf==55){
                "http://privacy.site-n.example/proprivacy.html"
            }else if(valueOf==56){
                "http://privacy.site-n.example/liteprivacy.html"
            }
            else{
                "https://privacy.site-e.example/privacy.html"
            }
        }

        /**
         * Tests the same set of B_2.m values as getPrivacyPolicyUrl but returns terms pages. A
         * newly added value needs a branch in both functions, or it gets the fallback page here or
         * there.
         */
        @JvmStatic
        fun getTermsUrl(): String {
            val valueOf = B_2.m
            return if(valueOf==1){
                "http://privacy.site-a.example/terms.html"
            }else if(valueOf==10){
                "http://privacy.site-a.example/termspro.html"
            }else if(valueOf==24){
                "http://privacy.site-e.example/termspro.html"
            }else if(valueOf==22){
                "http://privacy.site-f.example/terms.html"
            }else if(valueOf==25){
                "http://privacy.site-f.example/termspro.html"
            }else if(valueOf==28){
                "http://privacy.site-f.example/termslite.html"
            }else if(valueOf==21){
                "http://privacy.site-e.example/terms.html"
            }else if(valueOf==29){
                "http://privacy.site-e.example/termslite.html"
            }else if(valueOf==12){
                "https://privacy.site-c.example/portal-c/terms.html"
            }else if(valueOf==7){
                "https://privacy.site-b.example/portal-b/terms.html"
            }else if(valueOf==31){
                "http://privacy.site-g.example/terms.html"
            }else if(valueOf==38){
                "http://privacy.site-j.example/proterms.html"
            }else if(valueOf==39){
                "http://privacy.site-j.example/liteterms.html"
            }else if(valueOf==32){
                "http://privacy.site-h.example/terms.html"
            }else if(valueOf==43){
                "http://privacy.site-h.example/proterms.html"
            }else if(valueOf==44){
                "http://privacy.site-h.example/liteterms.html"
            }else if(valueOf==4 || valueOf==5){
                "http://privacy.site-d.example/portal-d/terms.html"
            }else if(valueOf==48){
                "http://privacy.site-d.example/terms.html"
            }else if(valueOf==49){
                "http://privacy.site-d.example/liteterms.html"
            }else if(valueOf==34){
                "http://privacy.site-i.example/h5/User_terms"
            }else if(valueOf==35){
                "http://privacy.site-i.example/h5/User_termspro"
            }else if(valueOf==40){
                "http://privacy.site-k.example/terms.html"
            }else if(valueOf==41){
                "http://privacy.site-k.example/pro/terms.html"
            }else if(valueOf==42){
                "http://privacy.site-k.example/lite/terms.html"
            }else if(valueOf==45){
                "http://privacy.site-l.example/terms.html"
            }else if(valueOf==46){
                "http://privacy.site-l.example/proterms.html"
            }else if(valueOf==47){
                "http://privacy.site-l.example/liteterms.html"
            }else if(valueOf==51){
                "http://privacy.site-m.example/terms.html"
            }else if(valueOf==52){
                "http://privacy.site-m.example/proterms.html"
            }else if(valueOf==53){
                "http://privacy.site-m.example/liteterms.html"
            }else if(valueOf==54){
                "http://privacy.site-n.example/terms.html"
            }else if(valueOf==55){
                "http://privacy.site-n.example/proterms.html"
            }else if(valueOf==56){
                "http://privacy.site-n.example/liteterms.html"
            }
            else{
                "http://privacy.site-e.example/terms.html"
            }
        }

        /**
         * Cache for getLocale: null means not yet worked out, and setting it to null makes the
         * next getLocale call read the preferences again.
         */
        @JvmField
        var currentLocale: Locale? = null

        @JvmField
        var providerClass: Class<*>? = null

        /**
         * Set by isVersionChanged when the installed version differs from the saved one; until
         * then it stays null and saveVersion writes nothing.
         */
        @JvmField
        var cachedVersionName: String? = null

        /**
         * 0 also means not set, which is why saveVersion will not store a version code of 0.
         */
        @JvmField
        var cachedVersionCode: Int = 0


        /**
         * Stores the version captured by isVersionChanged in SP_AROUTER_CACHE so the next launch
         * compares against it. If either cached field is unset it writes nothing. apply() writes
         * in the background, so the values are visible in memory at once but may reach disk later.
         */
        @JvmStatic
        fun saveVersion(context: Context) {
            if (!TextUtils.isEmpty(cachedVersionName) && cachedVersionCode != 0) {
                context.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                    .putString(
                        "LAST_VERSION_NAME", cachedVersionName
                    )
                    .putInt("LAST_VERSION_CODE", cachedVersionCode)
                    .apply()
            }
        }

        /**
         * Returns false only when the installed version name and code both equal the saved ones;
         * otherwise it returns true and, if package info was read, caches the installed version
         * for saveVersion. If getPackageInfo throws, the error is logged and the result is true
         * with nothing cached. Example: saved 2.1/21 and installed 2.1/22 gives true and caches
         * 2.1/22.
         */
        @JvmStatic
        fun isVersionChanged(context: Context): Boolean {
            var packageInfo: PackageInfo? = null

            //获取 apk 包的信息
            try {
                packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 16384)
            } catch (e: Exception) {
                RouterHelper.logger.error("ARouter::", "Get package info error.")
            }

            if (packageInfo != null) {
                val versionName = packageInfo.versionName
                val versionCode = packageInfo.versionCode

                //获取 Sp 中的保存的上一次版本名与版本号
                val sp =
                    context.getSharedPreferences("SP_AROUTER_CACHE", 0)
                // The defaults null and -1 mean a first run with nothing saved can never match, so
                // it counts as changed.
                if (versionName == sp.getString(
                        "LAST_VERSION_NAME", null
                    ) && versionCode == sp.getInt("LAST_VERSION_CODE", -1)
                ) {
                    return false
                }
                cachedVersionName = versionName
                cachedVersionCode = versionCode
            }

            return true
        }

        @JvmStatic
        fun appendAuthParams(url: String): String {
            val appId: Int = B_2.m
            return "$url?app_id=$appId&app_key=${B_2.n}&token=${MultiCallback.getInstance().userToken}"
        }

        /**
         * Decodes %xx escapes as UTF-8 and turns + into a space. The checked
         * UnsupportedEncodingException is rethrown unchecked, while malformed escapes raise
         * IllegalArgumentException from URLDecoder, which is not caught here.
         */
        @JvmStatic
        fun decodeUrl(url: String): String {
            return try {
                URLDecoder.decode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error decoding url", e)
            }
        }
    }

    /**
     * Empty handlers from here down: a subclass overrides only the player events it reacts to, and
     * every other event is ignored.
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {}

    override fun onClickBlank(url: String?, vararg objects: Any?) {}

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {}

    override fun onClickResume(url: String?, vararg objects: Any?) {}

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {}

    override fun onClickSeekbar(url: String?, vararg objects: Any?) {}

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {}

    override fun onClickStartError(url: String?, vararg objects: Any?) {}

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {}

    override fun onClickStartThumb(url: String?, vararg objects: Any?) {}

    override fun onClickStop(url: String?, vararg objects: Any?) {}

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {}

    override fun onComplete(url: String?, vararg objects: Any?) {}

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {}

    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {}

    /**
     * Playback errors are dropped unless a subclass overrides this.
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {}

    override fun onPrepared(url: String?, vararg objects: Any?) {}

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {}

    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {}

    override fun onStartPrepared(url: String?, vararg objects: Any?) {}

    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {}

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {}

    /**
     * Like the other touch-seek handlers above, this one discards its event by default.
     */
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {}
}
