/*
 * Declares every side-menu action that a view can call on its presenter: setup, opening pages and
 * screens, switching environments, toggling LeakCanary, logging out and handling dismissal or back
 * presses.
 */
package app.di.sidemenu

interface SideMenuActions {
    fun initialize()
    fun showEnvironment()
    fun showEnvironmentName()
    fun openFaq()
    fun openAbout()
    fun openAccount()
    fun showWalletBalance()
    fun handleEnvironmentSelected(environmentChoice: Int, customBaseUrl: String)
    fun setCustomUrl(customUrl: String)
    fun onLeakCanaryToggled(checked: Boolean)
    fun openAccessibility()
    fun logout()
    fun openServiceDisruptions()
    fun openTicketShop()
    fun openAppPage()
    fun closeMenu()
    fun onMyAccountClick()
    fun onPaymentMethodsClick()
    fun onHelpClick()
    fun onContactUsClick()
    fun onMenuDismissed()
    fun onBackPressed()
}
