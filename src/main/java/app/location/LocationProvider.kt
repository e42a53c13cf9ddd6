/*
 * Defines a source of location fixes, both as a stream and as a last value, driven by resume,
 * pause and destroy calls.
 */
package app.location

import android.location.Location
import io.reactivex.Observable

interface LocationProvider {

    val locationUpdates: Observable<Location>

    val lastLocation: Location?

    fun resume()

    fun pause()

    fun onDestroy()

}
