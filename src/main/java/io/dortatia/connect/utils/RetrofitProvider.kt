/*
 * Builds the app's Retrofit client on an OkHttp client with 100-second connect and read timeouts.
 * An interceptor stamps organisation, user, installation and token headers on every request. Gson
 * handles conversion and RxJava2 supplies the call adapters. The base URL comes from
 * DataDependency and is kept in baseUrl along with the built instance.
 */
package io.dortatia.connect.utils

import android.content.Context
import android.content.res.Resources
import androidx.preference.PreferenceManager
import config.DataDependency
import settings.AmountFormatter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitProvider {

    private var clientBuilder = OkHttpClient.Builder()
    private var retrofit: Retrofit? = null
    /**
     * Set only inside createRetrofit, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseUrl: String

    fun createRetrofit(
            context: Context,
            resources: Resources,
            userId: String,
            userToken: String
    ): Retrofit {

        val amountFormatter = AmountFormatter(resources)
        val installationId = InstallationId(File(context.filesDir, "INSTALLATION"))
        val organisationId = amountFormatter.organizationId()
        val installationUuid = installationId.getInstallationId()

        // The ids and token are captured when the interceptor is created, so changed credentials
        // need another createRetrofit call. Each header call replaces any same-named header
        // already on the request.
        clientBuilder.addInterceptor { chain ->
            val request = chain.request()
                    .newBuilder()
                    .header("X-Organization-Id", organisationId)
                    .header("X-User-Id", userId)
                    .header("X-Installation-Id", installationUuid)
                    .header("X-User-Token", userToken)
                    .build()
            chain.proceed(request)
        }

        val client = clientBuilder.connectTimeout(100L, TimeUnit.SECONDS)
                .readTimeout(100L, TimeUnit.SECONDS)
                .build()

        baseUrl = DataDependency(amountFormatter, PreferenceManager.getDefaultSharedPreferences(context)).getBaseUrl()

        val result = Retrofit.Builder()
                .baseUrl(baseUrl + "/passenger/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        retrofit = result
        return result
    }
}
