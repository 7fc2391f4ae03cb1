package app.location

import android.location.Location
import android.location.LocationListener
import app.callkit.ActivityClickListener

/** Keeps each location fix in the owner's `secondary`, where buildLocationJson reads it. */
class LocationUpdateListener(private val owner: ActivityClickListener) : LocationListener {
    override fun onLocationChanged(location: Location) {
        owner.secondary = location
    }
}
