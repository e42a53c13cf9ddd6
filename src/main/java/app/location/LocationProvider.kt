package app.location

import android.location.Location
import tn.o_2

interface LocationProvider {

    val locationUpdates: o_2<Location>

    /**
     * May be null when no location has been received yet.
     */
    val lastLocation: Location?

    fun resume()

    fun pause()

    fun onDestroy()

}
