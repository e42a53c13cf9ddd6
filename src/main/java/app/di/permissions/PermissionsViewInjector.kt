/*
 * Declares the injection point that fills a PermissionsActivity's dependencies.
 */
package app.di.permissions

import io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view.PermissionsActivity

interface PermissionsViewInjector {
    fun inject(permissionsActivity: PermissionsActivity)
}
