/*
 * Builds an AuthRequestLauncher that is bound to the activity given at construction and to
 * whichever BackendConfigurationInteractor the caller passes.
 */
package app.backend

import android.app.Activity
import app.detail.di.BackendConfigurationInteractor
import login.AuthRequestLauncher

class BackendConfigurationFactory(
    private val activity: Activity,
) {
    fun createBackendConfiguration(
        backendConfigurationInteractor: BackendConfigurationInteractor,
    ): AuthRequestLauncher {
        return AuthRequestLauncher(activity, backendConfigurationInteractor)
    }
}
