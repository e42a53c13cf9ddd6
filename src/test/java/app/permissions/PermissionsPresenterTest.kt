/*
 * Builds a fresh PermissionsPresenter over SharedPreferencesAnalyticsConsent each time the screen
 * opens. All of them share one preferences file, which shows that a toggle is written to storage
 * and read back by the next screen. Each reopen gets a new recording screen, so its switch list
 * holds only what that one open showed.
 */
package app.permissions

import analytics.consent.SharedPreferencesAnalyticsConsent
import app.common.callbacks.ProgressCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigProvider
import testing.BackendServices

/** The permissions screen: the analytics consent the user toggles is kept, and the switch shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionsPresenterTest {

    private class Screen : ProgressCallbacks {
        /**
         * Every showAnalyticsEnabled call is appended, so a list with exactly one value shows that
         * the view was updated once per open.
         */
        val switchStates = mutableListOf<Boolean>()
        var dismissed = false
        override fun showAnalyticsEnabled(enabled: Boolean) { switchStates += enabled }
        override fun onDismiss() { dismissed = true }
    }

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0)
    private val tracker = BackendServices("http://127.0.0.1:1").analyticsTracker

    /** A screen and presenter as the permissions screen gets them, over the same stored consent. */
    private fun open(): Pair<Screen, PermissionsPresenter> {
        val consent = SharedPreferencesAnalyticsConsent(preferences, tracker,
            RemoteConfigProvider(FirebaseRemoteConfig.getInstance(), tracker))
        return Screen().let { it to PermissionsPresenter(it, consent) }
    }

    @Test
    fun `consent toggles are kept and shown the next time the screen opens`() {
        val (first, presenter) = open()
        presenter.updatePermissionsView()
        // With nothing stored yet, the switch starts off.
        assertEquals(listOf(false), first.switchStates)

        presenter.onPermissionToggled(true)
        // The toggle writes the ANALYTICS key at once, before any new screen is opened.
        assertTrue(preferences.getBoolean("ANALYTICS", false))
        val (second, reopened) = open()
        reopened.updatePermissionsView()
        assertEquals(listOf(true), second.switchStates)

        reopened.onPermissionToggled(false)
        assertFalse(preferences.getBoolean("ANALYTICS", true))
        val (third, again) = open()
        again.updatePermissionsView()
        assertEquals(listOf(false), third.switchStates)

        again.dismissPermissions()
        assertTrue(third.dismissed)
    }
}
