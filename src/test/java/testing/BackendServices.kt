/*
 * Builds the app's Retrofit interfaces by hand against a given server, decoding with the Gson that
 * AppModule makes, for tests that need these services without the full app graph. Every request
 * passes through an interceptor that sets the [headers] given at construction. The analytics
 * tracker is created lazily, so Firebase is touched only by tests that read it.
 */
package testing

import api.ApiService
import app.analytics3.AnalyticsTracker
import app.connect.api.ConnectRetrofitService
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's services pointed at the backend stand-in, with the app's own Gson, for tests of
 * the parts that the app start does not join yet. Firebase starts as the host's provider starts it.
 */
class BackendServices(baseUrl: String, headers: Map<String, String> = emptyMap()) {

    /** The app's own Gson, as AppModule provides it. */
    val gson: Gson = app.di.AppModule(android.app.Application()).provideGson()

    private val retrofit = Retrofit.Builder()
        .baseUrl("$baseUrl/passenger/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { headers.forEach { (k, v) -> header(k, v) } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Both interfaces share one Retrofit, so they share the same client, headers and Gson.
     */
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val connectService: ConnectRetrofitService = retrofit.create(ConnectRetrofitService::class.java)

    val analyticsTracker: AnalyticsTracker by lazy {
        val app = RuntimeEnvironment.getApplication()
        // Firebase is initialised only when no Firebase app exists yet, so it is not initialised a
        // second time if the host start has already done so.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AnalyticsTracker(FirebaseAnalytics.getInstance(app), FirebaseCrashlytics.getInstance())
    }
}
