/*
 * Launches browser-based sign-in: startLogin parses the given URL and opens it, from the stored
 * activity, in a Custom Tab built with default options.
 */
package login

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.detail.di.BackendConfigurationInteractor

/**
 * Opens a provider's sign-in or sign-up page in the browser, from [activity]. The provider answers with a redirect to
 * `<redirect_uri_scheme>://oauth`, which DeepLinkActivity takes. Throws ActivityNotFoundException when no browser can
 * open the page. [backendConfigurationInteractor] holds the selected provider whose page this is.
 */
class AuthRequestLauncher(
    private val activity: Activity,
    val backendConfigurationInteractor: BackendConfigurationInteractor
) {

    fun startLogin(url: String) {
        // Uri.parse accepts any string without checking it, so the URL's form is up to the caller.
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
