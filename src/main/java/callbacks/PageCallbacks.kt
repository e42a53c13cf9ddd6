package callbacks

/**
 * The welcome screen as WelcomePresenter drives it: the sign-in options it shows and the screens it opens.
 */
interface PageCallbacks {
    /** Opens the main screen, without signing in. */
    fun onBack()

    /** Opens the email and password sign-in. */
    fun dismiss()

    /** Opens the native sign-up. */
    fun onFinish()

    /** Opens the sign-in through the selected external provider. */
    fun onRetry()

    /** Shows the native sign-in and sign-up buttons. */
    fun onClose()

    /** Shows the list of external providers. */
    fun onPageLoaded()

    /** Adds a button for the external provider of this name. */
    fun showMessage(providerName: String)
}
