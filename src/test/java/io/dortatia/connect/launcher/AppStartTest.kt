package io.dortatia.connect.launcher

import android.app.Application
import androidx.preference.PreferenceManager
import backend.PassengerBackend
import com.google.firebase.provider.FirebaseInitProvider
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AndroidKeyStoreStandIn

/** The app's start as its host starts it: the launcher routes a fresh start to the splash screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = PassengerBackend().apply { start() }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `a fresh start goes from the launcher to the splash screen`() {
        val app = RuntimeEnvironment.getApplication() as Application
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "cgc.citylink.firebaseinitprovider")
        AndroidKeyStoreStandIn.install()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("custom_base_url", backend.baseUrl).commit()

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        val toSplash = shadowOf(launcher).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, toSplash.component?.className)

        // The splash loads the backend's configuration, its sign-in providers and the remote settings.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, toSplash).setup().get()
        assertEquals(WelcomeActivity::class.java.name, nextScreen(splash)?.component?.className)
    }

    private fun nextScreen(activity: android.app.Activity): android.content.Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
