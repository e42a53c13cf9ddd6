/*
 * Exercises SideMenuPresenter, and in one test the side menu of the running main screen, against a
 * RideHost. Its backend serves the configuration, sign-in providers, users and links. Remote
 * config defaults switch every menu item on. The tests then compare the ordered names of the view
 * calls the presenter makes, with debug-section entries filtered out. The presenter is built after
 * start has loaded the configuration and providers, and the host is shut down after each test.
 */
package app.di.sidemenu

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.support.IntentFactory
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.ProcessPhoenix
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.utils.AppRestarter
import io.dortatia.connect.utils.BuildTypeWrapper
import io.dortatia.connect.wallet.view.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AmountFormatter
import testing.RideHost
import testing.RideRecorder

/** The side menu: its items for a signed-out and a signed-in user, and the screen or page each opens. */
@RunWith(RobolectricTestRunner::class)
class SideMenuPresenterTest {

    /**
     * These are the remote config keys that gate the menu items; start sets each one to true as a
     * default.
     */
    private val menuSwitches = listOf("isSideMenuWalletEnabled", "isSideMenuServiceDisruptionsEnabled", "isSideMenuTicketsEnabled",
        "isSideMenuPaymentMethodsEnabled", "isSideMenuRideHistoryEnabled", "isSideMenuContactEnabled", "isSideMenuAboutUsEnabled",
        "isSideMenuQuestionsEnabled", "isSideMenuAccessibilityEnabled")
    private val view = RideRecorder()
    /**
     * Set by start or by a test itself, since each test chooses its own sign-in state.
     */
    private lateinit var host: RideHost

    @After
    fun stop() {
        host.shutdown()
    }

    /** The backend's configuration and sign-in providers loaded as the splash screen loads them; every menu item switched on. */
    private fun start(signedIn: Boolean, paymentProvider: Pair<String, String>) {
        host = RideHost(signedIn)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(menuSwitches.associateWith { true })
        host.backend.addPaymentProvider(paymentProvider.first, paymentProvider.second)
        // Both loads are awaited with first, so the presenter built afterwards reads a loaded
        // configuration.
        host.first(host.component.placesSource.requestConfiguration())
        host.first(host.component.placesSource.requestLoginProviders())
    }

    /** The side menu's presenter as SideMenuComponent builds it, initialized as the menu is inflated. */
    private fun menu() = with(host.component) {
        SideMenuPresenter(view.of<SideMenuView>(), routeStyle, IntentFactory(application), markerTheme, mainScreenViewState,
            AppRestarter(application), mainScreenRouterFactory, placesHistorySource, locationProvider, placesSource, userSessionSource,
            vehicleSource, permissionsHelper, BuildTypeWrapper(), mainScreenRouter, routeMapItemsSource, dataMapper)
    }.apply { initialize() }

    /** The view calls [action] leads to, the debug section's aside (it shows in debuggable builds only). */
    private fun calls(action: () -> Unit): List<String> {
        view.calls.clear()
        action()
        // host.settle(200) gives the asynchronous view calls time to arrive before the list is
        // read.
        host.settle(200)
        return view.calls.filterNot { it.contains(Regex("LeakCanary|DeveloperItems|StagingItems")) }
    }

    /** The one view call [action] leads to, once the backend has answered. */
    private fun opened(action: () -> Unit): String {
        view.calls.clear()
        action()
        host.await("the page") { view.calls.isNotEmpty() }
        // single fails if the action led to more than one view call.
        return view.calls.single()
    }

    @Test
    fun `from the start, the debug dialogs set the next start's server and splash, and the payments and wallet items open their screens`() {
        host = RideHost()
        host.backend.addPaymentProvider("tap", "native")
        val main = host.startApp()
        val environment = host.app.applicationComponent.provideEnvironmentProvider()
        val base = host.backend.baseUrl
        // Opens the side menu through the toolbar button, found by its content description.
        ArrayList<View>().also { main.findViewById<Toolbar>(R.id.toolbar)
            .findViewsWithText(it, main.getString(R.string.open_side_menu), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        host.settle(300)
        /** Types [text] into the dialog that [item] of the side menu opens, and presses [button]; whether the app restarted. */
        fun choose(item: Int, field: Int, text: String, button: Int): Boolean {
            main.findViewById<View>(item).performClick()
            ShadowDialog.getLatestDialog().apply { findViewById<EditText>(field).setText(text); findViewById<View>(button).performClick() }
            // A restart shows up as ProcessPhoenix being the next activity the application
            // started.
            return shadowOf(host.app).nextStartedActivity?.component?.className == ProcessPhoenix::class.java.name
        }

        // Saving text that is not a server URL does not restart the app.
        assertEquals(false, choose(R.id.serverTextView, R.id.customServerEditText, "no server", R.id.saveButton))
        // The production button ignores the field and restores the default base URL.
        assertEquals(true, choose(R.id.serverTextView, R.id.customServerEditText, "", R.id.productionTextView))
        assertEquals(main.getString(R.string.default_base_url), environment.getBaseUrl())
        // The spaces and the trailing slash are dropped, so the stored base URL equals base
        // exactly.
        assertEquals(true, choose(R.id.serverTextView, R.id.customServerEditText, " $base/ ", R.id.saveButton))
        assertEquals(true, choose(R.id.customSplashTextView, R.id.customSplashEditText, "$base/content/splash.json", R.id.saveCustomSplashButton))
        assertEquals(listOf(base, "$base/content/splash.json"), listOf(environment.getBaseUrl(), environment.getDebugSplashUrl()))

        main.findViewById<View>(R.id.paymentsItem).performClick()
        var payments: Intent? = null
        // The payment methods screen is awaited because it opens only after an answer arrives; the
        // wallet's activity is read at once.
        host.await("the payment methods") { payments = shadowOf(main).nextStartedActivity; payments != null }
        assertEquals(PaymentListScreenActivity::class.java.name, payments!!.component?.className)
        main.findViewById<View>(R.id.walletItem).performClick()
        val wallet = shadowOf(main).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component?.className)
        // The wallet receives the environment's publishable key as its TapKey extra.
        assertEquals(host.app.applicationComponent.provideEnvironment().tapPublishableKey, wallet.getStringExtra("TapKey"))
        // The main screen closes under the wallet, whose back and up open it again.
        assertTrue(main.isFinishing)
    }

    @Test
    fun `signed out the menu offers sign-in, signing in shows the account items, and logging out hides them again`() {
        start(signedIn = false, paymentProvider = "tap" to "native")
        lateinit var presenter: SideMenuPresenter
        // Signed out, initialize hides every account-bound item and the logout entry, and both the
        // account and payment-method clicks lead to the welcome screen.
        assertEquals(listOf("hideBookingsItem", "hidePaymentItem", "hideTicketsItem", "hideAuthItems", "setLogoutVisible false",
            "hideWalletItem"), calls { presenter = menu() })
        assertEquals(listOf("openWelcomeScreen", "openWelcomeScreen"), calls { presenter.onMyAccountClick(); presenter.onPaymentMethodsClick() })

        host.backend.addUser("ada@example.com", "secret1")
        val accounts = host.component.placesHistorySource
        // The native provider is selected before logging in; the presenter then makes these view
        // calls without being called itself.
        val signIn = calls {
            host.component.placesSource.selectNativeProvider()
            host.first(accounts.login(LoginRequest(UserLogin("ada@example.com", "secret1"))))
        }
        assertEquals(listOf("showSubscriptionPrompt", "setLogoutVisible true", "showWalletItem", "showServiceDisruptionsItem",
            "showSubscriptionEnabled", "showSubscriptionDetails"), signIn)
        assertEquals(listOf("openAccountScreen", "openPaymentMethods"), calls { presenter.onMyAccountClick(); presenter.onPaymentMethodsClick() })

        // The wait sits inside the block so that the welcome screen call is captured with the
        // hiding calls.
        val logout = calls { presenter.logout(); host.await("the welcome screen") { "openWelcomeScreen" in view.names() } }
        assertEquals(listOf("hideAuthItems", "hideWalletItem", "hideBookingsItem", "hideTicketsItem", "hidePaymentItem",
            "setLogoutVisible false", "openWelcomeScreen"), logout)
        // The user session reports signed out afterwards.
        assertEquals(false, host.component.locationProvider.isLoggedIn())
    }

    @Test
    fun `the content pages, the backend's links and the provider's account page open titled`() {
        start(signedIn = true, paymentProvider = "acme" to "web")
        host.backend.addLink("ticket_shop", deepLinkUrl = null, androidPackageName = "com.example.tickets")
        val menu = menu()
        val base = host.backend.baseUrl

        // The FAQ URL puts AmountFormatter's pages value between the content path and faq.
        val pages = AmountFormatter(host.app.resources).pages
        assertEquals(listOf("openPage ${R.string.questions} $base/content/v0/pages/$pages/faq"), calls { menu.openFaq() })

        // These pages need the backend's answer, so opened waits for the one view call.
        assertEquals("openPage ${R.string.accessibility} $base/content/links/accessibility", opened { menu.openAccessibility() })
        assertTrue(opened { menu.openTicketShop() }.startsWith("openActivity"))
        // The ticket shop link has no deep link URL, and the intent it opens names the package
        // given to addLink.
        assertTrue(view.last<Intent>("openActivity").toUri(0).contains("com.example.tickets"))
        // The account page belongs to the payment provider and is built from its name under
        // payments.
        assertEquals("showLink ${R.string.account} $base/payments/acme/account", opened { menu.openAccount() })
    }
}
