/*
 * Presenter entry points for a contact screen: one refresh call and seven click handlers.
 */
package app.contact.presenter

interface ContactActions {

    fun onWebsiteClicked()

    fun onEmailClicked()

    fun onTermsClicked()

    fun onPhoneClicked()

    fun refreshContactDetails()

    fun onPrivacyClicked()

    fun onHelpCenterClicked()

    fun onSocialLinkClicked()
}
