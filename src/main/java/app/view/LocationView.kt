/*
 * Callbacks a location screen receives for refresh, retry, settings, dialog, permission and
 * provider events.
 */
package app.view

import app.di.settings.BaseView

interface LocationView : BaseView {

    fun onRefresh()

    fun onRetry()

    fun onSettingsOpened()

    fun onDialogDismissed()

    fun onPermissionDenied()

    fun onPermissionGranted()

    fun onLocationDisabled()
}
