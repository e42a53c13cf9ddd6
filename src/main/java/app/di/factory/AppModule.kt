/*
 * Builds the network stack in layers. clientBuilder() makes an OkHttp builder whose interceptors
 * add the shared headers and, in debug builds, log each call. The two ApiClient methods finish
 * that builder with their own timeout and ping settings. retrofit() joins an ApiClient's OkHttp
 * client, the JSON converter and the RxJava call adapter on the stored base URL, and the services
 * and the repository are created on top of it. Methods marked @Singleton run once per component,
 * while provideJsonParser() and provideConfig() run on every request for them.
 */
package app.di.factory

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import api.ApiRepository
import api.ApiService
import api.PassengerApiRepository
import app.connect.api.ConnectRetrofitService
import app.connect.api.ConnectService
import app.connect.api.ConnectServiceImpl
import app.network.AuthHeaderInterceptor
import app.network.NetworkConnectivityObserver
import app.support.AppInfo
import com.google.gson.Gson
import config.Config
import config.DataDependency
import dagger.Provides
import http.ApiClient
import io.dortatia.connect.utils.BuildTypeWrapper
import io.dortatia.connect.utils.InstallationId
import json.JsonParser
import login.UserSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import persistence.Persister
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import settings.AmountFormatter
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The backend half of the app's bindings: the HTTP clients, the Retrofit services on the backend's
 * base URL and the repositories built on them. The factories of this package take it by this name;
 * the app component holds it as [ApiModule].
 */
open class AppModule {

    companion object {
        /**
         * Connect and read timeout of the REST client, and connect timeout of the socket client,
         * whose read timeout stays at OkHttp's ten-second default.
         */
        private const val TIMEOUT_SECONDS = 100L
        private const val WEB_SOCKET_PING_SECONDS = 30L
        private const val INSTALLATION_FILE = "INSTALLATION"
        /**
         * Appended to the stored base URL, so a base ending in /api gives a service root of
         * /api/passenger/; the trailing slash is what Retrofit requires of a base URL.
         */
        private const val PASSENGER_PATH = "/passenger/"
        private const val LOG_TAG = "ApiClient"
    }

    /**
     * The client of the REST services. Every request carries the organisation, language, user
     * agent and installation headers, and the user's id and token while signed in.
     */
    @Provides
    @Singleton
    fun provideApiClient(amountFormatter: AmountFormatter, appInfo: AppInfo, installationId: InstallationId,
                         userSessionManager: UserSession, buildTypeWrapper: BuildTypeWrapper): ApiClient =
        ApiClient(
            clientBuilder(amountFormatter, appInfo, installationId, userSessionManager, buildTypeWrapper)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        )

    /**
     * The client of the booking WebSocket: the same headers, and a ping that keeps the long-lived
     * socket open.
     */
    @Provides
    @Singleton
    fun provideRouterApiClient(amountFormatter: AmountFormatter, appInfo: AppInfo, installationId: InstallationId,
                               userSessionManager: UserSession, buildTypeWrapper: BuildTypeWrapper): ApiClient =
        ApiClient(
            clientBuilder(amountFormatter, appInfo, installationId, userSessionManager, buildTypeWrapper)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .pingInterval(WEB_SOCKET_PING_SECONDS, TimeUnit.SECONDS)
                .build()
        )

    @Provides
    fun provideJsonParser(gson: Gson): JsonParser = JsonParser(gson)

    @Provides
    fun provideConfig(): Config = Config(RxJava2CallAdapterFactory.create())

    /**
     * The base URL is read once, when the service is built: a change of backend takes effect after
     * the app restarts.
     */
    @Provides
    @Singleton
    fun provideApiService(api: ApiClient, storage: JsonParser, network: Config, preferences: DataDependency): ApiService =
        retrofit(api, storage, network, preferences).create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideConnectRetrofitService(api: ApiClient, storage: JsonParser, network: Config,
                                      preferences: DataDependency): ConnectRetrofitService =
        retrofit(api, storage, network, preferences).create(ConnectRetrofitService::class.java)

    @Provides
    @Singleton
    fun provideConnectService(client: ConnectRetrofitService): ConnectService = ConnectServiceImpl(client)

    @Provides
    @Singleton
    fun provideApiRepository(apiService: ApiService, persistence: Persister): ApiRepository =
        PassengerApiRepository(apiService, persistence)

    /**
     * The backend's base URL: the custom one stored in these preferences, or the default from the
     * resources.
     */
    @Provides
    @Singleton
    fun providePreferencesSource(preferenceSource: AmountFormatter, sharedPreferences: SharedPreferences): DataDependency =
        DataDependency(preferenceSource, sharedPreferences)

    /**
     * Kept in the app's private files, so it lasts until the app's data is cleared.
     */
    @Provides
    @Singleton
    fun provideInstallationId(application: Application): InstallationId =
        InstallationId(File(application.filesDir, INSTALLATION_FILE))

    @Provides
    @Singleton
    fun provideNetworkConnectivityObserver(application: Application): NetworkConnectivityObserver =
        NetworkConnectivityObserver(application)

    /**
     * Each call builds a separate Retrofit, and the ApiClient passed in decides the headers,
     * timeouts and logging of the service. baseUrl() throws IllegalArgumentException for a string
     * that is not a valid HTTP or HTTPS URL, so a malformed stored base fails when the service is
     * first created.
     */
    private fun retrofit(api: ApiClient, storage: JsonParser, network: Config, preferences: DataDependency): Retrofit =
        Retrofit.Builder()
            .baseUrl(preferences.getBaseUrl() + PASSENGER_PATH)
            .client(api.okHttpClient)
            .addConverterFactory(storage.converterFactory)
            .addCallAdapterFactory(network.callAdapterFactory)
            .build()

    /**
     * The installation id is read when the first request goes out, not when the client is built.
     */
    private fun clientBuilder(amountFormatter: AmountFormatter, appInfo: AppInfo, installationId: InstallationId,
                              userSession: UserSession, buildTypeWrapper: BuildTypeWrapper): OkHttpClient.Builder {
        // For versionName 4.2 on Android 13, the header ends in /4.2 (Android 13; model), with the
        // device model in place of model.
        val userAgent = "CityLink/${appInfo.versionName} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        // lazy runs the block once, at the first request; from then on the organisation id and
        // language tag are fixed for this client, so a later change of the device locale is not
        // sent.
        val headers by lazy {
            AuthHeaderInterceptor(amountFormatter.organizationId(), Locale.getDefault().toLanguageTag(), userAgent,
                installationId.getInstallationId(), userSession)
        }
        // The lambda reads headers only when a request runs; a bound reference such as
        // headers::intercept would evaluate headers here and build the interceptor at once.
        val builder = OkHttpClient.Builder()
            .addInterceptor { chain -> headers.intercept(chain) }
        if (buildTypeWrapper.isDebug()) {
            builder.addInterceptor(RequestLog)
        }
        // Returned unbuilt so each provider sets its own timeouts; each call has its own lazy, so
        // the two clients never share a header interceptor.
        return builder
    }

    /**
     * Debug builds log each request's method and URL, and the answer's code and time.
     */
    private object RequestLog : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val startedAt = System.nanoTime()
            Log.d(LOG_TAG, "--> ${request.method()} ${request.url()}")
            // Redirects and retries happen inside proceed(), so one call logs one pair of lines;
            // if proceed() throws, no closing line is logged.
            val response = chain.proceed(request)
            // Truncates, so 2,999,999 ns logs as 2 ms; the time stops when proceed() returns with
            // the response headers, so reading the body is not counted.
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAt)
            Log.d(LOG_TAG, "<-- ${response.code()} ${request.url()} (${tookMs} ms)")
            return response
        }
    }
}
