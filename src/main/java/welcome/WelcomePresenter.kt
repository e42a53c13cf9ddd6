/*
 * Maps welcome-screen actions onto backend provider selection, the session's skipped-login flag,
 * analytics and PageCallbacks navigation. Provider entries are pushed to the view once, from
 * onViewCreated. Every other method first records a choice and then calls a view callback.
 */
package welcome

import app.analytics.AnalyticsEvents
import app.detail.di.BackendConfigurationInteractor
import callbacks.PageCallbacks
import io.dortatia.connect.data.configuration.providers.isExternalAuthProvider
import io.dortatia.connect.data.configuration.providers.isNativeProvider
import login.UserSession

class WelcomePresenter(
        private val welcomeView: PageCallbacks,
        private val backendConfigurationInteractor: BackendConfigurationInteractor,
        private val userAccountPersisterHelper: UserSession,
        private val analyticsSender: AnalyticsEvents
) : WelcomeContract {

    override fun onViewCreated() {
        loadAuthProviders()
    }

    /**
     * Login and register both select the native provider; they differ only in calling dismiss
     * versus onFinish.
     */
    override fun onLoginClicked() {
        backendConfigurationInteractor.selectNativeProvider()
        welcomeView.dismiss()
    }

    /**
     * Guest access stores the skipped-login flag before going back and tracking the skip.
     */
    override fun onGuestContinued() {
        userAccountPersisterHelper.setHasSkippedLogin(true)
        welcomeView.onBack()
        analyticsSender.trackSkipLogin()
    }

    override fun onRegisterClicked() {
        backendConfigurationInteractor.selectNativeProvider()
        welcomeView.onFinish()
    }

    override fun onProviderSelected(providerName: String) {
        backendConfigurationInteractor.selectProvider(providerName)
        welcomeView.onRetry()
    }

    // Shows the native login and one entry per external auth provider.
    private fun loadAuthProviders() {
        backendConfigurationInteractor.enabledProviders
                .forEach {
                    // A provider that is neither native nor external is skipped; each native one
                    // calls onClose, so several native providers would call it repeatedly.
                    if (it.isNativeProvider()) {
                        welcomeView.onClose()
                    } else if (it.isExternalAuthProvider()) {
                        welcomeView.onPageLoaded()
                        welcomeView.showMessage(it.name)
                    }
                }
    }
}
