/*
 * Defines the app-facing API that callers use in place of the Retrofit interface. It takes typed
 * coordinates and a Location where the HTTP layer takes strings, and ConnectServiceImpl implements
 * it by formatting those values and delegating.
 */
package app.connect.api

import android.location.Location

import com.google.gson.JsonObject

import io.dortatia.connect.data.autocomplete.DetailedSuggestionWrapper
import io.dortatia.connect.data.autocomplete.SuggestionListWrapper
import io.dortatia.connect.data.configuration.ConfigurationWrapper
import io.dortatia.connect.data.deprecation.Deprecation
import io.dortatia.connect.data.geocode.ReverseGeoCodeResponse
import io.dortatia.connect.data.links.LinkWrapper
import io.dortatia.connect.data.routes.RouteResults

import io.reactivex.Observable

interface ConnectService {
    fun getDeprecation(): Observable<Deprecation>
    fun getConfiguration(): Observable<ConfigurationWrapper>
    fun getSuggestions(query: String, session: String): Observable<SuggestionListWrapper>
    fun getSuggestionsNear(query: String, currentLocation: Location, session: String): Observable<SuggestionListWrapper>
    fun reverseGeocode(latitude: Double, longitude: Double): Observable<ReverseGeoCodeResponse>
    fun getDetailedSuggestion(provider: String, suggestionId: String, session: String): Observable<DetailedSuggestionWrapper>
    fun getLink(link:String): Observable<LinkWrapper>
    /**
     * All four coordinates are nullable, yet from and to are required strings in the HTTP call, so
     * the implementation always sends some value for both.
     */
    fun getRoutes(fromLatitude: Double?, fromLongitude: Double?, toLatitude: Double?, toLongitude: Double?, fromAddress: String?, toAddress: String?, fromName: String?, toName: String?, at: String?, by: String, selectedTariffs: Map<String, Int>, selectedOptions: Map<String, Int>, activePaymentMethodType: String?, ): Observable<RouteResults>
    /**
     * Returns raw JSON rather than a model class, leaving parsing to the caller.
     */
    fun fetchByUrl(url: String): Observable<JsonObject>
}
