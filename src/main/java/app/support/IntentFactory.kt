/*
 * Builds intents for opening email, links, apps and store pages. Everything goes through the
 * application's package manager. createLinkIntent is the main decision path. It checks whether the
 * link's package is installed and then chooses among launching the app with the deep link, opening
 * its store listing, or viewing the deep link directly. Store listings try the market scheme first
 * and fall back to a web page when nothing can handle it.
 */
package app.support

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import io.dortatia.connect.data.links.Link

class IntentFactory(private val context: Application) {

    private fun buildIntent(action: String, uri: Uri): Intent {
        return Intent(action, uri)
    }

    fun createEmailIntent(): Intent {
        // Targets whichever activity is registered as the email app category, without any
        // recipient or content.
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
    }

    fun createIntent(action: String, data: String): Intent {
        val uri = Uri.parse(data)
        return buildIntent(action, uri)
    }

    fun createLinkIntent(link: Link): Intent {
        val android = link.androidDeepLinkUrl
        // A missing deep link becomes an empty URI rather than null, so the intents below always
        // receive a Uri.
        val uri = Uri.parse(android ?: "")
        val androidPackage = link.androidPackageName

        // Try to create an intent to view the item in another app by a deep link
        // If the app is not installed, its store page is opened; without a package or a launch intent, the link is viewed directly
        val intent = androidPackage?.let { appPackageName ->
            if (isInstalled(appPackageName)) {
                createLaunchIntent(appPackageName, uri)
            } else {
                createMarketIntent(appPackageName)
            }
        } ?: buildIntent(Intent.ACTION_VIEW, uri)

        return intent
    }

    /**
     * Falls back to the web store page when no installed activity can resolve the market scheme.
     */
    fun createMarketIntent(applicationId: String): Intent {
        val intent = buildIntent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
        return if (canResolve(intent)) intent else createPlayStoreIntent(applicationId)
    }

    private fun createPlayStoreIntent(packageName: String): Intent {
        return buildIntent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
    }

    /**
     * Gives null when the package has no launchable activity. The caller then views the deep link
     * directly instead.
     */
    private fun createLaunchIntent(packageName: String, uri: Uri): Intent? {
        val packageManager = context.packageManager
        return packageManager.getLaunchIntentForPackage(packageName)?.apply {
            data = uri
        }
    }

    fun canResolve(intent: Intent): Boolean {
        // resolveActivity gives null when no activity matches the intent.
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun isInstalled(packageName: String): Boolean {
        val packageManager = context.packageManager
        // Loads the full list of installed applications on every call and scans it for an exact
        // package-name match.
        val applicationInfoList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        return applicationInfoList.any { it.packageName == packageName }
    }

    companion object
}
