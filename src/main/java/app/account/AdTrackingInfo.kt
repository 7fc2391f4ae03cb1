package app.account

import com.social.peachu.PeauchApp

/**
 * Attribution and ad tracking values (install referrer, Adjust / AppsFlyer / advertiser ids, push
 * token) and the user's favourite language, kept in the "ad_tracking" store. The companion is the
 * one shared instance.
 */
open class AdTrackingInfo {
    val prefs by lazy { PreferenceStore(PeauchApp.instance, "ad_tracking") }
    val storage get() = prefs
    val tracker get() = this

    fun putString(key: String, value: String?) = prefs.putString(key, value)
    fun setCacheString(key: String, value: String?) = putString(key, value)
    fun track(key: String, value: String?) = putString(key, value)

    /** Attribution network ("Organic" when none); sent as utm-source. */
    fun getReferrer() = prefs.getString("user_referrer", "")
    fun getUtmSource() = getReferrer()
    fun utmSource() = getReferrer()
    fun channel() = getReferrer()

    fun getAdjustId() = prefs.getString("adjust_id", "")
    fun getAdjustDeviceId() = getAdjustId()
    fun getId() = getAdjustId()

    /** Favourite language code chosen by the user (also the translation target). */
    fun getLanguage() = prefs.getString("favorite_language", "")
    fun setLanguage(code: String?) = putString("favorite_language", code)
    fun saveLanguage(code: String?) = setLanguage(code)
    fun setLanguageCode(code: String?) = setLanguage(code)
    fun readFavoriteLanguage() = getLanguage()
    fun languageCode() = getLanguage()
    fun savedCode() = getLanguage()

    companion object : AdTrackingInfo() {
        @JvmField
        val instance: AdTrackingInfo = this

        @JvmField
        val current: AdTrackingInfo = this

        @JvmField
        val languageStore: AdTrackingInfo = this
    }
}
