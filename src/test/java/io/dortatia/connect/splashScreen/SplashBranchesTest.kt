/*
 * Starts SplashScreenActivity against a local PassengerBackend and checks where the splash leads
 * under different backend answers and remote settings. Each test sets the backend's flags before
 * building the splash. It then waits with await for the next started screen or the latest showing
 * dialog; await turns the main looper and polls every 20 ms for up to 15 s. The backend starts
 * when the test instance is made and is registered with startHost before each test. After each
 * test the backend is shut down and the remote default shouldSkipLogin is set back to false, so no
 * test inherits another's setting.
 */
package io.dortatia.connect.splashScreen

import testing.startHost
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.PassengerBackend
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/** The splash screen's branches: a deprecated app, a failed configuration load, an external-auth backend, login optional. */
@RunWith(RobolectricTestRunner::class)
class SplashBranchesTest {

    /**
     * A var because one test replaces it with a new backend on the same port after shutting the
     * first one down; the After hook then shuts down whichever backend is current.
     */
    private var backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication

    @Before
    fun startHost() {
        startHost(backend)
    }

    @After
    fun stop() {
        backend.shutdown()
        // Undoes the default that the login-optional test turns on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("shouldSkipLogin" to false))
    }

    /**
     * Builds a splash from its own createIntent and runs it up to the resumed state.
     */
    private fun splash() = Robolectric.buildActivity(SplashScreenActivity::class.java, SplashScreenActivity.createIntent(app, null)).setup().get()

    /**
     * Returns the first non-null value of what, checked after each turn of the main looper. The 20
     * ms sleep lets answers from other threads reach the looper between checks. Throws
     * AssertionError when nothing comes within 15 s.
     */
    private fun <T : Any> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came within 15 s")
    }

    /**
     * Waits for any started screen and gives its class name; null if that intent names no
     * component.
     */
    private fun nextScreen(splash: SplashScreenActivity) = await { shadowOf(splash).nextStartedActivity }.component?.className

    /**
     * Waits until the latest dialog is an AlertDialog that is showing. Null, meaning no dialog
     * yet, keeps the wait going, and a dismissed dialog doesn't count.
     */
    private fun shownDialog() = await { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun `a deprecated app shows the backend's notice, goes no further and closes on its button`() {
        // Setting the notice makes the backend's deprecation check answer with this title and
        // message.
        backend.deprecationNotice = "Update required" to "This version of the app is no longer supported."
        val splash = splash()

        val notice = shownDialog()
        assertEquals("Update required", notice.text(R.id.titleTextView))
        assertEquals("This version of the app is no longer supported.", notice.text(R.id.messageTextView))
        // About a second of looper turns, time enough for the splash to move on if it were going
        // to; it must not.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40) }
        assertNull(shadowOf(splash).nextStartedActivity)

        // The notice's button finishes the splash.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `a notice that links to the app offers its download, which opens the app's store listing`() {
        backend.deprecationNotice = "Update required" to "Download the new version."
        // Naming an app package in the notice turns the button into a download of that package.
        backend.deprecationNoticeApp = "cgc.citylink"
        val splash = splash()

        val notice = shownDialog()
        assertEquals(app.getString(R.string.download), notice.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the end of the link is checked: the store listing query for this package.
        assertTrue(shadowOf(splash).nextStartedActivity.data.toString().endsWith("details?id=cgc.citylink"))
    }

    @Test
    fun `a configuration that fails to load is offered again, and goes on once the backend answers`() {
        // Kept so that the replacement backend comes up at the address the app already uses.
        val port = URI(backend.baseUrl).port
        // The backend answers nothing until the splash is up; then the deprecation check's answer waits for the main
        // thread, and the backend goes down before the configuration and the sign-in providers are asked for.
        val splash = synchronized(backend) { splash() }
        val deadline = System.currentTimeMillis() + 15_000
        // isIdle turns false once an answer is posted to the main thread. The loop only sleeps, up
        // to 15 s, and never turns the looper itself, so that answer stays queued while the
        // backend goes down.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < deadline) Thread.sleep(10)
        backend.shutdown()

        val dialog = shownDialog()
        assertEquals(app.getString(R.string.no_internet_error_title), dialog.text(R.id.titleTextView))
        assertEquals(app.getString(R.string.try_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        // start(port) returns the backend, so the field now holds the new one and the After hook
        // shuts it down.
        backend = PassengerBackend().start(port)
        // Try again repeats the failed load, which now succeeds and leads a signed-out user to the
        // welcome screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(WelcomeActivity::class.java.name, nextScreen(splash))
        // Once only: the load that failed doesn't open it a second time.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40) }
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun `a backend whose only sign-in is an external provider opens that provider's sign-in`() {
        // No native sign-in and a single identity provider.
        backend.nativeSignIn = false
        backend.addIdentityProvider("Acme ID")

        assertEquals(ExternalAuthActivity::class.java.name, nextScreen(splash()))
        // The provider's name is also handed to the error reporter.
        assertEquals("Acme ID", app.applicationComponent.provideErrorReporter().providerName)
    }

    @Test
    fun `with login optional, or skipped by the user before, a signed-out start reaches the main screen`() {
        // Remote default on: login is optional.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("shouldSkipLogin" to true))
        assertEquals(MainScreenActivity::class.java.name, nextScreen(splash()))

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("shouldSkipLogin" to false))
        // Login is required again, but the persister records that the user skipped it before.
        app.applicationComponent.provideUserAccountPersister().setHasSkippedLogin(true)
        assertEquals(MainScreenActivity::class.java.name, nextScreen(splash()))
    }
}
