package io.dortatia.connect.userAccount.deepLink

import android.content.Intent
import android.net.Uri
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.deepLink.view.DeepLinkActivity
import io.dortatia.connect.userAccount.register.view.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AccountHost

/** The provider's redirect `citylink://oauth?provider=...&code=...` finishing the sign-in, through DeepLinkPresenter. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @get:Rule
    val host = AccountHost()

    private val page get() = "${host.backend.baseUrl}/oauth/Acme/authorize?redirect_uri=citylink%3A%2F%2Foauth"

    @Before
    fun provider() {
        host.backend.addIdentityProvider("Acme")
        host.selectProvider("Acme")
    }

    /**
     * Opens the screen the way the system does for a tapped link, with the link as the intent's
     * data.
     */
    private fun follow(link: String): DeepLinkActivity =
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun `the provider's redirect signs the user in and opens the main screen`() {
        // An account already exists for this email, so the redirect signs in rather than signing
        // up.
        host.backend.addUser("grace@example.com", "secret1", "Grace", "Hopper")

        val screen = follow(host.providerRedirect(page, "grace@example.com"))

        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(screen)?.component?.className)
        assertTrue(host.session.isLoggedIn())
        assertEquals("Grace Hopper", host.session.getFullName())
    }

    @Test
    fun `links without a usable code sign nobody in`() {
        // Not the sign-in redirect: the app just opens.
        val other = follow("citylink://rides")
        // A link with another host is not taken as a sign-in and just leads to the main screen.
        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(other)?.component?.className)

        // The redirect without its code: the generic error, and OK closes the screen.
        val noCode = follow("citylink://oauth?provider=Acme")
        assertEquals(host.app.getString(R.string.generic_error_message), host.dialogMessage())
        host.confirmDialog()
        assertTrue(noCode.isFinishing)

        // A code the provider did not issue: the backend's refusal, and OK closes the screen.
        val refused = follow("citylink://oauth?provider=Acme&code=forged")
        assertEquals("Wrong email or password.", host.dialogMessage())
        host.confirmDialog()
        assertTrue(refused.isFinishing)
        // None of the three links left a session behind.
        assertFalse(host.session.isLoggedIn())
    }

    @Test
    fun `a new user without the invitation code is sent to sign-up, which asks for the code`() {
        host.backend.registrationRequiresInvitationCode = true
        // Loads the configuration from the backend before the link is followed.
        host.configuration.requestLoginProviders().blockingFirst()

        // No account has this email, so the redirect comes for a new user.
        val screen = follow(host.providerRedirect(page, "grace@example.com"))

        val toSignUp = host.nextScreen(screen)!!
        assertEquals(RegisterActivity::class.java.name, toSignUp.component?.className)
        assertTrue(screen.isFinishing)
        assertFalse(host.session.isLoggedIn())
        // Sign-up is built from the intent that the deep link started.
        val signUp = Robolectric.buildActivity(RegisterActivity::class.java, toSignUp).setup().get()
        val codeField = signUp.findViewById<TextInputLayout>(R.id.invitationCodeTextInputLayout)
        // The error is set after the screen starts, so it is polled for.
        assertTrue(host.until { codeField.error != null })
        assertEquals("An invitation code is needed to sign up.", codeField.error)
    }
}
