/*
 * Builds the OAuth redirect URI and content-page URLs. The redirect URI uses a scheme read from
 * string resources. Content-page URLs combine the environment's base URL with the configured pages
 * segment. Every value is read when it is requested, so a change of environment affects later
 * calls without rebuilding this object.
 */
package app.support

import android.content.res.Resources
import android.net.Uri

import cgc.citylink.R

import configuration.EnvironmentProvider
import configuration.NetworkConfiguration

class ApiUrlBuilder(
        private val networkConfiguration: NetworkConfiguration,
        private val environmentProvider: EnvironmentProvider,
        private val resources: Resources) {

    /**
     * Gives "<scheme>://oauth", with the scheme taken from resources on each access.
     */
    val redirectUri: String
        get() = Uri.Builder()
                .scheme(resources.getString(R.string.redirect_uri_scheme))
                .authority("oauth")
                .build()
                .toString()

    fun getContentUrl(endpoint: String): String {
        return Uri.parse(environmentProvider.getBaseUrl())
                .buildUpon()
                .appendEncodedPath("content")
                .appendEncodedPath("v0")
                .appendEncodedPath("pages")
                .appendEncodedPath(networkConfiguration.pages)
                .appendEncodedPath(endpoint)
                .build()
                .toString()
    }
}
