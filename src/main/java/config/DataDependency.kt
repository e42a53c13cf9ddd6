/*
 * Every read goes back to the preferences, so a stored custom base URL takes over on the next
 * getBaseUrl call. Removing it through isProduction restores the resource default. isValidUrl
 * writes that key only after the URL parses, and getEnvironmentName classifies whatever getBaseUrl
 * currently returns.
 */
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

    /**
     * PRODUCTION through CUSTOM are the results of getEnvironmentName; staging and dev also double
     * as the host labels it looks for.
     */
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
     * The custom splash dialog's choice: the animation that the next start's splash shows (getDebugSplashUrl). Stored
     * with commit(), as are the server choices below, because the app restarts right after.
     */
    fun setCustomUrl(customUrl: String) {
        sharedPreferences.edit().putString(DEBUG_SPLASH_URL_KEY, customUrl.trim()).commit()
    }

    /**
     * The server dialog's custom server: an absolute http or https URL with a host becomes the base URL; whether it was.
     */
    fun isValidUrl(url: String): Boolean =
        HttpUrl.parse(url.trim()) != null && sharedPreferences.edit().putString(CUSTOM_URL_KEY, url.trim().trimEnd('/')).commit()

    /**
     * The URL of a Lottie animation to show instead of the bundled splash, or null.
     */
    fun getDebugSplashUrl(): String? = sharedPreferences.getString(DEBUG_SPLASH_URL_KEY, null)

    /**
     * Returns the whole base URL, not a name; see getEnvironmentName.
     */
    fun getEnvironment(): String = getBaseUrl()

    /**
     * production for the default URL; staging or dev when a label of the host says so; else custom.
     */
    fun getEnvironmentName(): String {
        val baseUrl = getBaseUrl()
        // The host is split on dots and hyphens, so "dev-api" yields the label dev while "devapi"
        // yields none. An unparsable URL gives no labels and so ends as custom.
        val hostLabels = HttpUrl.parse(baseUrl)?.host()?.split('.', '-').orEmpty()
        return when {
            // Checked first, so the default URL counts as production whatever its host says.
            // Staging is tested before dev, so it wins when a host has both labels.
            baseUrl == amountFormatter.baseUrl() -> PRODUCTION
            STAGING in hostLabels -> STAGING
            DEV in hostLabels -> DEV
            else -> CUSTOM
        }
    }

    fun isDev(): Boolean = getEnvironmentName() == DEV

    fun isStaging(): Boolean = getEnvironmentName() == STAGING

    /** The server dialog's production server: the default base URL again. */
    fun isProduction(): Boolean = sharedPreferences.edit().remove(CUSTOM_URL_KEY).commit()
}
