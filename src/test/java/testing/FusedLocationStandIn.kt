/*
 * Replaces ReactiveLocationProvider.getUpdatedLocation with an Observable fed by the
 * LocationManager's GPS provider under Robolectric. Each subscription gets its own listener. It
 * first emits the last known GPS location, if there is one, then every later location delivered on
 * the main looper, until the subscription is disposed.
 */
package testing

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

/**
 * The device's fused location (Google Play services, which the host has not) as Android's own location service
 * gives it: the location updates that the app asks ReactiveLocationProvider for are the LocationManager's GPS fixes,
 * the last one first (a test sets them with Robolectric's ShadowLocationManager.simulateLocation). Registered for
 * every test in robolectric.properties.
 */
@Implements(ReactiveLocationProvider::class)
class FusedLocationStandIn {

    @Implementation
    fun getUpdatedLocation(request: LocationRequest): Observable<Location> = Observable.create { emitter ->
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        val listener = LocationListener { emitter.onNext(it) }
        // Emitted before the listener is registered, so a subscriber sees the current location at
        // once; with no location yet, nothing is emitted until the first update.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(emitter::onNext)
        // The request's interval and smallest displacement become the manager's minimum time and
        // minimum distance between updates.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement, listener, Looper.getMainLooper())
        // Disposing the subscription removes the listener, so updates stop reaching an ended
        // stream.
        emitter.setCancellable { manager.removeUpdates(listener) }
    }
}
