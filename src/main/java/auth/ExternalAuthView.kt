package auth

import app.account.view.AccountLoadingView

interface ExternalAuthView : AccountLoadingView {
    // should start the external authentication process and open the generated url
    fun startSignIn()

    // updates the button texts and the visible buttons of the screen
    fun refreshScreen()

    /**
     * The presenter uses the code only on the add-your-code step; on the terms step this just
     * advances the flow.
     */
    fun submitInvitationCode(invitationCode: String)

    // should start the external signup process and open the generated url
    fun startSignUp()

    // stores that the login was skipped and closes the screen
    fun acceptTerms()

    fun openTermsAndConditions()

    fun openPrivacyPolicy()
}
