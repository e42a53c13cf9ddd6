/*
 * Drives the side menu by deciding which items the SideMenuView shows and by opening pages, links
 * and screens when items are clicked. It also handles debug-only environment and LeakCanary
 * settings. initialize must run first: it hides items based on configuration and login state,
 * subscribes to the login and logout streams that later show or hide those items, and fills
 * walletAmount. Provider links, content links and logout run on IoScheduler and are observed on
 * MainThreadScheduler, with a progress dialog shown while they run. Every subscription goes to the
 * base presenter's disposable tracking, and failures go through errorMapper and processError with
 * a retry that repeats the same call.
 */
package app.di.sidemenu

import app.analytics.AnalyticsEvents
import androidx.annotation.StringRes
import app.connect.api.ConnectService
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.di.settings.BaseMainScreenPresenter
import app.errors.ErrorMapper
import app.header.di.PaymentRepository
import app.support.ApiUrlBuilder
import app.support.IntentFactory
import app.support.LeakCanaryPreferences
import account.network.UserAccountInteractor
import cgc.citylink.R
import config.AppConfiguration
import config.DataDependency
import io.dortatia.connect.data.links.Link
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView
import io.dortatia.connect.utils.AppRestarter
import io.dortatia.connect.utils.BuildTypeWrapper
import login.UserSession
import mainscreen.MainScreenView
import background.IoScheduler
import mainthread.MainThreadScheduler

/**
 * The view, router and dialog helper are also passed to BaseMainScreenPresenter, which owns error
 * processing and disposable tracking.
 */
class SideMenuPresenter(
    private val sideMenuView: SideMenuView,
    private val urlCreatorHelper: ApiUrlBuilder,
    private val intentHelper: IntentFactory,
    private val appConfiguration: AppConfiguration,
    private val leakCanaryHelper: LeakCanaryPreferences,
    private val processPhoenixWrapper: AppRestarter,
    private val environmentProvider: DataDependency,
    private val userAccountInteractor: UserAccountInteractor,
    private val userAccountPersisterHelper: UserSession,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val paymentsInteractor: PaymentRepository,
    private val errorMapper: ErrorMapper,
    private val connectApi: ConnectService,
    private val buildTypeWrapper: BuildTypeWrapper,
    private val mainScreenRouter: MainScreenView,
    private val analyticsSender: AnalyticsEvents,
    private val dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(sideMenuView, mainScreenRouter, dialogHelper), SideMenuActions {


    /**
     * Set only in initialize; showWalletBalance reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var walletAmount: String

    override fun onStartState() {}

    /**
     * Back presses are forwarded to the main screen router rather than handled by the menu itself.
     */
    override fun onBackPressed() {
        mainScreenRouter.requestPaymentAction()
    }

    /**
     * This method only hides items and never shows them; subscribeToUser re-shows the
     * login-dependent ones when a login arrives. For example, with the wallet enabled but
     * hasTapPayment false, the wallet item is hidden even for a logged-in user.
     */
    private fun updateMenuVisibility() {
        if (appConfiguration.isLoginDisabled) {
            sideMenuView.hideAccountItem()
        }
        if (!appConfiguration.isSideMenuAccessibilityEnabled) {
            sideMenuView.hideNotificationsItem()
        }
        if (!appConfiguration.isSideMenuServiceDisruptionsEnabled || !userAccountPersisterHelper.isLoggedIn()) {
            sideMenuView.hideBookingsItem()
        }
        if (!appConfiguration.isSideMenuPaymentMethodsEnabled || !userAccountPersisterHelper.isLoggedIn()) {
            sideMenuView.hidePaymentItem()
        }
        if (!appConfiguration.isSideMenuTicketsEnabled || !userAccountPersisterHelper.isLoggedIn()) {
            sideMenuView.hideTicketsItem()
        }
        if (!appConfiguration.isSideMenuRideHistoryEnabled) {
            sideMenuView.hideRidesItem()
        }

        // Auth items and the logout entry need both a logged-in user and the native flow; missing
        // either hides them.
        if (!userAccountPersisterHelper.isLoggedIn() || !backendConfigurationInteractor.usesNativeFlow) {
            sideMenuView.hideAuthItems()
            sideMenuView.setLogoutVisible(false)
        }

        if (!appConfiguration.isSideMenuWalletEnabled || !userAccountPersisterHelper.isLoggedIn() || !backendConfigurationInteractor.hasTapPayment) {
            sideMenuView.hideWalletItem()
        }

        if (!appConfiguration.isSideMenuContactEnabled) {
            sideMenuView.hideSupportItem()
        }
        if (!appConfiguration.isSideMenuAboutUsEnabled) {
            sideMenuView.hideAboutItem()
        }
        if (!appConfiguration.isSideMenuQuestionsEnabled) {
            sideMenuView.hideHelpItem()
        }
        // Outside debug builds the LeakCanary, developer and staging items are all hidden.
        if (!buildTypeWrapper.isDebugBuild()) {
            sideMenuView.hideLeakCanaryItem()
        }

        if (!buildTypeWrapper.isDebugBuild()) {
            sideMenuView.setDeveloperItemsVisible(false)
            sideMenuView.setStagingItemsVisible(false)
        }
    }

    /**
     * Works only when paymentProviderName is non-null; otherwise no dialog is shown and no
     * disposable is added. On success it opens the provider's account-management link titled
     * R.string.account. On failure the error is mapped, and the retry runs this method again from
     * the start.
     */
    private fun openAccountManagement() {

        val token = backendConfigurationInteractor.paymentProviderName
        val disposable = if (token != null) {
            dialogHelper.showCustomDialog()
            paymentsInteractor
                .fetchProviderLinks(token)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe({
                    dialogHelper.dismissDefaultDialog()
                    sideMenuView.showLink(R.string.account, it.links.accountManagement)
                }, {
                    dialogHelper.dismissDefaultDialog()
                    val errorViewModel = errorMapper.mapThrowable(it)
                    processError(errorViewModel) { openAccountManagement() }
                })
        } else {
            null
        }
        disposable?.let {
            addDisposable(disposable)
        }
    }

    /**
     * A single external auth provider goes straight to its screen; any other setup shows the
     * welcome screen.
     */
    private fun openAuthOrWelcomeScreen() {
        if (backendConfigurationInteractor.hasSingleExternalAuthProvider) {
            sideMenuView.openExternalAuthScreen()
        } else {
            sideMenuView.openWelcomeScreen()
        }
    }

    /**
     * Resolves a link key through connectApi and opens the result with openLink. The retry repeats
     * the call with the same key and title, for example "ticket_shop" with R.string.tickets from
     * openTicketShop.
     */
    private fun requestLink(link: String, @StringRes titleRes: Int) {
        dialogHelper.showCustomDialog()
        val disposable = connectApi
            .getLink(link)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
                openLink(it.link, titleRes)
            }, {
                dialogHelper.dismissDefaultDialog()
                val errorViewModel = errorMapper.mapThrowable(it)
                processError(errorViewModel) { requestLink(link, titleRes) }
            })
        addDisposable(disposable)
    }


    private fun restartApp() {
        processPhoenixWrapper.restartApp()
    }

    /**
     * A null URL yields false without consulting environmentProvider.
     */
    private fun isValidCustomUrl(customUrl: String?) =
        customUrl?.run { environmentProvider.isValidUrl(customUrl) } ?: false

    private fun isDevEnvironment() = environmentProvider.isDev()

    private fun isProductionEnvironment() = environmentProvider.isProduction()

    private fun isStagingEnvironment() = environmentProvider.isStaging()

    /**
     * Each login emission re-shows the items that updateMenuVisibility hid for logged-out users,
     * still gated by the same configuration flags. Only observeOn is applied, so the upstream
     * stream keeps its own threading.
     */
    private fun subscribeToUser() {
        val disposable = userAccountInteractor
            .observeLoginUpdates()
            .observeOn(MainThreadScheduler.get())
            .subscribe {
                if (backendConfigurationInteractor.usesNativeFlow) {
                    sideMenuView.showSubscriptionPrompt()
                    sideMenuView.setLogoutVisible(true)
                }
                if (appConfiguration.isSideMenuWalletEnabled && backendConfigurationInteractor.hasTapPayment) {
                    sideMenuView.showWalletItem()
                }
                if (buildTypeWrapper.isDebugBuild()) {
                    sideMenuView.setDeveloperItemsVisible(true)
                    sideMenuView.setStagingItemsVisible(true)
                }
                // When disruptions are disabled, the bookings item is hidden again on every login.
                if (appConfiguration.isSideMenuServiceDisruptionsEnabled) {
                    sideMenuView.showServiceDisruptionsItem()
                } else {
                    sideMenuView.hideBookingsItem()
                }
                if (appConfiguration.isSideMenuTicketsEnabled) {
                    sideMenuView.showSubscriptionEnabled()
                }
                println("Subscription: " + appConfiguration.isSideMenuPaymentMethodsEnabled)
                if (appConfiguration.isSideMenuPaymentMethodsEnabled) {
                    sideMenuView.showSubscriptionDetails()
                }
            }
        addDisposable(disposable)
    }

    /**
     * Hides the same login-dependent items that updateMenuVisibility hides for a logged-out user,
     * returning the menu to that state.
     */
    private fun subscribeToLogout() {
        val disposable = userAccountInteractor
            .observeLogout()
            .observeOn(MainThreadScheduler.get())
            .subscribe {
                sideMenuView.hideAuthItems()
                sideMenuView.hideWalletItem()
                sideMenuView.hideBookingsItem()
                sideMenuView.hideTicketsItem()
                sideMenuView.hidePaymentItem()
                sideMenuView.setLogoutVisible(false)
            }
        addDisposable(disposable)
    }

    private fun applyEnvironmentChoice(environmentChoice: Int, customBaseUrl: String) {
        // Only the check belonging to the clicked view runs; a successful switch restarts the app
        with(environmentChoice) {
            // The when has no else branch, so a click whose check fails, such as saveButton with
            // an invalid URL, leaves the dialog open and the app running. Because && binds tighter
            // than ||, each view ID is paired with its own check.
            when {
                this == R.id.devTextView && isDevEnvironment()
                        || this == R.id.productionTextView && isProductionEnvironment()
                        || this == R.id.stagingTextView && isStagingEnvironment()
                        || this == R.id.saveButton && isValidCustomUrl(customBaseUrl) -> {
                    sideMenuView.hideEnvironmentDialog()
                    restartApp()
                }
            }
        }
    }

    /**
     * A package name takes precedence over the deep link; if both are null, nothing opens.
     */
    private fun openLink(link: Link, @StringRes titleRes: Int) {
        if (link.androidPackageName != null) {
            val intent = intentHelper.createLinkIntent(link)
            sideMenuView.openActivity(intent)
        } else {
            link.androidDeepLinkUrl?.let {
                sideMenuView.openPage(titleRes, it)
            }
        }
    }

    private fun openLoginScreen() {
        openAuthOrWelcomeScreen()
    }

    /**
     * Order matters: visibility is set from the current state before the login and logout streams
     * can change it, and walletAmount is filled last.
     */
    override fun initialize() {
        if (buildTypeWrapper.isDebugBuild()) {
            sideMenuView.showLeakCanarySection()
            sideMenuView.setLeakCanaryChecked(leakCanaryHelper.isLeakCanaryEnabled)
        }

        // LeakCanary's checked state is read from leakCanaryHelper only in debug builds, where its
        // section is shown.
        updateMenuVisibility()
        subscribeToUser()
        subscribeToLogout()
        walletAmount = appConfiguration.walletAmount
    }

    override fun onMenuDismissed() {
        sideMenuView.clearMenuState()
    }

    override fun showEnvironment() {
        sideMenuView.showEnvironment(environmentProvider.getEnvironment())
    }

    override fun showEnvironmentName() {
        sideMenuView.showEnvironmentName(environmentProvider.getEnvironmentName())
    }

    /**
     * FAQ and About pages are built locally from content keys, unlike the link keys that
     * requestLink resolves over the network.
     */
    override fun openFaq() {
        val url = urlCreatorHelper.getContentUrl("faq")
        sideMenuView.openPage(R.string.questions, url)
    }

    override fun openAbout() {
        val url = urlCreatorHelper.getContentUrl("about")
        sideMenuView.openPage(R.string.about, url)
    }

    /**
     * Analytics are tracked in both branches, even when openAccountManagement opens nothing
     * because the provider name is null.
     */
    override fun openAccount() {
        if (backendConfigurationInteractor.hasAccountManagementLink) {
            openAccountManagement()
        } else {
            sideMenuView.showSignInPrompt()
        }
        analyticsSender.trackOpenAccountMenu()
    }

    override fun onContactUsClick() {
        sideMenuView.openContactUs()
    }

    /**
     * Passes the amount cached in initialize together with the tap payment configuration, then
     * shows the wallet details.
     */
    override fun showWalletBalance() {
        sideMenuView.setWalletBalance(walletAmount,
            appConfiguration.tapPublishableKey,
            appConfiguration.tapPublishPackageId,
            appConfiguration.tapOperationMode,
            appConfiguration.termsAndConditionsUrl
        )
        sideMenuView.showWalletDetails()
    }

    override fun handleEnvironmentSelected(environmentChoice: Int, customBaseUrl: String) {
        applyEnvironmentChoice(environmentChoice, customBaseUrl)
    }

    /**
     * Stores the URL directly and then restarts; this path does not call isValidCustomUrl.
     */
    override fun setCustomUrl(customUrl: String) {
        environmentProvider.setCustomUrl(customUrl)
        sideMenuView.hideEnvironmentDialog()
        restartApp()
    }

    override fun onLeakCanaryToggled(checked: Boolean) {
        // Restarts only when the preference setter reports true.
        if (leakCanaryHelper.setLeakCanaryEnabled(checked)) {
            restartApp()
        }
    }

    override fun openAccessibility() {
        requestLink("accessibility", R.string.accessibility)
    }

    /**
     * Logged-out users are sent to sign in instead, and that redirect is tracked as a login from
     * the side menu.
     */
    override fun onPaymentMethodsClick() {
        if (userAccountPersisterHelper.isLoggedIn()) {
            sideMenuView.openPaymentMethods()
        } else {
            openAuthOrWelcomeScreen()
            analyticsSender.trackLoginFromSideMenu()
        }
    }

    override fun onHelpClick() {
        sideMenuView.openHelp()
    }

    override fun openTicketShop() {
        requestLink("ticket_shop", R.string.tickets)
    }

    /**
     * Uses the same logged-out redirect and tracking as onPaymentMethodsClick.
     */
    override fun onMyAccountClick() {
        if (userAccountPersisterHelper.isLoggedIn()) {
            sideMenuView.openAccountScreen()
        } else {
            openAuthOrWelcomeScreen()
            analyticsSender.trackLoginFromSideMenu()
        }
    }

    /**
     * If the remote logout fails, the session is cleared locally instead; both outcomes end on the
     * login screen.
     */
    override fun logout() {
        val disposable = userAccountInteractor.logout()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribe({
                openLoginScreen()
            }, {
                userAccountInteractor.logoutLocally()
                openLoginScreen()
            })
        disposable.addToDisposables()
    }

    override fun openServiceDisruptions() {
        requestLink("service_disruptions", R.string.service_disruptions)
    }

    override fun openAppPage() {
        // Builds a store intent for the app's fixed package id.
        val intent = intentHelper.createMarketIntent("cgc.citylink")
        sideMenuView.openActivity(intent)
    }

    override fun closeMenu() {
        sideMenuView.hideMenu()
    }
}
