/*
 * Defines what the presenter can ask of the external sign-in screen. Every form change is its own
 * method, named for both the form left and the form reached, so the call itself states which way
 * the move goes.
 */
package authscreen

import app.account.ui.LoadingControl

/**
 * The external sign-in screen as its presenter drives it: the welcome form with the sign-in and sign-up buttons, the
 * terms form and the invitation code form, and the pages it opens.
 */
interface ExternalAuthScreen : LoadingControl {
    fun setWelcomeDescription(text: String?)
    /**
     * Show and hide come as separate methods, so the caller chooses the visibility state each
     * time.
     */
    fun showSkipButton()
    fun hideSkipButton()
    fun showBackButton()
    fun hideBackButton()
    fun showRegisterButton()
    fun setLoginButtonText(loginButtonText: String)
    fun setRegisterButtonText(registerButtonText: String)
    fun showTermsFormFromWelcome()
    fun showCodeFormFromWelcome()
    fun showCodeFormFromTerms()
    fun returnToTermsFromCode()
    fun returnToWelcomeFromTerms()
    fun returnToWelcomeFromCode()

    /** Leaves for the main screen. */
    fun onCancel()

    /** Opens the provider's page in the app, for providers that sign in through a web view. */
    fun openAuthWebView(url: String)
    fun openWebPage(titleId: Int, url: String)
}
