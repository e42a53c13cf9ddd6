package io.dortatia.connect.mainScreen.features.sidemenu.view

import android.content.Intent
import androidx.annotation.StringRes
import mainscreen.injection.MvpView

/**
 *  Interface for implementing the methods from the side menu view.
 */
interface SideMenuView : MvpView {
    /**
     *  Method used to show the server selection popup.
     *  @param currentServer The current server used.
     */
    fun showServerDialog(currentServer: String?)
    /**
     * Hides the same item that showServerItem() shows.
     */
    fun hideServerItem()

    /**
     *  Method used to dismiss the open popup.
     */
    fun dismissDialog()
    /**
     * Pairs with hideSubscriptionItem(), and the last call wins.
     */
    fun showSubscriptionItem()

    /**
     *  Method used to open the custom splash animation popup.
     *  @param currentSplash The current custom animation used.
     */
    fun showCustomSplashDialog(currentSplash: String?)

    /**
     *  Method used to open the wallet screen.
     */

    fun openWalletScreen()
    /**
     * Each hideItem* call sets one menu item to GONE and cannot be undone by its matching show*
     * call unless that call exists.
     */
    fun hideItemC()
    fun hideItemR()
    /**
     *  Method used to open account management screen.
     */
    fun openAccountManagementScreen()

    /**
     *  Method used to set the tap Parameters.
     */
    fun setTapParameters(buttonValues:String,tapKey:String,tapID:String,tapOperationMode:String ,termsAndConditionsUrl:String)
    /**
     * Both showItemW and showItemW2 make the same item visible in SideMenuLayout.
     */
    fun showItemW()
    fun showItemW2()
    fun hideSubscriptionItem()
    fun hideFreeCreditItem()

    /**
     *  Method used to open contact screen.
     */
    fun openContactScreen()
    fun hidePromoCodeItem()

    /**
     *  Method used to set the free credit item visibility.
     *  @param visible If value is true, the item will be visible or hidden otherwise.
     */
    fun setFreeCreditItemVisible(visible: Boolean)

    /**
     *  Method used to open the promo code screen.
     */
    fun openPromoCodeScreen()

    /**
     *  Method used to open the web view screen.
     *  @param screenId Key used to get the right layout or value.
     *  @param url The url of the web page.
     */
    fun openWebViewScreen(screenId: Int, url: String)

    /**
     *  Method used to set the promo code item visibility.
     *  @param visible If value is true, the item will be visible or hidden otherwise.
     */
    fun setPromoCodeItemVisible(visible: Boolean)
    /**
     * Takes the same arguments as openWebViewScreen() but opens a different screen.
     */
    fun openWebViewManagementScreen(screenId: Int, url: String)
    fun hideRideHistoryItem()
    /**
     * Reveals the debug block containing the environment items and the notification switch.
     */
    fun showSwitchItem()

    /**
     *  Method used to open an activity.
     *  @param intent Intent that will be used to open the right activity.
     */
    fun openActivity(intent: Intent)

    /**
     *  Method used to open the external auth method.
     */
    fun openExternalAuthScreen()
    /**
     * Like the other open* methods, this starts the screen without closing the current one.
     */
    fun openWelcomeScreen()
    fun showRideHistoryItem()

    /**
     *  Method used to set the log out item visibility.
     *  @param visible If value is true, the item will be visible or hidden otherwise.
     */
    fun setLogoutItemVisible(visible: Boolean)
    fun showServerItem()
    fun hideItemT()
    fun hideItemL()
    fun hideItemO()

    /**
     *  Method used to open the legal screen.
     */
    fun openLegalScreen()
    /**
     * In SideMenuLayout this starts the activity directly rather than through openActivity().
     */
    fun openVoucherScreen()

    /**
     *  Method used to open the free credit screen.
     */
    fun openFreeCreditScreen()

    /**
     *  Method used to set the notification switch.
     *  @param isChecked If value is true, the switch will be checked or unchecked otherwise.
     */
    fun setNotificationSwitch(isChecked: Boolean)
    fun hideItemF()

    /**
     *  Method used to open the permissions screen.
     */
    fun openPermissionsScreen()
    fun showItemL()

    // The members below are the names SideMenuPresenter calls.

    /**
     *  Opens the provider's web page, such as its account management page.
     *  @param titleRes The title of the page.
     *  @param url The url of the web page.
     */
    fun showLink(@StringRes titleRes: Int, url: String)

    /**
     *  Opens a web page of the app's content, such as the FAQ or a link's page.
     *  @param titleRes The title of the page.
     *  @param url The url of the web page.
     */
    fun openPage(@StringRes titleRes: Int, url: String)

    fun hideAccountItem()
    fun hideNotificationsItem()
    fun hideBookingsItem()
    fun hidePaymentItem()
    fun hideTicketsItem()
    fun hideRidesItem()

    /**
     * Hides the items that need a signed-in user; showSubscriptionPrompt() shows them again.
     */
    fun hideAuthItems()
    fun setLogoutVisible(visible: Boolean)
    fun hideWalletItem()
    fun hideSupportItem()
    fun hideAboutItem()
    fun hideHelpItem()
    fun hideLeakCanaryItem()

    /**
     *  Sets the visibility of the debug block.
     */
    fun setDeveloperItemsVisible(visible: Boolean)

    /**
     *  Sets the visibility of the server and custom splash items of the debug block.
     */
    fun setStagingItemsVisible(visible: Boolean)
    fun showLeakCanarySection()
    fun setLeakCanaryChecked(checked: Boolean)
    fun showSubscriptionPrompt()
    fun showWalletItem()
    fun showServiceDisruptionsItem()
    fun showSubscriptionEnabled()
    fun showSubscriptionDetails()

    /**
     *  Closes the server or custom splash popup.
     */
    fun hideEnvironmentDialog()

    /**
     *  Opens the legal screen: the legal item reaches the presenter as onMenuDismissed().
     */
    fun clearMenuState()

    /**
     *  Opens the server selection popup.
     *  @param environment The base url of the backend used now.
     */
    fun showEnvironment(environment: String)

    /**
     *  Opens the custom splash popup.
     *  @param environmentName The name of the backend used now.
     */
    fun showEnvironmentName(environmentName: String)

    /**
     *  Opens the account management screen, for providers without an account page of their own.
     */
    fun showSignInPrompt()

    fun openContactUs()

    /**
     *  Keeps the wallet values that showWalletDetails() passes to the wallet screen.
     */
    fun setWalletBalance(buttonValues: String, tapKey: String, tapID: String, tapOperationMode: String, termsAndConditionsUrl: String)
    fun showWalletDetails()

    /**
     *  Opens the promo code screen: the promo code item reaches the presenter as onPaymentMethodsClick().
     */
    fun openPaymentMethods()

    /**
     *  Opens the voucher screen: the voucher item reaches the presenter as onHelpClick().
     */
    fun openHelp()

    /**
     *  Opens the free credit screen: that item reaches the presenter as onMyAccountClick().
     */
    fun openAccountScreen()

    /**
     *  Opens the permissions screen: the permissions item reaches the presenter as closeMenu().
     */
    fun hideMenu()
}
