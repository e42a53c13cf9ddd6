/*
 * Keeps the state of a journey search (origin and destination suggestions, the address slot being
 * edited, ticket counts, accessibility options) and turns it into backend calls for place
 * suggestions, reverse geocoding, routes, region tariffs and ride booking. Request methods return
 * Observables subscribed on the io scheduler, and their doAfterNext side effects cache the latest
 * places or routes and push them to subjects that the observe methods map through caller-supplied
 * mappers. Index-based methods such as setRegionId, observeSuggestions, observeRegion,
 * updateRouteSelection and getRouteAt read those caches, so a suggestion or route search must have
 * emitted first. The selected route, transport mode and primary tariff id are stored through the
 * Persister under fixed keys rather than in fields.
 */
package app.booking2

import app.analytics.AnalyticsEvents
import android.location.Location
import android.util.Log
import api.ApiRepository
import app.detail.di.BackendConfigurationInteractor
import app.booking.RideRepository
import braintree.BraintreePaymentHelper
import app.connect.api.ConnectService
import io.dortatia.connect.data.autocomplete.BasePlaceListMapper
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.DetailedSuggestionWrapper
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.PlaceType
import io.dortatia.connect.data.autocomplete.Suggestion
import io.dortatia.connect.data.autocomplete.SuggestionListWrapper
import io.dortatia.connect.data.autocomplete.toDetailedSuggestion
import io.dortatia.connect.data.geocode.ReverseGeoCodeResponse
import io.dortatia.connect.data.payments.BraintreePreparatoryData
import io.dortatia.connect.data.payments.PreparatoryDataRequest
import io.dortatia.connect.data.payments.isBraintreeProcessor
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.BaseTicketMapper
import io.dortatia.connect.data.routes.CallProvider
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.RouteProperties
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.data.routes.TariffsWrapper
import io.dortatia.connect.data.routes.isRideshare
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import app.location.LocationProvider
import login.UserSession
import app.header.di.PaymentRepository
import persistence.Persister
import io.reactivex.Observable
import app.analytics3.AnalyticsTracker
import java.util.UUID

/**
 * Fetches journey information from the backend, as well as location results from either a
 * search string, or from geocoding a specific location.
 */
class RouteBookingInteractor(
    private val passengerApi: ApiRepository,
    private val connectApi: ConnectService,
    private val defaultPlacesInteractor: PlacesInteractor,
    private val placesHistoryInteractor: PlacesHistoryInteractor,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val bookingInteractor: RideRepository, // this is used to make a ride booking from screen
    private val currentLocationInteractor: LocationProvider,
    private val paymentsInteractor: PaymentRepository,
    private val braintreeWrapper: BraintreePaymentHelper,
    private val userAccountPersisterHelper: UserSession,
    private val analyticsSender: AnalyticsEvents,
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    private val persister: Persister
) : JourneyInteractor {

    /**
     * Set in init through resetTransportMode, so it exists before any suggestion request; every
     * autocomplete and detailed-suggestion call sends it until resetTransportMode replaces it.
     */
    private lateinit var autocompleteSessionToken: String

    private var query = ""

    /**
     * searchRoutes needs both to be non-null and otherwise returns an error Observable without
     * calling the backend.
     */
    private var originSuggestion: DetailedSuggestion? = null
    private var destinationSuggestion: DetailedSuggestion? = null

    /**
     * Decides which of the two suggestion fields selectSuggestion writes; hasTransportModes is
     * true only while this is ORIGIN.
     */
    private var selectionType = AddressSlot.ORIGIN
    /**
     * Tariff id mapped to passenger count. setTicketCounts replaces the map by reference and
     * getSelectedTickets hands out the same instance, so clearRouteResults empties whatever map
     * was last passed in.
     */
    private var selectedTickets = hashMapOf<String, Int>()
    /**
     * Sent by searchRoutes as rideshare accessibility options and exposed through
     * getFavouritePlaceIds.
     */
    private var accessibilityOptions = listOf<String>()

    // Subjects which will emit updates whenever the view models need to be updated
    private val placeListSubject = io.reactivex.subjects.PublishSubject.create<List<Place>>()
    /**
     * The BehaviorSubjects replay their latest place to new subscribers; the PublishSubjects below
     * emit only to subscribers already attached when a request completes.
     */
    private val selectedPlaceSubject = io.reactivex.subjects.BehaviorSubject.create<Place>()
    private val currentLocationSubject = io.reactivex.subjects.BehaviorSubject.create<Place>()
    private val reverseGeoCodedSubject = io.reactivex.subjects.BehaviorSubject.create<Place>()
    private val routeResultsSubject = io.reactivex.subjects.PublishSubject.create<RouteResults>()
    private val tariffsSubject = io.reactivex.subjects.PublishSubject.create<TariffsWrapper>()
    private val maximumPassengersSubject = io.reactivex.subjects.PublishSubject.create<Int>()

    /* Data from the latest place and route requests */
    private var places = listOf<Place>()
    private var routes = listOf<Route>()
    /**
     * resetRouteResults throws UninitializedPropertyAccessException until reverseGeocode has
     * produced a place or clearSelection has run.
     */
    private lateinit var reverseGeoCodedPlace: DetailedSuggestion

    init {
        resetTransportMode()
    }

    /**
     * Stores the place in the slot chosen by selectionType, records it in history, then publishes
     * it to observeSelectedPlace subscribers.
     */
    private fun selectSuggestion(place: DetailedSuggestion) {
        when (selectionType) {
            AddressSlot.ORIGIN -> originSuggestion = place
            AddressSlot.DESTINATION -> destinationSuggestion = place
        }

        placesHistoryInteractor.addToHistory(place)

        selectedPlaceSubject.onNext(place)
    }

    /**
     * Runs on every route response; it always clears the Braintree preferences. It looks only at
     * the first rideshare route's errors.
     */
    private fun handleRideshareErrors(
        routeResults: RouteResults,
        start: String?,
        by: String
    ): Observable<RouteResults> {
        braintreeWrapper.clearPreferences()
        val rideshareRoute = routeResults.routes.firstOrNull { route -> route.isRideshare }
        val rideShareErrors = rideshareRoute?.errors
        // With this code present, the stored primary tariff id and the ticket counts are dropped
        // and the search is re-run with the same start and by, and that new Observable replaces
        // the response; a DRT074 in the new response repeats this step.
        val error = rideShareErrors?.firstOrNull { errorDataModel -> errorDataModel.code == "DRT074" }
        // On a DRT074 rideshare error, drop the tariff selection and search again
        if (error != null) {
            braintreeWrapper.tapCardId

            setSearchQuery(null);
            setTicketCounts(HashMap())
            searchRoutes(start, by)?.let { return it }
        }

        return Observable.just(routeResults)
    }

    /**
     * Priority: the route's own selectedTariffs if non-empty, then the selected ticket map, then a
     * default tariff. Example: tickets {"a":2,"b":1} with region tariffs [a, c] gives [a with
     * passengerCount 2]; "b" is skipped because the region lacks it. The Tariff objects are
     * changed in place.
     */
    private fun buildTariffs(properties: RouteProperties, region: Region): List<Tariff> {
        // If the selected tariffs list was initialised, use that
        val selectedTariffs = properties.selectedTariffs
        if (!selectedTariffs.isNullOrEmpty()) {
            return selectedTariffs
        }

        val finalTariffs = mutableListOf<Tariff>()

        // If tickets is defined populate using that

        if (selectedTickets.isNotEmpty()) {
            selectedTickets.entries.forEach { entry ->
                val tariff = region.tariffs.firstOrNull { it.id == entry.key }
                tariff?.let {
                    it.passengerCount = entry.value
                    finalTariffs.add(it)
                }
            }
        } else {
            // Default behaviour is to take set the first tariff with the active
            // payment method
            val activePaymentMethodTariff = paymentsInteractor.getActivePaymentMethod()?.type?.let { method ->
                region.tariffs.firstOrNull { tariff ->
                    tariff.supportedPaymentMethodTypes?.contains(method) == true
                }
            }

            if (activePaymentMethodTariff != null) {
                // This branch runs only when selectedTickets is empty, so getSelectedRegionId
                // yields 1 here.
                activePaymentMethodTariff.passengerCount = getSelectedRegionId()
                finalTariffs.add(activePaymentMethodTariff)
            } else {
                // Throws NoSuchElementException if the region has no tariffs.
                region.tariffs.first().apply {
                    passengerCount = getSelectedRegionId()
                    finalTariffs.add(this)
                }
            }
        }

        return finalTariffs
    }

    /**
     * Same key that setRoute writes and deletes.
     */
    override fun getRoute(): Route? = persister.load("selected_intermodal_route", Route::class.java)

    override fun <V> getPlaceValue(mapper: BasePlaceMapper<V>): V {
        // A null destination is passed to the mapper as is.
        return mapper.mapDataModelToViewModel(destinationSuggestion) as V
    }

    override fun getFavouritePlaceIds(): List<String> {
        return accessibilityOptions
    }

    override fun getSelectionType(): AddressSlot {
        return selectionType
    }

    /**
     * An absent saved option list becomes empty. The origin is replaced only when the default
     * place has CURRENT_LOCATION type; otherwise the previous origin stays.
     */
    override fun resetRoute() {
        // Reset accessibility options
        accessibilityOptions = backendConfigurationInteractor.savedOptionNames ?: listOf()

        // Reset origin point
        defaultPlacesInteractor.getCurrentLocationPlace().apply {
            if (type == PlaceType.CURRENT_LOCATION) {
                originSuggestion = this
                currentLocationSubject.onNext(this)
            }
        }
    }

    override fun setTransportMode(transportMode: TransportMode?) {
        // A null mode leaves the stored mode unchanged.
        transportMode?.let {
            persister.save("selected_mode", it)
        }
    }

    override fun <V> observePlaces(mapper: BasePlaceMapper<V>): Observable<V> {
        // Emits places from reverseGeocode and clearSelection.
        return reverseGeoCodedSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun getSelectedPrimaryTariffId(): String? = persister.load("selected_primary_tariff_id", String::class.java)

    /**
     * Uses the routes cached by the last searchRoutes; an out-of-range index or a missing regionId
     * gives an error Observable.
     */
    override fun observeRegion(index: Int): Observable<Region> {
        val task = routes.getOrNull(index)?.properties?.let { properties ->
            properties.regionId?.let { id ->
                return@let passengerApi.getRegion(id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doAfterNext { region ->
                        val finalTariffs = buildTariffs(properties, region)
                        // Sent after the subscriber has received the region: all region tariffs,
                        // the chosen ones from buildTariffs, and the categories.
                        tariffsSubject.onNext(TariffsWrapper(region.tariffs, finalTariffs, region.tariffCategories))
                        // Reaches subscribers through observeRegionId.
                        maximumPassengersSubject.onNext(region.operatingParameters.maximumPassengersPerBooking)
                    }
            }
        }

        return task ?: Observable.error(RuntimeException("Route properties or regionId was null or index was invalid"))
    }

    override fun getSelectedTickets(): HashMap<String, Int> {
        return selectedTickets
    }

    override fun setRegionId(index: Int) {
        // An out-of-range index does nothing; a Suggestion is converted, while any other Place
        // type must already be a DetailedSuggestion or the cast throws.
        places.getOrNull(index)?.let {
            val detailedSuggestion = if (it is Suggestion) it.toDetailedSuggestion() else it as DetailedSuggestion
            selectSuggestion(detailedSuggestion)
        }
    }

    override fun getRouteDuration(index: Int): Long? = getRouteAt(index)?.properties?.processingTime?.time

    override fun <V> getLastPlace(mapper: BasePlaceMapper<V>): V = mapper.mapDataModelToViewModel(originSuggestion) as V

    /**
     * True once an origin is set; isLoadingRoutes also requires a destination.
     */
    override fun isRouteSearchActive(): Boolean = originSuggestion != null

    override fun setFavouritePlaceIds(placeIds: List<String>) {
        accessibilityOptions = placeIds
    }

    override fun hasTransportModes(): Boolean = selectionType == AddressSlot.ORIGIN

    override fun <V> observeBookings(mapper: BasePlaceMapper<V>): Observable<V> {
        return currentLocationSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    /**
     * Does not reset selectionType or any persisted value.
     */
    override fun clearRouteResults() {
        accessibilityOptions = backendConfigurationInteractor.savedOptionNames ?: listOf()
        originSuggestion = null
        destinationSuggestion = null
        places = listOf()
        routes = listOf()
        getSelectedTickets().clear()
    }

    /**
     * Builds form-style option maps from the tickets and accessibility options, then requests
     * routes between the two suggestions and caches and publishes the result.
     */
    override fun searchRoutes(start: String?, by: String): Observable<RouteResults> {
        // Request routes based on origin/destination
        val tapCardId: String? = braintreeWrapper.tapCardId
        var result: String? = null
        val origin = originSuggestion
        val destination = destinationSuggestion
        // Make sure the primary tariff is part of the selected tickets
        val ticketId = getSelectedPrimaryTariffId()
        // Adds the primary tariff with one passenger only if absent, so an existing count is kept.
        if (ticketId != null && !selectedTickets.containsKey(ticketId)) {
            selectedTickets[ticketId] = 1
        }

        try {
            // String?.equals returns false for a null tapCardId. On a match the ticket map is
            // replaced by the one saved through saveTariffIdMap.
            if (tapCardId.equals("paymentscreen")) {
                // On the payment screen, reuse the stored tariff map
                setTicketCounts(braintreeWrapper.tariffIdMap)
            }
        } catch (e: Exception) {
            Log.d("ContentValues", "the error is : " + e.message)
        }
        // Map tickets to correct map format, storing the tariff map for each entry
        val ticketMap: Map<String, Int> = selectedTickets.entries
            .associateBy({
                // The key selector runs once per entry, saving the whole map each time. Example:
                // {"t1":2} becomes "options[rideshare[tariffs[t1]]]" to 2; accessibility names map
                // the same way with value 1.
                braintreeWrapper.saveTariffIdMap(selectedTickets)
                "options[rideshare[tariffs[${it.key}]]]"
            }, { it.value })

        // Map accessibility options to correct format
        val accessibilities: Map<String, Int> = getFavouritePlaceIds()
            .map { "options[rideshare[bookable_accessibility_options[$it]]]" to 1 }.toMap()

        // Otherwise the else branch logs a RuntimeException to analytics and returns it as an
        // error.
        if (origin != null && destination != null) {
            val originLat = origin.location.lat
            val originLng = origin.location.lng
            val destinationLat = destination.location.lat
            val destinationLng = destination.location.lng

            // result stays null when there is no active payment method.
            paymentsInteractor.getActivePaymentMethod()?.let { result = it.type }

            analyticsSender.trackSearchRoutes(originLat, originLng, destinationLat, destinationLng)

            // The options event is sent only when at least one option is set.
            if (getFavouritePlaceIds().isNotEmpty()) {
                analyticsSender.trackSearchWithOptions(getFavouritePlaceIds())
            }

            return connectApi.getRoutes(originLat, originLng,
                    destinationLat, destinationLng,
                    origin.location.address, destination.location.address,
                    origin.location.name, destination.location.name,
                    start,
                    by,
                    ticketMap, accessibilities,
                    result
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    // flatMap lets the DRT074 retry replace the original response.
                    handleRideshareErrors(it,start,by)
                }
                .doOnError { e1 ->
                    routes = listOf()
                    // Publishes an empty RouteResults so observers clear their list; the error
                    // still reaches the subscriber.
                    routeResultsSubject.onNext(RouteResults())
                    braintreeWrapper.clearPreferences()

                }.doAfterNext { routeResults ->
                    println("ROUTE DATA: ${routeResults.routes}")
                    // Cached after the subscriber has received the results, so index-based methods
                    // see them from then on.
                    routes = routeResults.routes
                    routeResultsSubject.onNext(routeResults)
                    braintreeWrapper.clearPreferences()

                }


        } else {
            RuntimeException("Origin or Destination was null when requesting routes").apply {
                firebaseAnalyticsWrapper.logException(this)
                braintreeWrapper.clearPreferences()

                return Observable.error(this)
            }
        }
    }

    override fun observePlaceSuggestions(): Observable<List<Place>> {
        // The default places replace the place cache, so later index-based calls refer to this
        // list.
        return defaultPlacesInteractor.getDefaultPlacesUpdates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doAfterNext {
                places = it
                placeListSubject.onNext(places)
            }
    }

    /**
     * Total passengers across selected tickets, e.g. {"a":2,"b":3} gives 5; an empty map gives 1.
     */
    override fun getSelectedRegionId(): Int = if (selectedTickets.isEmpty()) 1 else selectedTickets.values.sum()

    override fun <V> observePlaceList(mapper: BasePlaceListMapper<V>): Observable<V> {
        return placeListSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun reverseGeocode(lat: Double, lng: Double): Observable<ReverseGeoCodeResponse> {
        // Only the first returned place is used and cast to DetailedSuggestion; an empty list
        // leaves the previous place.
        return connectApi.reverseGeocode(lat, lng)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doAfterNext { responseBody ->
                responseBody.places.firstOrNull()?.let { place ->
                    reverseGeoCodedPlace = place as DetailedSuggestion
                    reverseGeoCodedSubject.onNext(reverseGeoCodedPlace)
                }
            }
    }

    override fun setRoute(route: Route?) {
        // A null route deletes the stored one.
        if (route != null) {
            persister.save("selected_intermodal_route", route)
        } else {
            persister.delete("selected_intermodal_route")
        }
    }

    override fun <V> observeRegions(mapper: BaseRegionsMapper<V>, location: Location): Observable<V> {
        return backendConfigurationInteractor.requestRegionsFor(location).map { mapper.mapDataModelToViewModel(it.regions) as V }
    }

    override fun resetRouteResults() {
        // Puts the last reverse-geocoded place into the slot chosen by selectionType and adds it
        // to history.
        selectSuggestion(reverseGeoCodedPlace)
    }

    /**
     * Needs the routes cached by searchRoutes; the route's bookingObject is changed in place
     * before booking.
     */
    override fun updateRouteSelection(index: Int, callable: Boolean): Observable<Unit> {
        val task = routes.getOrNull(index)?.properties?.bookingObject?.let { bookingObject ->
            Log.d("ContentValues", "isCallable : " + callable);
            if (callable) {

                // callableAt becomes a single provider, replacing any earlier list.
                bookingObject.callableAt = listOf(CallProvider("twilio"))
            }
            val body = paymentsInteractor.getActivePaymentMethod()
            // For a Braintree payment method: fetch provider tokens, then run createEmptyStream,
            // wrap its value in preparatory data, send it with the payment method id and user id,
            // and only then book; any failing step ends the chain with an error before bookRide
            // runs.
            if (body != null && body.isBraintreeProcessor()) {
                paymentsInteractor.requestProviderTokens("braintree")
                    .doOnNext {
                        // Overwrites the field that searchRoutes compares with "paymentscreen".
                        braintreeWrapper.tapCardId = it.tokens.clientToken
                    }
                    .flatMap {
                        braintreeWrapper.createEmptyStream()
                    }
                    .flatMap {
                        val preparatoryData = BraintreePreparatoryData(it)
                        val preparatoryDataRequest = PreparatoryDataRequest(preparatoryData)
                        Log.d("ContentValues", "The Booking request is : " + preparatoryDataRequest);
                        passengerApi
                            .sendPreparatoryData(
                                preparatoryDataRequest, body.id,
                                userAccountPersisterHelper.getUserId()
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    }
                    .flatMap {
                        bookingInteractor.bookRide(bookingObject)
                    }
            } else {
                // Other payment methods, or no active one, book directly.
                bookingInteractor.bookRide(bookingObject)
            }
        }

        return task ?: Observable.error(RuntimeException("Route properties or bookingObject was null or index was invalid"))
    }

    override fun setAddressSlot(type: AddressSlot) {
        selectionType = type
    }

    /**
     * Builds suggestions from bare locations. The ticket map is built with toMap, so duplicate
     * tariff ids keep the last count: [a(1), a(3)] gives {a:3}.
     */
    override fun setEndpoints(
        from: io.dortatia.connect.data.Location,
        to: io.dortatia.connect.data.Location,
        tariffs: List<Tariff>
    ) {
        originSuggestion = DetailedSuggestion(location = from)
        destinationSuggestion = DetailedSuggestion(location = to)
        braintreeWrapper.tapCardId
        setTicketCounts(tariffs.map { Pair(it.id, it.passengerCount) }.toMap(HashMap()) as HashMap<String, Int>)
    }

    override fun observeSuggestions(index: Int): Observable<DetailedSuggestionWrapper> {
        // Detail is requested by the cached place's provider and id, then selected into the
        // current slot; an out-of-range index gives an error.
        val task = places.getOrNull(index)?.let {
            connectApi.getDetailedSuggestion(it.provider, it.id, autocompleteSessionToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doAfterNext { result ->
                    selectSuggestion(result.place)
                }
        }

        return task ?: Observable.error(RuntimeException("The index does not exist in the place list"))
    }

    override fun clearSelection() {
        // Also initialises reverseGeoCodedPlace, so resetRouteResults can run after this.
        reverseGeoCodedPlace = defaultPlacesInteractor.getCurrentLocationPlace()
        reverseGeoCodedSubject.onNext(reverseGeoCodedPlace)
    }

    override fun <V> observeRouteResults(mapper: BaseRouteResultsMapper<V>): Observable<V> {
        return routeResultsSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun getTransportMode(): TransportMode? = persister.load("selected_mode", TransportMode::class.java)

    override fun resetTransportMode() {
        // A new random UUID; suggestion calls share it until the next call here.
        autocompleteSessionToken = UUID.randomUUID().toString()
    }

    /**
     * Emits the region's maximum passengers per booking; hide keeps callers from casting it back
     * to a subject.
     */
    override fun observeRegionId(): Observable<Int> = maximumPassengersSubject.hide()

    override fun <V> observeSelectedPlace(mapper: BasePlaceMapper<V>): Observable<V> {
        return selectedPlaceSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun <V> observeTickets(mapper: BaseTicketMapper<V>): Observable<V> {
        return tariffsSubject.map { mapper.mapDataModelToViewModel(it) }
    }

    override fun setSearchQuery(query: String?) {
        // Stores the value as the primary tariff id that searchRoutes reads; null deletes it.
        if (query != null) {
            persister.save("selected_primary_tariff_id", query)
        } else {
            persister.delete("selected_primary_tariff_id")
        }
    }

    override fun setTicketCounts(ticketMap: HashMap<String, Int>) {
        // Keeps the caller's map itself, so later changes on either side are shared.
        selectedTickets = ticketMap
    }

    override fun isLoadingRoutes(): Boolean = isRouteSearchActive() && destinationSuggestion != null

    override fun setSelectedTab(index: Int) {
        // An out-of-range index gives null, which deletes the stored route.
        setRoute(getRouteAt(index))
    }

    override fun searchSuggestions(text: String): Observable<SuggestionListWrapper> {
        // Searches near the last known location when there is one, else without a location.
        val autocompleteTask = currentLocationInteractor.lastLocation?.let {
            connectApi.getSuggestionsNear(text, it, autocompleteSessionToken)
        } ?: connectApi.getSuggestions(text, autocompleteSessionToken)

        return autocompleteTask
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doAfterNext {
                // Suggestions replace the place cache used by setRegionId and observeSuggestions.
                places = it.suggestions
                placeListSubject.onNext(places)
            }
    }

    override fun getRouteAt(index: Int): Route? = routes.getOrNull(index)
}
