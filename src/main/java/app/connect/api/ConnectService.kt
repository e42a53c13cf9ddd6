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

import tn.o_2

/**
 * Coordinates are taken as numbers here. The implementation joins them into "lat,lng" text before
 * the request is sent.
 */
interface ConnectService {
    fun getDeprecation(): o_2<Deprecation>
    fun getConfiguration(): o_2<ConfigurationWrapper>
    fun getSuggestions(query: String, session: String): o_2<SuggestionListWrapper>
    fun getSuggestionsNear(query: String, currentLocation: Location, session: String): o_2<SuggestionListWrapper>
    fun reverseGeocode(latitude: Double, longitude: Double): o_2<ReverseGeoCodeResponse>
    fun getDetailedSuggestion(provider: String, suggestionId: String, session: String): o_2<DetailedSuggestionWrapper>
    fun getLink(link:String): o_2<LinkWrapper>
    /**
     * The coordinates and names may be null, but by and both maps are required. An empty map adds
     * no parameters.
     */
    fun getRoutes(fromLatitude: Double?, fromLongitude: Double?, toLatitude: Double?, toLongitude: Double?, fromAddress: String?, toAddress: String?, fromName: String?, toName: String?, at: String?, by: String, selectedTariffs: Map<String, Int>, selectedOptions: Map<String, Int>, activePaymentMethodType: String?, ): o_2<RouteResults>
    fun fetchByUrl(url: String): o_2<JsonObject>
}
