package app.callkit

import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.social.peachu.PeauchApp
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONObject

/**
 * The device JWT's HS256 key (kind 1: algorithmName, MAC name in secondary, key bytes in
 * auxiliary) and, as the shared instance, the last known device location sent with logins.
 */
class CallSupport(val kind: Int) {
    var algorithmName: Any? = null
    var secondary: Any? = null
    var auxiliary: Any? = null

    init {
        if (kind == 1) {
            algorithmName = "HS256"
            secondary = "HmacSHA256"
            auxiliary = "YOUR_JWT_SECRET".toByteArray(StandardCharsets.UTF_8)
        }
    }

    /** One coarse fix from the network provider (else GPS); the location permission must be held. */
    @Suppress("MissingPermission")
    fun requestLocationUpdate() {
        val manager = PeauchApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        val criteria = Criteria().apply { accuracy = Criteria.ACCURACY_COARSE; isCostAllowed = true }
        val providers = manager.getProviders(criteria, true)
        val provider = when {
            providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            else -> return
        }
        try {
            manager.getLastKnownLocation(provider)?.let { secondary = it }
            manager.requestSingleUpdate(provider, LocationListener { secondary = it }, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** {country, country_name, city, address, latitude, longitude}, or null without a fix or address. */
    fun buildLocationJson(): JSONObject? {
        val location = secondary as Location? ?: return null
        return try {
            val address = Geocoder(PeauchApp.instance, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() ?: return null
            JSONObject().put("country", address.countryCode).put("country_name", address.countryName)
                .put("city", address.adminArea).put("address", address.featureName)
                .put("latitude", location.latitude).put("longitude", location.longitude)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private val shared by lazy { CallSupport(0) }

        @JvmStatic
        fun getInstance(): CallSupport = shared
    }
}
