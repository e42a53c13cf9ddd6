/*
 * Provides DialogPresenter objects tied to the one Activity passed when the module is built. The
 * other five dependencies come from the graph at each call.
 */
package auth

import android.app.Activity
import android.content.res.Resources
import account.network.UserAccountInteractor
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.support.IntentFactory
import config.AppConfiguration
import dagger.Module
import dagger.Provides

/**
 * Activity-scoped module: gives each screen a DialogPresenter bound to its own activity.
 */
@Module
class AuthModule(private val activity: Activity) {

    /**
     * Has no scope annotation here, so every call builds a new DialogPresenter, always with the
     * module's activity as its first argument.
     */
    @Provides
    fun provideDialogPresenter(
        intentFactory: IntentFactory,
        backendConfigurationInteractor: BackendConfigurationInteractor,
        userAccountInteractor: UserAccountInteractor,
        resources: Resources,
        appConfiguration: AppConfiguration
    ): DialogPresenter = DialogPresenter(
        activity,
        intentFactory,
        backendConfigurationInteractor,
        userAccountInteractor,
        resources,
        appConfiguration
    )
}
