package app.account

import com.social.peachu.PeauchApp

/** The server's A/B choices (home_list: "a" double list, "b" single cards), kept in the "ab_test" store. */
class AbTestManager private constructor() {
    val store by lazy { PreferenceStore(PeauchApp.instance, "ab_test") }

    companion object {
        @JvmField
        val instance = AbTestManager()
    }
}
