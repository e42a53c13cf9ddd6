/*
 * Builds the default place list shown to the user: a current-location entry, a set-from-map entry,
 * then history. The current-location entry starts as a loading or no-permission placeholder,
 * driven by the location-services stream, and is replaced once the first location update is
 * reverse-geocoded. History changes and location changes both republish the list through
 * defaultPlacesSubject, while only resolved locations go to currentLocationSubject. onDestroy
 * drops the subscriptions made in init.
 */
package app.booking2

import android.util.Log
import app.connect.api.ConnectService
import app.location.LocationPermissionController
import app.location.LocationProvider
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.PlaceType
import io.dortatia.connect.data.autocomplete.Suggestion
import io.dortatia.connect.data.geocode.ReverseGeoCodeResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class PlacesInteractorImpl(
    private val connectApi: ConnectService,
    private val locationSettingsManager: LocationPermissionController,
    private val currentLocationInteractor: LocationProvider,
    private val placesHistoryInteractor: PlacesHistoryInteractor
) : PlacesInteractor {

    /**
     * Read by publishPlaces and getCurrentLocationPlace, so the location-services callback must
     * assign it before either runs, or the lateinit access throws.
     */
    private lateinit var currentLocationPlace: Place

    private val defaultPlacesSubject = BehaviorSubject.create<List<Place>>()
    private val currentLocationSubject = BehaviorSubject.create<Place>()

    /**
     * Starts out disposed so fetchCurrentLocation can check and dispose it with no null case; it
     * stays outside disposables because each fetch replaces it.
     */
    private var currentLocationDisposable: Disposable = Disposables.disposed()

    private val disposables = CompositeDisposable()

    init {

        observeLocationServices()

        // Update the default places if the history changes
        subscribeToHistoryUpdates()
    }

    private fun subscribeToHistoryUpdates() {
        disposables.add(
            placesHistoryInteractor.getHistoryUpdates().subscribe {
                publishPlaces()
            }
        )
    }

    private fun observeLocationServices() {
        disposables.add(
            locationSettingsManager.observeLocationServicesEnabled().subscribe { isLocationServicesOn ->

                if (isLocationServicesOn) {
                    currentLocationPlace = DetailedSuggestion(type = PlaceType.CURRENT_LOCATION_LOADING)
                    publishPlaces()
                    fetchCurrentLocation()
                } else {
                    currentLocationPlace = DetailedSuggestion(type = PlaceType.CURRENT_LOCATION_NO_PERMISSION)
                    publishPlaces()
                }

            }
        )
    }

    private fun fetchCurrentLocation() {
        // The disposable must be checked and disposed every time fetchCurrentLocation() is called
        if (currentLocationDisposable.isDisposed.not()) {
            currentLocationDisposable.dispose()
        }
        // Each location update is reverse-geocoded on the IO scheduler, and take(1) completes
        // after the first response, which also ends the location updates. No observeOn follows, so
        // the callbacks can run off the main thread.
        currentLocationDisposable = currentLocationInteractor
            .locationUpdates
            .flatMap {
                connectApi
                    .reverseGeocode(it.latitude, it.longitude)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            }
            .take(1) // Only take the first result
            .subscribe(
                { response: ReverseGeoCodeResponse ->
                    currentLocationPlace = (response.places.firstOrNull() ?: return@subscribe).apply {
                        // An empty places list returns early, keeping the placeholder and emitting
                        // nothing; otherwise the first place is relabelled CURRENT_LOCATION.
                        @Suppress("CAST_NEVER_SUCCEEDS")
                        (this as DetailedSuggestion).type = PlaceType.CURRENT_LOCATION
                    }
                    publishPlaces()
                    currentLocationSubject.onNext(currentLocationPlace)
                },
                {
                    // Errors are only logged, so the list keeps its loading placeholder until a
                    // later refresh.
                    Log.d(TAG, "Error getting current location updates: ", it)
                }
            )
    }

    companion object {
        private val TAG = PlacesInteractorImpl::class.java.simpleName
    }

    private fun publishPlaces() {
        // Example: with three history places the emitted list has five entries, current location
        // first and set-from-map second.
        defaultPlacesSubject.onNext(
            mutableListOf<Place>()
                .apply {
                    add(currentLocationPlace)
                    add(createSetFromMapPlace())
                    addAll(placesHistoryInteractor.getHistory())
                }
        )
    }

    private fun createSetFromMapPlace(): Place =
        Suggestion(type = PlaceType.SET_FROM_MAP)

    override fun <V> mapPlaces(mapper: BasePlaceMapper<V>): Observable<V> {
        // Only successful fetches feed this subject, so placeholders never reach the mapper, and a
        // new subscriber gets the last resolved place replayed.
        return currentLocationSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun refreshCurrentLocation() {
        // Does nothing while services are off; otherwise it restarts the fetch and cancels any
        // fetch still running.
        if (locationSettingsManager.areLocationServicesEnabled()) {
            fetchCurrentLocation()
        }
    }

    override fun getCurrentLocationPlace(): DetailedSuggestion {
        return currentLocationPlace as DetailedSuggestion
    }

    override fun getDefaultPlacesUpdates(): Observable<List<Place>> {
        return defaultPlacesSubject.hide()
    }

    override fun onDestroy() {
        disposables.dispose()
        currentLocationDisposable.dispose()
    }
}
