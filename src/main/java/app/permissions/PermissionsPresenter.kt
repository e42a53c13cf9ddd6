/*
 * Connects the permission screen to the analytics consent store.
 */
package app.permissions

import analytics.consent.AnalyticsConsentStore
import app.common.callbacks.ProgressCallbacks

class PermissionsPresenter constructor(
    private val permissionsView: ProgressCallbacks,
    private val analyticsController: AnalyticsConsentStore
) : PermissionsActions {

    /**
     * The view shows the flag as stored, not any local state.
     */
    override fun updatePermissionsView() {
        permissionsView.showAnalyticsEnabled(analyticsController.isEnabled())
    }

    override fun onPermissionToggled(isEnabled: Boolean) {
        // Each toggle writes through to the store immediately, with no confirm step.
        if (isEnabled) {
            analyticsController.enable()
        } else {
            analyticsController.disable()
        }
    }

    override fun dismissPermissions() {
        permissionsView.onDismiss()
    }
}
