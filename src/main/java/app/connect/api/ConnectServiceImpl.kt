/*
 * Adapts ConnectService calls onto ConnectRetrofitService. It turns coordinates and a Location
 * into latitude,longitude strings and forwards the other arguments unchanged. It also attaches an
 * ErrorDataModelConsumer with doOnNext to each result except fetchByUrl, so that consumer runs on
 * every emitted response before downstream subscribers get the same item.
 */
package app.connect.api

import android.content.ContentValues.TAG
import android.location.Location
import android.util.Log

import com.google.gson.JsonObject

import errors.ErrorDataModelConsumer

import io.dortatia.connect.data.autocomplete.SuggestionListWrapper
import io.dortatia.connect.data.routes.RouteResults

import io.reactivex.Observable

class ConnectServiceImpl(
    private val connectRetrofitService: ConnectRetrofitService
) : ConnectService {
    override fun getLink(link: String) =
        connectRetrofitService.getLink(link)
            .doOnNext(ErrorDataModelConsumer {})

    override fun getDetailedSuggestion(provider: String, suggestionId: String, session: String) =
        connectRetrofitService.getDetailedSuggestion(provider, suggestionId, session)
            .doOnNext(ErrorDataModelConsumer {})

    override fun getSuggestions(query: String, session: String) =
        connectRetrofitService.getSuggestions(query, session)
            .doOnNext(ErrorDataModelConsumer {})

    override fun getSuggestionsNear(query: String, currentLocation: Location, session: String
    ): Observable<SuggestionListWrapper> {
        // Double.toString is used with no rounding: latitude 48.85 and longitude 2.35 give
        // "48.85,2.35" for the around parameter.
        val currentLocationString = "${currentLocation.latitude},${currentLocation.longitude}"
        return connectRetrofitService
            .getSuggestionsNear(query, currentLocationString, session)
            .doOnNext(ErrorDataModelConsumer {})
    }

    override fun getConfiguration() =
        connectRetrofitService.getConfiguration()
            .doOnNext(ErrorDataModelConsumer {})

    override fun getDeprecation() =
        connectRetrofitService.getDeprecation()
            .doOnNext(ErrorDataModelConsumer {})


    /**
     * Same comma-joined format as getSuggestionsNear; the point query is marked encoded, so
     * Retrofit does not percent-encode this string.
     */
    override fun reverseGeocode(latitude: Double, longitude: Double) =
        connectRetrofitService.reverseGeocode("$latitude,$longitude")
            .doOnNext(ErrorDataModelConsumer {})

    /**
     * Unlike every other call here, this result is returned as is, without doOnNext.
     */
    override fun fetchByUrl(url: String): Observable<JsonObject> =
        connectRetrofitService.fetchByUrl(url)

    override fun getRoutes(fromLatitude: Double?, fromLongitude: Double?, toLatitude: Double?, toLongitude: Double?, fromAddress: String?, toAddress: String?, fromName: String?, toName: String?, at: String?, by: String, selectedTariffs: Map<String, Int>, selectedOptions: Map<String, Int>, activePaymentMethodType: String?, ): Observable<RouteResults> {
        // Kotlin's toString on a null Double gives "null", so a missing latitude is sent as, for
        // example, "null,2.35" rather than omitted.
        val fromString = fromLatitude.toString()+","+fromLongitude.toString()
        val toString = toLatitude.toString()+","+toLongitude.toString()

        // These debug lines use the TAG constant imported from ContentValues, not a tag of this
        // class.
        Log.d(TAG, "the by info : $by")
        Log.d(TAG, "the selectedTariffs info : $selectedTariffs")
        Log.d(TAG, "the selectedOptions info : $selectedOptions")
        Log.d(TAG, "the activePaymentMethodType info : $activePaymentMethodType")

        // Arguments are passed by position, so their order must match the Retrofit getRoutes
        // parameters, because the same-typed address and name strings would swap without any
        // error.
        return connectRetrofitService.getRoutes(fromString, toString,
            fromAddress, toAddress, fromName, toName, at, by, selectedTariffs, selectedOptions, activePaymentMethodType)
            .doOnNext(ErrorDataModelConsumer {})
    }
}
