package location

import app.callkit.CallSupport
import org.json.JSONObject

class LocationHelper private constructor() {
    /** The login request's location object, or null when no fix has been obtained. */
    fun getLocation(): JSONObject? = CallSupport.getInstance().buildLocationJson()

    companion object {
        private val shared by lazy { LocationHelper() }

        @JvmStatic
        fun getInstance(): LocationHelper = shared
    }
}
