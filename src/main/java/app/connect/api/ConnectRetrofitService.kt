/*
 * Declares the HTTP GET endpoints that Retrofit turns into calls, each returning an RxJava
 * Observable of a parsed response model. Paths are relative, so they resolve against the base URL
 * the Retrofit instance was built with. ConnectServiceImpl builds the string arguments, such as
 * comma-joined coordinates, before calling these methods.
 */
package app.connect.api

import com.google.gson.JsonObject

import io.dortatia.connect.data.autocomplete.DetailedSuggestionWrapper
import io.dortatia.connect.data.autocomplete.SuggestionListWrapper
import io.dortatia.connect.data.configuration.ConfigurationWrapper
import io.dortatia.connect.data.deprecation.Deprecation
import io.dortatia.connect.data.geocode.ReverseGeoCodeResponse
import io.dortatia.connect.data.links.LinkWrapper
import io.dortatia.connect.data.routes.RouteResults

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import io.reactivex.Observable

interface ConnectRetrofitService {
    @GET("deprecation_notice")
    fun getDeprecation(): Observable<Deprecation>

    @GET("configuration")
    fun getConfiguration(): Observable<ConfigurationWrapper>

    /**
     * With encoded = true, Retrofit puts the query text into the URL as given, so the caller must
     * pass it already URL-encoded; session is encoded normally.
     */
    @GET("autocomplete/suggestions")
    fun getSuggestions(@Query(value = "query", encoded = true) query: String, @Query("session") session: String): Observable<SuggestionListWrapper>

    /**
     * Same endpoint as getSuggestions, plus an around parameter that ConnectServiceImpl fills as
     * latitude,longitude.
     */
    @GET("autocomplete/suggestions")
    fun getSuggestionsNear(@Query(value = "query", encoded = true) query: String, @Query("around") around: String, @Query("session") session: String): Observable<SuggestionListWrapper>

    @GET("geocode")
    fun reverseGeocode(@Query(value = "point", encoded = true) location: String): Observable<ReverseGeoCodeResponse>

    @GET("autocomplete/details/{provider}/{id}")
    fun getDetailedSuggestion(@Path("provider") provider: String, @Path("id") id: String, @Query("session") session: String): Observable<DetailedSuggestionWrapper>

    @GET("links/{link}")
    fun getLink(@Path("link") link: String): Observable<LinkWrapper>

    @GET("routes")
    fun getRoutes(@Query("from") from: String, @Query("to") to: String,
                  @Query("from_address") fromAddress: String?,
                  @Query("to_address") toAddress: String?,
                  @Query("from_name") fromName: String?,
                  @Query("to_name") toName: String?,
                  @Query("at") at: String?,
                  @Query("by") by: String,
                  @QueryMap selectedTariffs: Map<String, Int>,
                  @QueryMap selectedOptions: Map<String, Int>,
                  @Query("active_payment_method_type") activePaymentMethodType: String?
                  ): Observable<RouteResults>

    @GET
    fun fetchByUrl(@Url url: String): Observable<JsonObject>
}
