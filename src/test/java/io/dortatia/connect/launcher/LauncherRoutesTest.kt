/*
 * Tests the launcher's routing with a host started without a backend, reading only the class of
 * the first activity each launch starts. A pending voice-call flag wins and is cleared, so the
 * next launch falls back to the splash screen. A main screen whose lifecycle is at least created,
 * reported through the app's main-screen lifecycle wrapper, then draws launches to it. The steps
 * run in this order because each one depends on the state the previous one left.
 */
package io.dortatia.connect.launcher

import testing.startHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.voiceCall.view.VoiceCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where a launch goes: a pending driver call first, then a live main screen, else the splash screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherRoutesTest {

    private val app = RuntimeEnvironment.getApplication() as ConnectApplication

    @Before
    fun startHost() {
        startHost(null)
    }

    /**
     * Each call builds a new launcher and returns the class of the first activity it started, or
     * null if it started none.
     */
    private fun launch() = shadowOf(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())
        .nextStartedActivity.component?.className

    @Test
    fun `a launch opens the pending call, then the live main screen, else the splash screen`() {
        val preferences = app.applicationComponent.provideSharedPreferences()
        // `commit` writes at once, so the launcher sees the flag.
        preferences.edit().putBoolean("shouldOpenVoiceCallActivity", true).commit()
        assertEquals(VoiceCallActivity::class.java.name, launch())
        // The launcher clears the flag, so the call opens only once.
        assertFalse(preferences.contains("shouldOpenVoiceCallActivity"))

        // No flag and no live main screen: the splash screen.
        assertEquals(SplashScreenActivity::class.java.name, launch())

        val mainScreen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        app.applicationComponent.provideMainScreenLifecycleWrapper().observe(mainScreen.registry)
        // Moving the observed lifecycle to CREATED makes the main screen live for the launcher.
        mainScreen.registry.currentState = Lifecycle.State.CREATED
        assertEquals(MainScreenActivity::class.java.name, launch())
    }
}
