package io.dortatia.connect.launcher

import testing.signInUser
import testing.startHost
import testing.nextStarted
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import cgc.citylink.R
import backend.PassengerBackend
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start as its host starts it: the launcher routes a fresh start to the splash screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = PassengerBackend().apply { start() }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `a signed-in user reaches the main screen`() {
        // The host starts before the provider is added and the user signs in.
        startHost(backend)
        // With a payment provider set up, the side menu's payment items are expected to be visible
        // below.
        backend.addPaymentProvider("tap", "native")
        val userId = signInUser(backend, "Ada", "Lovelace")

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The splash is built from the intent the launcher started, so it gets the launcher's
        // extras.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val toMain = nextStarted(splash)
        assertEquals(MainScreenActivity::class.java.name, toMain?.component?.className)

        // The main screen opens on the map with the trip planner over it.
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, toMain).setup().get()
        // Lets posted work run, so the views' visibility is final before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<android.view.View>(R.id.mapFeatureLayout).isShown)
        assertTrue(main.findViewById<android.view.View>(R.id.plannerLayout).isShown)
        // The side menu offers every item that the remote settings fetched at the splash switch on.
        val items = listOf(R.id.accountItem, R.id.rideItem, R.id.walletItem, R.id.voucherItem, R.id.promoCodeItem, R.id.freeCreditItem,
            R.id.subscriptionItem, R.id.ticketsItem, R.id.paymentsItem, R.id.serviceDisruptionsItem, R.id.questionsItem, R.id.aboutItem,
            R.id.accessibilityItem, R.id.contactItem, R.id.legalItem, R.id.permissionsItem, R.id.rateAppItem, R.id.logoutItem)
        // Maps hidden items to their resource names, so a failure lists them, e.g. ["walletItem"];
        // an empty list means all are visible.
        assertEquals(emptyList<String>(), items.filter { main.findViewById<android.view.View>(it).visibility != android.view.View.VISIBLE }
            .map(main.resources::getResourceEntryName))
        // The device's push token reached the backend, and ride updates have their channel before one arrives.
        assertNotNull(backend.pushToken(userId))
        // The channel exists even though no ride update has arrived.
        assertNotNull(main.getSystemService(android.app.NotificationManager::class.java).getNotificationChannel("RIDE_UPDATES"))
    }

    @Test
    fun `a signed-out start goes from the launcher through the splash to the welcome screen`() {
        // No user signs in, so the splash routes to the welcome screen.
        startHost(backend)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        val toSplash = shadowOf(launcher).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, toSplash.component?.className)

        // The splash loads the backend's configuration, its sign-in providers and the remote settings.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, toSplash).setup().get()
        // The splash itself starts the welcome screen once its loading is done.
        assertEquals(WelcomeActivity::class.java.name, nextStarted(splash)?.component?.className)
    }
}
