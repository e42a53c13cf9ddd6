/*
 * Gives FirebaseRemoteConfig the contact settings as defaults while the host is built, opens
 * ContactActivity and checks the four texts it shows. While no app handles an entry, clicking it
 * starts nothing and a dialog explains the missing app. Once install has registered an app for
 * each scheme, each click starts a view or send intent with the expected URI. stop blanks the
 * defaults again, because the config instance is shared.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.RideHost

/** The contact screen: the configured hotline, mail and web addresses, each opened in an app that handles it. */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    private val contact = mapOf("isContactHotlineEnabled" to true, "contactHotlineNumber" to "+49 30 1234567",
        "isEmailEnabled" to true, "contactEmail" to "help@example.com", "isWebsiteEnabled" to true, "contactWebsite" to "www.example.com",
        "isTwitterEnabled" to true, "contactTwitterDisplayName" to "@citylink", "contactTwitterLink" to "https://twitter.com/citylink")
    /**
     * The defaults are set in the initializer, before any test builds the activity.
     */
    private val host = RideHost(signedIn = false).also { FirebaseRemoteConfig.getInstance().setDefaultsAsync(contact) }

    @After
    fun stop() {
        // Every key is overwritten with an empty string, so no enabled flag or address is left for
        // the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(contact.mapValues { "" })
        host.shutdown()
    }

    /** An app on the device that opens [action] intents of [scheme]. */
    private fun install(action: String, scheme: String) {
        val app = ComponentName("com.example.$scheme", "com.example.$scheme.Main")
        shadowOf(host.app.packageManager).apply {
            addActivityIfNotPresent(app)
            // The category must be DEFAULT: startActivity resolves implicit intents only against
            // filters that declare it.
            addIntentFilterForActivity(app, IntentFilter(action).apply { addDataScheme(scheme); addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Test
    fun `each address shows and opens in its app, or the missing app is explained`() {
        val screen = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // Returns the intent the click started, or null if none was started.
        fun click(id: Int): Intent? { screen.findViewById<View>(id).performClick(); return shadowOf(screen).nextStartedActivity }

        assertEquals(listOf("+49 30 1234567", "help@example.com", "www.example.com", "@citylink"),
            listOf(R.id.hotlineNumberTextView, R.id.emailTextView, R.id.websiteTextview, R.id.twitterTextView)
                .map { screen.findViewById<TextView>(it).text.toString() })

        // With no phone app yet, the click starts nothing.
        assertNull(click(R.id.hotlineClickableLayout))
        host.settle(100)
        assertEquals(host.app.getString(R.string.no_phone_app_error_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleTextView).text.toString())

        install(Intent.ACTION_VIEW, "tel")
        install(Intent.ACTION_SENDTO, "mailto")
        install(Intent.ACTION_VIEW, "http")
        install(Intent.ACTION_VIEW, "https")
        // The website's bare host gets an http scheme. The fourth entry opens its configured link,
        // not the display name.
        assertEquals(listOf(Intent.ACTION_VIEW to "tel:+49 30 1234567", Intent.ACTION_SENDTO to "mailto:help@example.com",
            Intent.ACTION_VIEW to "http://www.example.com", Intent.ACTION_VIEW to "https://twitter.com/citylink"),
            listOf(R.id.hotlineClickableLayout, R.id.emailClickableLayout, R.id.websiteTextview, R.id.twitterLayout)
                .map { click(it)!!.let { intent -> intent.action to intent.data.toString() } })
    }
}
