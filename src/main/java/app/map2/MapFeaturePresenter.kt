/*
 * Drives the map part of the main screen by turning screen changes, place and route results, and
 * booking and vehicle streams into markers, polylines, camera moves and padding on mapFeatureView.
 * subscribe() connects the streams that live as long as the presenter, clearMarkers() adds the
 * location and default-place streams, and each screen type from observeScreen() switches which
 * helpers run. Entering the riding experience opens a fresh bookingDisposable group whose
 * subscriptions share booking, bookingStatus, pickupLatLng, vehicleLatLng, destinationsRoute and
 * the bounds fields. The routeLocked flag and the 100 ms delayed snapping handlers decide when
 * routeBounds is applied again to the camera.
 */
package app.map2

import android.content.res.Resources
import android.graphics.Color
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.booking.RideRepository
import app.booking2.JourneyInteractor
import app.booking2.PlacesInteractor
import app.detail.di.BackendConfigurationInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.location.LocationPermissionController
import app.map.MarkerFactory
import app.map.mapping.BookedRideMapper
import app.map.mapping.RouteMapper
import timepicker.Clock
import cgc.citylink.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import config.AppConfiguration
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.isActive
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.toLatLng
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapBookingModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapEndpointMarkersModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRegionsModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureView
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import mainscreen.MainScreenView
import mainscreen.ScreenType

/**
 * Three place mappers are passed to the interactors so that the same place stream comes back as a
 * String label, a MapLocationModel for the location marker, or route models for the results pages.
 */
class MapFeaturePresenter(
    private val mapFeatureView: MapFeatureView,
    private val mainScreenInteractor: JourneyInteractor,
    private val mainScreenRouter: MainScreenView,
    private val mapFeaturePlaceMapper: BasePlaceMapper<String>,
    private val mapFeaturePlaceLocationMapper: BasePlaceMapper<MapLocationModel>,
    private val mapFeatureRouteMapper: BaseRouteResultsMapper<List<MapRouteModel>>,
    private val mapFeatureRegionsMapper: BaseRegionsMapper<MapRegionsModel>,
    private val mapFeatureBookedRideMapper: BookedRideMapper,
    private val mapDestinationsMapper: RouteMapper,
    private val locationSettingsManager: LocationPermissionController,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val defaultPlacesInteractor: PlacesInteractor,
    private val bookingInteractor: RideRepository,
    private val resources: Resources,
    private val routeMapItemsHelper: MarkerFactory,
    private val errorMapper: ErrorMapper,
    private val analyticsSender: AnalyticsEvents,
    private val appConfiguration: AppConfiguration,
    private val clock: Clock,
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(mapFeatureView, mainScreenRouter, dialogHelper), MapView2 {

    /**
     * Set only by the default-place stream, and shown by hideMap() when location services are on;
     * it stays null, and nothing is drawn, until that stream emits.
     */
    private var currentLocation: MapLocationModel? = null
    /**
     * Latest active booking as a view model, set in applyBooking(); null until an active ride
     * arrives and again after onStartState(), which turns the booking?. blocks into no-ops.
     */
    private var booking: MapBookingModel? = null
    /**
     * Last bounds given to the camera for a route; the delayed snapping handlers apply it again,
     * and fitBounds() replaces it while going to dropoff.
     */
    private var routeBounds: LatLngBounds? = null
    /**
     * Usually copied from the booking, but forced to GOING_TO_DROPOFF by the "closed" ride event
     * and to FINISHED by onStartState(); every vehicle-path and fitBounds decision reads this
     * field rather than the ride's own status.
     */
    private var bookingStatus: BookingStatus? = null
    /**
     * Start point of the vehicle path, taken from the first destination's location or from the
     * first marker of the booking's destinations route.
     */
    private var pickupLatLng: LatLng? = null
    /**
     * Latest vehicle position; while it is null, updateVehiclePath() draws nothing and fitBounds()
     * does not stretch the bounds to a vehicle.
     */
    private var vehicleLatLng: LatLng? = null
    /**
     * Previous destinations route, compared against the next one to find the markers that are new.
     */
    private var destinationsRoute: MapRouteModel? = null
    private var destinationsBounds: LatLngBounds? = null
    /**
     * While true, fitBounds() leaves the camera alone; hideMap() and setMapPadding(1) on the
     * riding screen set it, and snapping, new destinations and the "closed" event clear it.
     */
    private var routeLocked = false

    /**
     * Holds true when the map zoom is above 16; as a BehaviorSubject it gives late subscribers and
     * the "closed" handler the latest value.
     */
    private val dropoffLocation = BehaviorSubject.create<Boolean>()
    /**
     * Replaced as a whole on each route result; list positions match results page numbers, so
     * lookups by page use getOrNull.
     */
    private var routes = listOf<MapRouteModel>()
    /**
     * -1 means nothing selected; only the value 1 counts as a single selected route for reverse
     * geocoding and the autocomplete state.
     */
    private var selectedRouteIndex = -1

    /**
     * Starts already disposed, so it can be handed to cancelDisposable() before the first lookup
     * without a null check.
     */
    private var reverseGeocodeDisposable = Disposables.disposed()
    /**
     * Groups every riding-experience subscription, so leaving that screen or onStartState() can
     * cancel them together.
     */
    private var bookingDisposable = CompositeDisposable()
    /**
     * Same pattern as bookingDisposable, but for the ride-details snapping handler.
     */
    private var rideDisposable = CompositeDisposable()

    /**
     * super.subscribe() runs first, then the long-lived streams are connected; showRetry() is
     * called only after all of them are set up.
     */
    override fun subscribe() {
        super.subscribe()
        subscribeToScreenState()
        subscribeToTouch()
        subscribeToPlaceSearch()
        subscribeToRoutes()
        subscribeToSelectedRoute()
        subscribeToPickupState()
        subscribeToSheetState()
        mapFeatureView.showRetry()
    }

    /**
     * Records the analytics event and then asks the interactor to reset its route results.
     */
    override fun showLocationError() {
        analyticsSender.trackSetLocationFromMap()
        mainScreenInteractor.resetRouteResults()
    }

    /**
     * Connects the location, default-place and selected-place streams, lays out the start-state
     * padding, regions and default location, and finally asks for permissions if location services
     * are off.
     */
    override fun clearMarkers() {
        subscribeToLocationServices()
        subscribeToDefaultPlace()
        subscribeToSelectedLocation()
        applyStartPadding()
        showServiceAreaPolylines()
        showInitialLocation()
        applyMyLocationBottomMargin()

        if (!locationSettingsManager.areLocationServicesEnabled()){ locationSettingsManager.checkAndRequestPermissions() }
    }

    /**
     * For example, zoom 17.0 emits true and the zoomed-in endpoint markers are used, while exactly
     * 16.0 emits false and the zoomed-out ones are used.
     */
    override fun setZoom(zoom: Float) {
        dropoffLocation.onNext(zoom > 16.0f)
    }

    /**
     * The value is stored first so that isSingleRouteSelected() sees it; on the riding screen a
     * value of 1 only locks the camera, while on any other screen the autocomplete handling runs.
     */
    override fun setMapPadding(i: Int) {
        selectedRouteIndex = i

        if (mainScreenRouter.screen == ScreenType.RIDING_EXPERIENCE) {
            if (i == 1) {
                routeLocked = true
            }
        } else {
            handleAutocompleteState()
        }
    }

    /**
     * A reverse geocode starts only for a non-null centre, on the autocomplete screen, while
     * selectedRouteIndex is 1.
     */
    override fun moveCamera(centerLatLng: LatLng?) {
        if (centerLatLng != null && mainScreenRouter.screen == ScreenType.AUTOCOMPLETE && isSingleRouteSelected()) {
            requestReverseGeocode(centerLatLng)
        }
    }

    /**
     * Clears all ride and route state and cancels the booking group; because bookingStatus becomes
     * FINISHED, fitBounds() and the vehicle-path checks all fall through to no action until a new
     * booking sets it.
     */
    override fun onStartState() {
        routes = listOf()
        booking = null
        routeBounds = null
        bookingStatus = BookingStatus.FINISHED
        pickupLatLng = null
        vehicleLatLng = null
        destinationsRoute = null
        destinationsBounds = null
        selectedRouteIndex = -1
        cancelDisposable(bookingDisposable)
    }

    /**
     * With location services on, it shows the stored current location and locks the camera against
     * fitBounds(); otherwise it only asks for permissions. On autocomplete, the selection is
     * cleared as well.
     */
    override fun hideMap() {
        if (locationSettingsManager.areLocationServicesEnabled()) {
            showLocationMarker(currentLocation)
            routeLocked = true
        } else {
            locationSettingsManager.checkAndRequestPermissions()
        }

        if (mainScreenRouter.screen == ScreenType.AUTOCOMPLETE) {
            mainScreenInteractor.clearSelection()
        }
    }

    /**
     * Every screen change first hands any pending reverse-geocode lookup to cancelDisposable(),
     * then runs the setup for the new screen type; types not listed do nothing more.
     */
    private fun subscribeToScreenState() {
        addDisposable(
            mainScreenRouter.observeScreen().subscribe { type ->
                cancelDisposable(reverseGeocodeDisposable)

                when (type) {
                    ScreenType.AUTOCOMPLETE -> {
                        with(mapFeatureView) {
                            hideLoading()
                            showLoading()
                            refreshMap()
                            hideMyLocationButton()
                            clearMarkers()
                        }
                        showServiceAreaPolylines()
                        applyAutocompletePadding()
                        applyMyLocationMargin()
                    }
                    ScreenType.START -> {
                        with(mapFeatureView) {
                            hideLoading()
                            clearMarkers()
                        }
                        resetMapControls()
                        showServiceAreaPolylines()
                        applyStartPadding()
                        applyMyLocationBottomMargin()
                    }

                    ScreenType.RESULTS -> {
                        resetMapControls()
                        applyResultsPadding(mainScreenRouter.comparisonBarHeight)
                        // Later results-page changes reapply the results padding using the height
                        // passed to the listener.
                        mainScreenRouter.pageChangeListener = { applyResultsPadding(it) }
                        mapFeatureView.showNoVehicles()
                    }

                    // The old group is cancelled and a new one created before any subscription is
                    // added, so the booking streams below all join the fresh group, which is then
                    // registered with the presenter's disposables.
                    ScreenType.RIDING_EXPERIENCE -> {
                        cancelDisposable(bookingDisposable)
                        bookingDisposable = CompositeDisposable()
                        mapFeatureView.hideMyLocationButton()
                        mapFeatureView.hideLoading()
                        subscribeToBookings()
                        subscribeToBookingVisibility()
                        subscribeToVehicleLocation()
                        subscribeToDestinationsRoute()
                        subscribeToRideEvents()
                        scheduleCameraRefresh()
                        subscribeToMyLocationMargin()
                        addDisposable(bookingDisposable)
                    }
                    // The ride-details snapping handler gets its own fresh group in the same way,
                    // so repeated visits replace the earlier handler.
                    ScreenType.RIDE_DETAILS -> {
                        cancelDisposable(rideDisposable)
                        rideDisposable = CompositeDisposable()
                        scheduleBoundsUpdate()
                        addDisposable(rideDisposable)
                    }
                    // Leaving for the upcoming rides screen resets all booking state through
                    // onStartState().
                    ScreenType.UPCOMING_RIDES -> { mapFeatureView.hideLoading()
                        onStartState()
                    }
                    else -> Unit
                }
            }
        )
    }

    /**
     * Both the default location and the default zoom must be configured; if either is null, no
     * marker is shown.
     */
    private fun showInitialLocation() {
        val latLng = appConfiguration.defaultMapLocation ?: return
        val zoom = appConfiguration.defaultMapZoom ?: return

        showLocationMarker(MapLocationModel(latLng, zoom.toFloat()))
    }

    private fun resetMapControls() {
        mapFeatureView.refreshMap()
        mapFeatureView.showErrorState()
        mapFeatureView.showEmptyState()
    }

    /**
     * Each scroll value becomes the bottom map padding and the my-location button margin, but only
     * while the screen is still the riding experience.
     */
    private fun subscribeToMyLocationMargin() {
        bookingDisposable.add(
            mainScreenRouter.observeRideScreenScroll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { margin ->
                    if (mainScreenRouter.screen == ScreenType.RIDING_EXPERIENCE) {
                        with(mapFeatureView) {
                            animateMapVerticalPadding(0, margin, 0L)
                            setMyLocationButtonTopMarginBasedOnRideScreenScroll(margin)
                        }
                    }
                }
        )
    }

    /**
     * After each snapping-state change, a 100 ms delay runs, then the lock is cleared and
     * routeBounds is shown again on the main thread.
     */
    private fun scheduleCameraRefresh() {
        bookingDisposable.add(
            mainScreenRouter.observeRideScreenSnappingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // re-applies the route bounds 100 ms after the request
                    Single.just(Unit).delay(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                        routeLocked = false
                        showBounds(routeBounds)
                    }
                }
        )
    }

    private fun subscribeToTouch() {
        addDisposable(mainScreenRouter.observeTouchEvents().subscribe {
            mapFeatureView.handleTouch(it)
        })
    }

    /**
     * A newly selected place refreshes the map, hides the markers and passes the mapped String to
     * the router.
     */
    private fun subscribeToPlaceSearch() {
        val disposable = mainScreenInteractor.observeSelectedPlace(mapFeaturePlaceMapper).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mapFeatureView.refreshMap()
            mapFeatureView.hideMarkers()
            mainScreenRouter.onReverseGeoCodePlaceChanged(it)
        }
        addDisposable(disposable)
    }

    private fun subscribeToRoutes() {
        addDisposable(mainScreenInteractor.observeRouteResults(mapFeatureRouteMapper).observeOn(AndroidSchedulers.mainThread()).subscribe {
            routes = it
        })
    }

    /**
     * On each results page change the page's route details are redrawn; getOrNull skips pages
     * outside routes, for example -1 or a page past the end of the list.
     */
    private fun subscribeToSelectedRoute() {
        addDisposable(
            mainScreenRouter.observeResultsPageChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mapFeatureView.hideLoading()
                    refreshRouteDetails()
                    routes.getOrNull(it)?.also { route ->
                        if (route.shouldShowRegion) {
                            showServiceAreaPolylines()
                        }
                    }
                }
        )
    }

    /**
     * Which stored place is shown depends on hasTransportModes(): the last place along with the
     * progress indicator, or the place value with the progress hidden.
     */
    private fun subscribeToPickupState() {
        addDisposable(mainScreenRouter.observePlannerFieldClick()
            .subscribe {
                if (mainScreenInteractor.hasTransportModes()) {
                    mapFeatureView.showProgress()
                    showLocationMarker(mainScreenInteractor.getLastPlace(mapFeaturePlaceLocationMapper))
                } else {
                    mapFeatureView.hideProgress()
                    showLocationMarker(mainScreenInteractor.getPlaceValue(mapFeaturePlaceLocationMapper))
                }
            }
        )
    }

    /**
     * Only emissions that arrive while autocomplete is visible pass; the values 4 and 5 select the
     * two view updates, and any other value is ignored.
     */
    private fun subscribeToSheetState() {
        addDisposable(mainScreenRouter.observeOperationalHoursCardState()
            .filter { mainScreenRouter.isAutocompleteVisible() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    4 -> {
                        mapFeatureView.hideRoute()
                        mapFeatureView.hideMapControls()
                    }
                    5 -> {
                        mapFeatureView.hideErrorState()
                        mapFeatureView.clearMap()
                    }
                }
            }
        )
    }

    private fun subscribeToSelectedLocation() {
        addDisposable(mainScreenInteractor.observePlaces(mapFeaturePlaceLocationMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showLocationMarker(it)
            }
        )
    }

    /**
     * Turning services on enables my-location on the map, and turning them off hides the bottom
     * sheet.
     */
    private fun subscribeToLocationServices() {
        addDisposable(locationSettingsManager.observeLocationServicesEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLocationServicesOn ->
                if (isLocationServicesOn) {
                    mapFeatureView.enableMyLocation()
                } else {
                    mapFeatureView.hideBottomSheet()
                }
            }
        )
    }

    /**
     * Only stores the location; it reaches the map later, through hideMap().
     */
    private fun subscribeToDefaultPlace() {
        addDisposable(defaultPlacesInteractor.mapPlaces(mapFeaturePlaceLocationMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                currentLocation = it
            }
        )
    }

    /**
     * applyBooking() must run before showBookingRoute(), because the vehicle-path decision and
     * scheduleVehiclePath() read the bookingStatus and destinationsRoute fields that it sets.
     */
    private fun subscribeToBookings() {
        bookingDisposable.add(
            bookingInteractor.observeBookedRides()
                .filter { it.isActive() }
                .map(mapFeatureBookedRideMapper::mapDataModelToViewModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyBooking(it)
                    showBookingRoute(it)
                    // Each active status picks its own route model for polylines, markers and
                    // bounds; other statuses leave the map as it is.
                    when (it.currentStatus) {
                        BookingStatus.REQUESTED -> showRouteResult(it.requestedRideRouteModel)

                        BookingStatus.WAITING_FOR_PICKUP -> showRouteResult(it.pickupRouteModel)

                        BookingStatus.GOING_TO_DROPOFF -> showRouteResult(it.dropoffRouteModel)

                        else -> Unit
                    }
                }
        )
    }

    /**
     * combineLatest emits only after both an active ride and a zoom flag have arrived, and again
     * whenever either one changes; distinctUntilChanged keeps repeated zoom steps on the same side
     * of 16 from redrawing.
     */
    private fun subscribeToBookingVisibility() {
        bookingDisposable.add(
            Observable.combineLatest(
                bookingInteractor.observeBookedRides()
                    .filter { it.isActive() },
                dropoffLocation.distinctUntilChanged(),
                BiFunction { bookedRide: BookedRide, visible: Boolean -> bookedRide to visible }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val (ride, visible) = it
                    val mapRide = mapFeatureBookedRideMapper.mapDataModelToViewModel(ride)

                    // Switches on the stored bookingStatus, so after the "closed" event the
                    // dropoff markers are used even if the ride model still reports an earlier
                    // status.
                    when (bookingStatus) {
                        BookingStatus.REQUESTED -> showRouteModel(mapRide.requestedRideRouteModel, visible)
                        BookingStatus.WAITING_FOR_PICKUP -> showRouteModel(mapRide.pickupRouteModel, visible)
                        BookingStatus.GOING_TO_DROPOFF -> showRouteModel(mapRide.dropoffRouteModel, visible)
                        else -> Unit
                    }
                }
        )
    }

    /**
     * Every position is stored; the path is redrawn with animation only when the vehicle path is
     * due, and fitBounds() then acts only while going to dropoff and unlocked.
     */
    private fun subscribeToVehicleLocation() {
        bookingDisposable.add(
            bookingInteractor.observeVehicleLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    vehicleLatLng = LatLng(it.lat, it.lng)
                    booking?.let { booking ->
                        val update = when (bookingStatus) {
                            BookingStatus.WAITING_FOR_PICKUP -> remainingPickupTime(booking) <= 0
                            BookingStatus.GOING_TO_DROPOFF -> true
                            else -> false
                        }

                        if (update) { updateVehiclePath(true) }
                    }

                    fitBounds(destinationsBounds)
                }
        )
    }

    /**
     * Only the "closed" value passes the filter; it unlocks the camera, moves to GOING_TO_DROPOFF
     * and draws the dropoff route, using zoomed-in markers if no zoom flag has been seen yet.
     */
    private fun subscribeToRideEvents() {
        bookingDisposable.add(
            bookingInteractor.observeRideId()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == "closed" }
                .subscribe {
                    routeLocked = false
                    bookingStatus = BookingStatus.GOING_TO_DROPOFF
                    val dropoffRouteModel = booking?.dropoffRouteModel
                    showRouteResult(dropoffRouteModel)
                    showRouteModel(dropoffRouteModel, dropoffLocation.value ?: true)
                }
        )
    }

    /**
     * Each destinations update recomputes the bounds, the pickup point and the route in the
     * booking colour, falling back to black.
     */
    private fun subscribeToDestinationsRoute() {
        bookingDisposable.add(
            bookingInteractor.observeDestinations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    routeLocked = false
                    destinationsBounds = mapDestinationsMapper.toBounds(it)
                    pickupLatLng = it.firstOrNull()?.location?.toLatLng()
                    val newRoute = mapDestinationsMapper.toRouteModel(it, booking?.brandColor ?: Color.BLACK)
                    // keeps only markers that are not on the previous destinations route
                    val newMarkers = newRoute.markers.filter { marker ->
                        destinationsRoute?.markers?.none { oldItem -> marker.position == oldItem.position } ?: false
                    }
                    destinationsRoute = newRoute
                    booking?.also { booking ->
                        val update = when (bookingStatus) {
                            BookingStatus.WAITING_FOR_PICKUP -> remainingPickupTime(booking) <= 0
                            BookingStatus.GOING_TO_DROPOFF -> true
                            else -> false
                        }

                        // New polylines and markers are drawn only once the vehicle path is due,
                        // but fitBounds() runs on the new route's bounds either way.
                        if (update) {
                            showDestinationsRoute(newRoute)
                            mapFeatureView.addMarkers(newMarkers)
                            updateVehiclePath()
                        }
                    }
                    fitBounds(newRoute.latLngBounds)
                }
        )
    }

    private fun scheduleBoundsUpdate() {
        rideDisposable.add(
            mainScreenRouter.observeRouteDetailsScreenSnappingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // re-applies the route bounds 100 ms after the request
                    Single.just(Unit).delay(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                            routeLocked = false
                            showBounds(routeBounds)
                        }
                }
        )
    }

    /**
     * Reports the start to the router, replaces any lookup still running, and reports finished on
     * both success and error; on error, the retry passed to processError repeats the request for
     * the same coordinates.
     */
    private fun requestReverseGeocode(latLng: LatLng) {
        mainScreenRouter.onReverseGeoCodingStarted()
        cancelDisposable(reverseGeocodeDisposable)
        reverseGeocodeDisposable = mainScreenInteractor.reverseGeocode(latLng.latitude, latLng.longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mainScreenRouter.onReverseGeoCodingFinished()
                },
                { throwable ->
                    mainScreenRouter.onReverseGeoCodingFinished()
                    errorMapper.mapThrowable(throwable).also { processError(it, { requestReverseGeocode(latLng) }) }
                }
            )

        addDisposable(reverseGeocodeDisposable)
    }

    /**
     * The vehicle path and destinations route are drawn at once when the path is already due;
     * otherwise scheduleVehiclePath() may set a timer for them.
     */
    private fun showBookingRoute(booking: MapBookingModel) {
        mapFeatureView.hideLoading()
        showServiceAreaPolylines()
        scheduleVehiclePath(booking)

        // Example: while waiting for pickup with a committed time 15 minutes away, the remaining
        // time is -5 minutes, so the path is shown now.
        val showVehiclePath = when (bookingStatus) {
            BookingStatus.WAITING_FOR_PICKUP -> remainingPickupTime(booking) <= 0
            BookingStatus.GOING_TO_DROPOFF -> true
            else -> false
        }

        if (showVehiclePath) {
            booking.mapVehiclePathModel?.let(mapFeatureView::drawVehiclePath)
            showDestinationsRoute(booking.destinationsRouteModel)
        }
    }

    /**
     * boundsZoomed comes from the zoom flag and chooses between the two marker sets; a null model
     * sends null for all four endpoint markers.
     */
    private fun showRouteModel(mapRouteModel: MapRouteModel?, boundsZoomed: Boolean) {
        if (boundsZoomed) {
            showEndpointMarkers(mapRouteModel?.zoomedInMarkers)
        } else {
            showEndpointMarkers(mapRouteModel?.zoomedOutMarkers)
        }
    }

    /**
     * A null model changes nothing, and the previous routeBounds is kept; otherwise the stored
     * bounds are updated before the camera moves to them.
     */
    private fun showRouteResult(routeModel: MapRouteModel?) {
        routeModel?.also {
            routeBounds = it.latLngBounds
            mapFeatureView.showPolylines(it.polylines)
            mapFeatureView.replaceMarkers(it.markers)
            showBounds(routeBounds)
        }
    }

    /**
     * An error route has no geometry, so the camera instead frames the origin and destination
     * places.
     */
    private fun refreshRouteDetails() {
        routes.getOrNull(mainScreenRouter.resultsPage)
            ?.also {
                if (it.isError) {
                    showOriginDestinationBounds()
                } else {
                    showRouteDetails(it)
                }
            }
    }

    private fun showRouteDetails(mapRouteModel: MapRouteModel) {
        val zoomedInMarkers = mapRouteModel.zoomedInMarkers

        mapFeatureView.replacePolylines(mapRouteModel.polylines)
        mapFeatureView.showMarkers(mapRouteModel.markers)
        mapFeatureView.showDestinationMarker(zoomedInMarkers?.originMarker)
        mapFeatureView.showStartMarker(zoomedInMarkers?.destinationMarker)
        showBounds(mapRouteModel.latLngBounds)
    }

    /**
     * Nothing is drawn when the backend configuration has no regions; otherwise each region
     * polyline is added to the map.
     */
    private fun showServiceAreaPolylines() {
        backendConfigurationInteractor.regions?.let {
            (mapFeatureRegionsMapper.mapDataModelToViewModel(it) as MapRegionsModel).polylines.forEach {
                mapFeatureView.addPolyline(it)
            }
        }
    }

    /**
     * Each of the four marker slots receives its matching field, or null when the model or the
     * field is missing.
     */
    private fun showEndpointMarkers(markers: MapEndpointMarkersModel?) {
        val originMarker: MarkerOptions? = markers?.originMarker
        val destinationMarker: MarkerOptions? = markers?.destinationMarker
        val pickupMarker: MarkerOptions? = markers?.pickupMarker
        val dropoffMarker: MarkerOptions? = markers?.dropoffMarker

        mapFeatureView.showDestinationMarker(originMarker)
        mapFeatureView.showStartMarker(destinationMarker)
        mapFeatureView.showEndMarker(pickupMarker)
        mapFeatureView.showPickupMarker(dropoffMarker)
    }

    private fun showLocationMarker(locationModel: MapLocationModel?) {
        locationModel?.also { mapFeatureView.showLocation(it) }
    }

    private fun showDestinationsRoute(routeModel: MapRouteModel?) {
        if (routeModel != null) {
            mapFeatureView.centerOnUser()
            mapFeatureView.showRoutes(routeModel.polylines, routeModel.markers)
        }
    }

    /**
     * Nothing is drawn until a vehicle position is known; only the vehicle-location stream asks
     * for animation.
     */
    private fun updateVehiclePath(animate: Boolean = false) {
        vehicleLatLng.also {
            if (it != null) {
                val color = booking?.brandColor ?: Color.BLACK
                val pathModel = mapDestinationsMapper.toVehiclePathModel(pickupLatLng, it, color)

                mapFeatureView.showVehiclePath(pathModel, animate)
            }
        }
    }

    /**
     * Top padding is 0, and bottom padding is the start-state dimension plus the router's
     * peekHeight.
     */
    private fun applyStartPadding() {
        mapFeatureView.animateMapVerticalPadding(0, resources.getDimensionPixelSize(R.dimen.map_bottom_padding_start_state) + mainScreenRouter.peekHeight)
    }

    /**
     * The bar height is added to the results bottom padding, so a taller comparison bar lifts the
     * map's visible area.
     */
    private fun applyResultsPadding(barHeight: Int) {
        mapFeatureView.animateMapVerticalPadding(resources.getDimensionPixelSize(R.dimen.map_top_padding_results_state),
                resources.getDimensionPixelSize(R.dimen.map_bottom_padding_results_state) + barHeight)
    }

    private fun applyAutocompletePadding() {
        mapFeatureView.animateMapVerticalPadding(resources.getDimensionPixelSize(R.dimen.map_top_padding_autocomplete_state),
                0)
    }

    private fun applyMyLocationMargin() {
        mapFeatureView.setMyLocationButtonTopMargin(resources.getDimensionPixelSize(R.dimen.my_location_button_top_margin_planner_state))
    }

    /**
     * The pickup point comes from the first marker of the destinations route, and becomes null
     * when there is no route or no marker.
     */
    private fun applyBooking(booking: MapBookingModel) {
        this.booking = booking
        bookingStatus = booking.currentStatus
        destinationsBounds = booking.destinationsRouteModel?.latLngBounds
        destinationsRoute = booking.destinationsRouteModel
        pickupLatLng = booking.destinationsRouteModel
                ?.markers?.firstOrNull() ?.position
    }

    /**
     * The button sits above the start-state bottom padding, its own margin and the peekHeight,
     * added together.
     */
    private fun applyMyLocationBottomMargin() {
        mapFeatureView.setMyLocationButtonBottomMargin(resources.getDimensionPixelSize(    R.dimen.map_bottom_padding_start_state) +
            resources.getDimensionPixelSize(    R.dimen.my_location_button_bottom_margin) +
                mainScreenRouter.peekHeight)
    }

    private fun isSingleRouteSelected(): Boolean {
        return selectedRouteIndex == 1
    }

    /**
     * Runs only on autocomplete with route index 1: it cancels any lookup, shows the my-location
     * button and tells the router the user started moving the map.
     */
    private fun handleAutocompleteState() {
        if (mainScreenRouter.screen == ScreenType.AUTOCOMPLETE && isSingleRouteSelected()) {
            cancelDisposable(reverseGeocodeDisposable)
            mapFeatureView.refreshMap()
            mapFeatureView.showMyLocationButton()
            mainScreenRouter.onUserStartedMovingMap()
        }
    }

    /**
     * Each available place gets a marker and is added to the bounds; if neither exists, build()
     * throws IllegalStateException, which is logged instead of moving the camera.
     */
    private fun showOriginDestinationBounds() {
        val originLatLng = mainScreenInteractor.getLastPlace(mapFeaturePlaceLocationMapper)?.latLng
        val destinationLatLng = mainScreenInteractor.getPlaceValue(mapFeaturePlaceLocationMapper)?.latLng
        val boundsBuilder = LatLngBounds.builder()

        originLatLng?.also {
            val marker = routeMapItemsHelper.createOriginMarker(it)
            mapFeatureView.showDestinationMarker(marker)
            boundsBuilder.include(it)
        }

        destinationLatLng?.also {
            val marker = routeMapItemsHelper.createDestinationMarker(it)
            mapFeatureView.showStartMarker(marker)
            boundsBuilder.include(it)
        }

        try {
            showBounds(boundsBuilder.build())
        } catch (e: IllegalStateException) {
            firebaseAnalyticsWrapper.logException(Throwable("No origin or destination location included in error route result"))
        }
    }

    private fun showBounds(latLngBounds: LatLngBounds?) {
        if (latLngBounds != null) {
            mapFeatureView.moveCameraToBounds(latLngBounds)
        }
    }

    /**
     * Only while going to dropoff and unlocked; the bounds are widened to include the vehicle when
     * known, for example a route box plus a vehicle just outside it becomes one larger box, stored
     * as routeBounds.
     */
    private fun fitBounds(latLngBounds: LatLngBounds?) {
        if (bookingStatus == BookingStatus.GOING_TO_DROPOFF && !routeLocked) {

            val vehicleLatLng = vehicleLatLng
            val newBounds = if (vehicleLatLng != null) {
                latLngBounds?.including(vehicleLatLng) ?: latLngBounds
            } else {
                latLngBounds
            }

            routeBounds = newBounds
            showBounds(routeBounds)
        }
    }

    /**
     * Example: a committed pickup 30 minutes away gives 30 - 20 = 10 minutes, or 600000 ms; the
     * result reaches zero or less once pickup is within 20 minutes.
     */
    private fun remainingPickupTime(booking: MapBookingModel): Long {
        return with(booking) {
            // ms of time to pickup
            var duration = pickupCommittedTime - clock.currentTimeMillis()
            // minus 20 minutes
            duration -= TimeUnit.MINUTES.toMillis(20)

            duration
        }
    }

    /**
     * A timer is set only while waiting for pickup with time still remaining; if the path is
     * already due, or the status is anything else, the method returns.
     */
    private fun scheduleVehiclePath(booking: MapBookingModel) {
        val shouldApplyNow = when (bookingStatus) {
            BookingStatus.WAITING_FOR_PICKUP -> {
                remainingPickupTime(booking) <= 0
            }

            BookingStatus.GOING_TO_DROPOFF -> {
                true
            }

            else -> false
        }

        if (shouldApplyNow || bookingStatus != BookingStatus.WAITING_FOR_PICKUP) {
            return
        }

        // Example: with 10 minutes remaining, the timer fires once after 600000 ms; it belongs to
        // bookingDisposable, so cancelling that group also drops the pending draw.
        val pickupTime = remainingPickupTime(booking)

        // draws the vehicle path once the remaining pickup time has elapsed
        bookingDisposable.add(
            Observable.timer(pickupTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe {
                    // The vehicle position is read when the timer fires, not when it is scheduled;
                    // if none is known yet, the booking's own vehicle path model is drawn instead.
                    val vehicleLatLng = vehicleLatLng
                    if (vehicleLatLng != null) {
                        val mapRoute =
                            mapDestinationsMapper.toVehiclePathModel(
                                pickupLatLng,
                                vehicleLatLng,
                                booking.brandColor
                            )

                        mapFeatureView.drawVehiclePath(mapRoute)
                    } else {
                        booking.mapVehiclePathModel?.let(
                            mapFeatureView::drawVehiclePath
                        )
                    }

                    showDestinationsRoute(destinationsRoute)
                })
    }
}
