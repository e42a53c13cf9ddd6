package config

import android.content.SharedPreferences
import configuration.EnvironmentProvider
import okhttp3.HttpUrl
import settings.AmountFormatter

/**
 * The backend environment: the custom base URL stored in the preferences, or else the default one
 * from the resources. The environment is named after the base URL's host.
 */
class DataDependency(
        private val amountFormatter: AmountFormatter,
        private val sharedPreferences: SharedPreferences
) : EnvironmentProvider {

    companion object {
        private const val CUSTOM_URL_KEY = "custom_base_url"
        private const val DEBUG_SPLASH_URL_KEY = "debug_splash_url"
        const val PRODUCTION = "production"
        const val STAGING = "staging"
        const val DEV = "dev"
        const val CUSTOM = "custom"
    }

    override fun getBaseUrl(): String =
            sharedPreferences.getString(CUSTOM_URL_KEY, null) ?: amountFormatter.baseUrl()

    /**
     * Stored with commit(), because the app restarts right after a change of backend.
     */
    fun setCustomUrl(customUrl: String) {
        sharedPreferences.edit().putString(CUSTOM_URL_KEY, customUrl.trim().trimEnd('/')).commit()
    }

    /**
     * An absolute http or https URL with a host.
     */
    fun isValidUrl(url: String): Boolean = HttpUrl.parse(url.trim()) != null

    /**
     * The URL of a Lottie animation to show instead of the bundled splash, or null.
     */
    fun getDebugSplashUrl(): String? = sharedPreferences.getString(DEBUG_SPLASH_URL_KEY, null)

    fun getEnvironment(): String = getBaseUrl()

    /**
     * production for the default URL; staging or dev when a label of the host says so; else custom.
     */
    fun getEnvironmentName(): String {
        val baseUrl = getBaseUrl()
        val hostLabels = HttpUrl.parse(baseUrl)?.host()?.split('.', '-').orEmpty()
        return when {
            baseUrl == amountFormatter.baseUrl() -> PRODUCTION
            STAGING in hostLabels -> STAGING
            DEV in hostLabels -> DEV
            else -> CUSTOM
        }
    }

    fun isDev(): Boolean = getEnvironmentName() == DEV

    fun isStaging(): Boolean = getEnvironmentName() == STAGING

    fun isProduction(): Boolean = getEnvironmentName() == PRODUCTION
}
