/*
 * Declares the welcome screen's user actions that a presenter must handle.
 */
package welcome

interface WelcomeContract {

    fun onViewCreated()

    fun onLoginClicked()

    fun onGuestContinued()

    fun onRegisterClicked()

    fun onProviderSelected(providerName: String)
}
