/*
 * Actions for the analytics permission screen: refresh, toggle, dismiss.
 */
package app.permissions

interface PermissionsActions {
    fun updatePermissionsView()
    fun onPermissionToggled(isEnabled: Boolean)
    fun dismissPermissions()
}
