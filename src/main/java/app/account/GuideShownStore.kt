/*
 * Flags keyed by guide name read false until markShown writes true; the companion object is itself
 * the shared store, so instance and getInstance return that same object.
 */
package app.account

import com.social.peachu.PeauchApp

/** Remembers which one-time guides and popups were shown ("guide_shown" store). */
open class GuideShownStore {
    val preference by lazy { PreferenceStore(PeauchApp.instance, "guide_shown") }

    fun getStore() = preference
    fun isShown(key: String) = preference.getBoolean(key, false)
    fun markShown(key: String) = preference.putBoolean(key, true)

    companion object : GuideShownStore() {
        @JvmField
        val instance: GuideShownStore = this

        fun getInstance(): GuideShownStore = this
    }
}
