/*
 * Gives the app's version name and its store web URL, both read from the running application's
 * package.
 */
package app.support

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

/** Common app details. */
class AppInfo(private val application: Application) {

    /**
     * Set once at construction through the getter below, so a package lookup failure surfaces when
     * this object is created.
     */
    val versionName: String = packageInfo.versionName

    /**
     * Has no backing field, so each access asks the package manager again. A missing package
     * becomes an unchecked RuntimeException.
     */
    private val packageInfo: PackageInfo
        get() = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }

    fun getPlayStoreUrl(): String = Uri.parse("https://play.google.com/store/apps/details?id=${application.packageName}").toString()
}
