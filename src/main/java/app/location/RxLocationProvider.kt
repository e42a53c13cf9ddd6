/*
 * Turns the on/off state of location services into a stream of device locations. resume() listens
 * to that state from the permission controller, starting updates when services turn on and
 * stopping them when they turn off. Each fix is pushed into a BehaviorSubject and also kept in
 * lastLocation. pause() stops only the updates, while onDestroy() disposes every subscription
 * gathered in the shared CompositeDisposable.
 */
package app.location

import android.location.Location
import android.util.Log
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

class RxLocationProvider(
    private val locationSettingsManager: LocationPermissionController,
    private val reactiveLocationProvider: pl.charmas.android.reactivelocation2.ReactiveLocationProvider
) : LocationProvider {

    /**
     * Hides the subject behind a plain Observable so callers cannot emit into it, and a new
     * subscriber first receives the latest fix.
     */
    override val locationUpdates: Observable<Location>
        get() = locationUpdatesSubject.hide()

    override var lastLocation: Location? = null
    private val locationUpdatesSubject: io.reactivex.subjects.BehaviorSubject<Location> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Asks for a fix about every 10000 ms, never faster than 3000 ms, and only after a move of at
     * least 10 meters.
     */
    private val locationRequest = LocationRequest.create().apply {
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        setInterval(intervalMillis)
        setFastestInterval(fastestIntervalMillis)
        setSmallestDisplacement(10f)
    }

    /**
     * Both start out already disposed, so the isDisposed checks work on the first call with no
     * null case.
     */
    private var servicesDisposable: Disposable = Disposables.disposed()
    private var updatesDisposable: Disposable = Disposables.disposed()
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Starts or stops location updates whenever location services are switched on or off.
    override fun resume() {
        // Disposing the earlier subscription keeps repeated resume() calls from stacking listeners
        // on the services state.
        if (!servicesDisposable.isDisposed) servicesDisposable.dispose()

        servicesDisposable = locationSettingsManager
            .observeLocationServicesEnabled()
            .subscribe({ isLocationServicesOn: Boolean ->
                if (isLocationServicesOn) startLocationUpdates()
                else stopLocationUpdates()
            }, { error ->
                Log.d(tag, "Error: ", error)
            })
            .also(disposables::add)
    }

    override fun onDestroy() = disposables.dispose()

    override fun pause() = stopLocationUpdates()

    private fun startLocationUpdates() {
        if (!updatesDisposable.isDisposed) updatesDisposable.dispose()

        updatesDisposable = reactiveLocationProvider
            .getUpdatedLocation(locationRequest)
            .subscribe({ location ->
                locationUpdatesSubject.onNext(location)
                lastLocation = location
            }, { error -> Log.d(tag, "Error: ", error) }).also(disposables::add)
    }

    private fun stopLocationUpdates() = updatesDisposable.dispose()

    companion object {
        private val tag: String = RxLocationProvider::class.java.simpleName
        private val intervalMillis = TimeUnit.SECONDS.toMillis(10)
        private val fastestIntervalMillis = TimeUnit.SECONDS.toMillis(3)
    }
}
