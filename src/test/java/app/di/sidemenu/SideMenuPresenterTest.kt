package app.di.sidemenu

import android.content.Intent
import app.support.IntentFactory
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView
import io.dortatia.connect.utils.AppRestarter
import io.dortatia.connect.utils.BuildTypeWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AmountFormatter
import testing.RideHost
import testing.RideRecorder

/** The side menu (job L22): its items for a signed-out and a signed-in user, and the screen or page each opens. */
@RunWith(RobolectricTestRunner::class)
class SideMenuPresenterTest {

    private val menuSwitches = listOf("isSideMenuWalletEnabled", "isSideMenuServiceDisruptionsEnabled", "isSideMenuTicketsEnabled",
        "isSideMenuPaymentMethodsEnabled", "isSideMenuRideHistoryEnabled", "isSideMenuContactEnabled", "isSideMenuAboutUsEnabled",
        "isSideMenuQuestionsEnabled", "isSideMenuAccessibilityEnabled")
    private val view = RideRecorder()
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
        host.settle(200)
        return view.calls.filterNot { it.contains(Regex("LeakCanary|DeveloperItems|StagingItems")) }
    }

    /** The one view call [action] leads to, once the backend has answered. */
    private fun opened(action: () -> Unit): String {
        view.calls.clear()
        action()
        host.await("the page") { view.calls.isNotEmpty() }
        return view.calls.single()
    }

    @Test
    fun `signed out the menu offers sign-in, signing in shows the account items, and logging out hides them again`() {
        start(signedIn = false, paymentProvider = "tap" to "native")
        lateinit var presenter: SideMenuPresenter
        assertEquals(listOf("hideBookingsItem", "hidePaymentItem", "hideTicketsItem", "hideAuthItems", "setLogoutVisible false",
            "hideWalletItem"), calls { presenter = menu() })
        assertEquals(listOf("openWelcomeScreen", "openWelcomeScreen"), calls { presenter.onMyAccountClick(); presenter.onPaymentMethodsClick() })

        host.backend.addUser("ada@example.com", "secret1")
        val accounts = host.component.placesHistorySource
        val signIn = calls {
            host.component.placesSource.selectNativeProvider()
            host.first(accounts.login(LoginRequest(UserLogin("ada@example.com", "secret1"))))
        }
        assertEquals(listOf("showSubscriptionPrompt", "setLogoutVisible true", "showWalletItem", "showServiceDisruptionsItem",
            "showSubscriptionEnabled", "showSubscriptionDetails"), signIn)
        assertEquals(listOf("openAccountScreen", "openPaymentMethods"), calls { presenter.onMyAccountClick(); presenter.onPaymentMethodsClick() })

        val logout = calls { presenter.logout(); host.await("the welcome screen") { "openWelcomeScreen" in view.names() } }
        assertEquals(listOf("hideAuthItems", "hideWalletItem", "hideBookingsItem", "hideTicketsItem", "hidePaymentItem",
            "setLogoutVisible false", "openWelcomeScreen"), logout)
        assertEquals(false, host.component.locationProvider.isLoggedIn())
    }

    @Test
    fun `the content pages, the backend's links and the provider's account page open titled`() {
        start(signedIn = true, paymentProvider = "acme" to "web")
        host.backend.addLink("ticket_shop", deepLinkUrl = null, androidPackageName = "com.example.tickets")
        val menu = menu()
        val base = host.backend.baseUrl

        val pages = AmountFormatter(host.app.resources).pages
        assertEquals(listOf("openPage ${R.string.questions} $base/content/v0/pages/$pages/faq"), calls { menu.openFaq() })

        assertEquals("openPage ${R.string.accessibility} $base/content/links/accessibility", opened { menu.openAccessibility() })
        assertTrue(opened { menu.openTicketShop() }.startsWith("openActivity"))
        assertTrue(view.last<Intent>("openActivity").toUri(0).contains("com.example.tickets"))
        assertEquals("showLink ${R.string.account} $base/payments/acme/account", opened { menu.openAccount() })
    }
}
