/*
 * Drives a three-step external sign-in screen (welcome, terms and invitation code), with the
 * current step kept in currentStep. startSignIn and startSignUp store the final action in
 * pendingAction. proceedWithFlow then either moves to the terms or code step or runs that action
 * at once. Each step change plays a view transition and then calls updateButtons. The final action
 * opens a backend URL in the browser or in an in-app web view, depending on the backend
 * configuration.
 */
package auth

import android.content.res.Resources
import app.account.view.OAuthAccountPresenter
import app.analytics.AnalyticsEvents
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.support.ApiUrlBuilder
import cgc.citylink.R
import config.AppConfiguration
import authscreen.ExternalAuthScreen
import login.AuthRequestLauncher
import login.UserSession
import wl.RegistrationStep

class ExternalAuthPresenter(
    private val authView: ExternalAuthScreen,
    private val backendConfiguration: BackendConfigurationInteractor,
    private val userAccountPersister: UserSession,
    private val appConfiguration: AppConfiguration,
    private val resources: Resources,
    private val analytics: AnalyticsEvents,
    private val urlCreator: ApiUrlBuilder,
    oAuthActionPerformer: AuthRequestLauncher,
    errorMapper: ErrorMapper,
    dialogHelper: DialogPresenter,
) : OAuthAccountPresenter(
    baseUserAccountView = authView,
    oAuthHelper = oAuthActionPerformer,
    resources = resources,
    errorMapper = errorMapper,
    dialogHelper = dialogHelper,
),
    ExternalAuthView {
    /**
     * True after startSignUp and false after startSignIn; with it set, neither proceedWithFlow nor
     * submitInvitationCode ever leads to the code step.
     */
    private var signupFlow = false
    private var currentStep = RegistrationStep.EXTERNAL_AUTH

    /**
     * Defaults to a no-op and is replaced on each start, so the last start decides what finishing
     * the flow does.
     */
    private var pendingAction: () -> Unit = {}

    /**
     * Both flags read the backend configuration on every access, so a changed configuration
     * affects the next step decision.
     */
    private val isReturningUser: Boolean
        get() = backendConfiguration.requiresInvitationCode

    private val showsTermsStep: Boolean
        get() = !backendConfiguration.displaysPassengerLegalDocuments

    /**
     * The paired go-to methods differ only in which view transition they play; each sets
     * currentStep before updateButtons reads it.
     */
    private fun goToAddYourCode() {
        authView.showCodeFormFromWelcome()
        currentStep = RegistrationStep.ADD_YOUR_CODE
        updateButtons()
    }

    private fun goToAddYourCodeFromTerms() {
        authView.showCodeFormFromTerms()
        currentStep = RegistrationStep.ADD_YOUR_CODE
        updateButtons()
    }

    private fun goToTerms() {
        authView.showTermsFormFromWelcome()
        currentStep = RegistrationStep.TERMS
        updateButtons()
    }

    private fun goToTermsFromAddCode() {
        authView.returnToTermsFromCode()
        currentStep = RegistrationStep.TERMS
        updateButtons()
    }

    private fun goToExternalAuth() {
        authView.returnToWelcomeFromTerms()
        currentStep = RegistrationStep.EXTERNAL_AUTH
        updateButtons()
    }

    private fun goToExternalAuthFromAddCode() {
        authView.returnToWelcomeFromCode()
        currentStep = RegistrationStep.EXTERNAL_AUTH
        updateButtons()
    }

    private fun updateButtons() {
        val step = currentStep

        when {
            // Example: with shouldSkipLogin true, skip is shown on EXTERNAL_AUTH and hidden on
            // TERMS or ADD_YOUR_CODE; with it false, skip is always hidden.
            appConfiguration.shouldSkipLogin && step !in listOf(RegistrationStep.TERMS, RegistrationStep.ADD_YOUR_CODE) -> authView.showSkipButton()
            else -> authView.hideSkipButton()
        }

        when (step) {
            // Back appears only on the two inner steps, which onClose maps to their previous step.
            RegistrationStep.TERMS, RegistrationStep.ADD_YOUR_CODE -> authView.showBackButton()
            else -> authView.hideBackButton()
        }
    }

    private fun onSignInSuccess() {
        // Clears any invitation code stored by submitInvitationCode before opening the login URL;
        // a null loginUrl opens nothing.
        backendConfiguration.returnUrl = ""
        backendConfiguration.loginUrl?.let { handleToken(it) }
    }

    private fun handleToken(token: String) {
        // The provider check wins when both flags are set; with neither set, the URL is not
        // opened.
        when {
            backendConfiguration.isOAuthProvider -> openPageInBrowser(token)
            backendConfiguration.isOAuthImplicitWebView -> authView.openAuthWebView(token)
        }
    }

    /**
     * Prefers the registration URL and falls back to the login URL; with both null, nothing
     * happens.
     */
    private fun handleStoredAccount() {
        (backendConfiguration.registrationUrl ?: backendConfiguration.loginUrl)?.let { handleToken(it) }
    }

    private fun updateTitles() {
        // The pair is (register button text, login button text); only null skips
        // setRegisterButtonText, so the empty subtitle of the last case is still passed.
        val (subtitle: String?, title: String) = when {
            // An empty registrationUrl falls through to the next case.
            !backendConfiguration.registrationUrl.isNullOrEmpty() -> {
                authView.showRegisterButton()
                resources.getString(R.string.signup) to resources.getString(R.string.login)
            }
            backendConfiguration.requiresInvitationCode -> {
                authView.showRegisterButton()
                resources.getString(R.string.new_user) to
                    resources.getString(R.string.used_app_before, resources.getString(R.string.app_name))
            }
            else -> "" to resources.getString(R.string.login_signup)
        }
        authView.setLoginButtonText(title)
        subtitle?.let { authView.setRegisterButtonText(it) }
    }

    private fun proceedWithFlow() {
        // The terms step takes precedence. Example: with no terms step, requiresInvitationCode
        // true and sign-in, the flow goes to the code step, while sign-up runs pendingAction right
        // away.
        if (showsTermsStep) {
            goToTerms()
        } else if (isReturningUser && !signupFlow) {
            goToAddYourCode()
        } else {
            pendingAction()
        }
    }

    override fun startSignIn() {
        pendingAction = { handleStoredAccount() }
        signupFlow = false
        proceedWithFlow()
    }

    override fun refreshScreen() {
        updateTitles()
        updateButtons()
        authView.setWelcomeDescription(backendConfiguration.providerDisclaimer)
    }

    /**
     * Back from the code step returns to terms only while showsTermsStep is true.
     */
    override fun onClose() {
        when (currentStep) {
            RegistrationStep.ADD_YOUR_CODE -> {
                if (showsTermsStep) {
                    goToTermsFromAddCode()
                } else {
                    goToExternalAuthFromAddCode()
                }
            }
            RegistrationStep.TERMS -> {
                goToExternalAuth()
            }
            else -> super.onClose()
        }
    }

    override fun submitInvitationCode(invitationCode: String) {
        when (currentStep) {
            RegistrationStep.TERMS -> {
                // Repeats proceedWithFlow's decision without the terms check; the invitationCode
                // argument is ignored on this step.
                if (!isReturningUser || signupFlow) {
                    pendingAction()
                } else {
                    goToAddYourCodeFromTerms()
                }
            }
            RegistrationStep.ADD_YOUR_CODE -> {
                // Stored on the shared configuration, where onSignInSuccess clears it again.
                backendConfiguration.returnUrl = invitationCode
                handleStoredAccount()
            }
            else -> {}
        }
    }

    override fun startSignUp() {
        pendingAction = { onSignInSuccess() }
        signupFlow = true
        proceedWithFlow()
    }

    override fun acceptTerms() {
        // Records the skipped login, closes the screen through the view, then logs the skip event.
        userAccountPersister.setHasSkippedLogin(true)
        authView.onCancel()
        analytics.trackSkipLogin()
    }

    override fun openTermsAndConditions() {
        // Both links build a content URL from a fixed key, "terms" here and "privacy" below, and
        // open it under the matching title string.
        authView.openWebPage(R.string.terms_and_conditions, urlCreator.getContentUrl("terms"))
    }

    override fun openPrivacyPolicy() {
        authView.openWebPage(R.string.privacy_policy, urlCreator.getContentUrl("privacy"))
    }
}
