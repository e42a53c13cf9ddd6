/*
 * Declares the journey-planning contract: route search and selection, suggestions and places,
 * regions, endpoints, tickets, reverse geocoding and transport mode. Most reads come back as
 * RxJava Observables. The generic methods take a mapper whose type parameter V decides what the
 * caller receives, so the same data can feed different views.
 */
package app.booking2

import android.location.Location
import io.dortatia.connect.data.autocomplete.BasePlaceListMapper
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestionWrapper
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.SuggestionListWrapper
import io.dortatia.connect.data.geocode.ReverseGeoCodeResponse
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.BaseTicketMapper
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import java.util.HashMap
import io.reactivex.Observable

interface JourneyInteractor {
    fun isLoadingRoutes(): Boolean
    /**
     * The origin id may be null, but a destination id is always required.
     */
    fun searchRoutes(originId: String?, destinationId: String): Observable<RouteResults>
    /**
     * The mapper converts each route result, so the stream emits the caller's chosen type V rather
     * than RouteResults.
     */
    fun <V> observeRouteResults(mapper: BaseRouteResultsMapper<V>): Observable<V>
    fun <V> observeTickets(mapper: BaseTicketMapper<V>): Observable<V>
    fun setTransportMode(transportMode: TransportMode?)
    fun getTransportMode(): TransportMode?
    fun updateRouteSelection(routeId: Int, isSelected: Boolean): Observable<Unit>
    fun setSearchQuery(getSearchQueryListener: String?)
    fun searchSuggestions(query: String): Observable<SuggestionListWrapper>
    fun setAddressSlot(addressSlot: AddressSlot)
    /**
     * Takes the slot as a plain Int, while setAddressSlot and getSelectionType use the AddressSlot
     * enum.
     */
    fun observeSuggestions(addressSlot: Int): Observable<DetailedSuggestionWrapper>
    fun <V> observePlaceList(mapper: BasePlaceListMapper<V>): Observable<V>
    fun getFavouritePlaceIds(): List<String>
    fun setFavouritePlaceIds(ids: List<String>)
    /**
     * Unlike the observe methods, this returns the mapped value directly instead of a stream.
     */
    fun <V> getLastPlace(mapper: BasePlaceMapper<V>): V
    fun <V> getPlaceValue(mapper: BasePlaceMapper<V>): V
    /**
     * These endpoints use the app's own Location type, written out in full because the Android
     * Location is imported; observeRegions takes the Android one.
     */
    fun setEndpoints(
        origin: io.dortatia.connect.data.Location,
        destination: io.dortatia.connect.data.Location,
        tariffs: List<Tariff>
    )
    fun <V> observeRegions(mapper: BaseRegionsMapper<V>, location: Location): Observable<V>
    fun setRegionId(regionId: Int)
    fun observeRegionId(): Observable<Int>
    fun observeRegion(regionId: Int): Observable<Region>
    fun <V> observePlaces(mapper: BasePlaceMapper<V>): Observable<V>
    fun clearSelection()
    /**
     * Ticket counts are a java.util.HashMap from a String key to an Int count, the same shape
     * getSelectedTickets returns.
     */
    fun setTicketCounts(ticketCounts: HashMap<String, Int>)
    fun setRoute(route: Route?)
    fun getRoute(): Route?
    fun reverseGeocode(latitude: Double, longitude: Double): Observable<ReverseGeoCodeResponse>
    fun <V> observeBookings(mapper: BasePlaceMapper<V>): Observable<V>
    fun observePlaceSuggestions(): Observable<List<Place>>
    fun resetRouteResults()
    fun clearRouteResults()
    fun hasTransportModes(): Boolean
    fun getRouteAt(routeNumber: Int): Route?
    fun getRouteDuration(routeId: Int): Long?
    fun getSelectedRegionId(): Int
    fun setSelectedTab(pagerPosition: Int)
    fun isRouteSearchActive(): Boolean
    fun <V> observeSelectedPlace(mapper: BasePlaceMapper<V>): Observable<V>
    fun resetRoute()
    fun resetTransportMode()
    fun getSelectionType(): AddressSlot
    fun getSelectedPrimaryTariffId(): String?
    fun getSelectedTickets(): HashMap<String, Int>
}
