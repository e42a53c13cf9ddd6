/*
 * Walks ExternalAuthActivity through its steps: a welcome with Log in and Sign up, then the terms,
 * then the invitation code where the backend needs one. The walk ends with a browser intent to the
 * provider's authorize page. open() registers and selects the provider before building the screen,
 * because both the screen and the expected page depend on it. The second test then passes the
 * browser's page to host.providerRedirect and follows the returned link into DeepLinkActivity,
 * checking that the new user ends up signed in.
 */
package io.dortatia.connect.userAccount.externalAuth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.deepLink.view.DeepLinkActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AccountHost
import testing.assertNoAppBar

/** Signing in or up through an identity provider, through ExternalAuthPresenter. */
@RunWith(RobolectricTestRunner::class)
class ExternalAuthTest {

    @get:Rule
    val host = AccountHost()

    /**
     * The authorize page the browser is sent to; sign-up adds sign_up=true to it.
     */
    private val page get() = "${host.backend.baseUrl}/oauth/Acme/authorize?redirect_uri=citylink%3A%2F%2Foauth"

    private fun open(): ExternalAuthActivity {
        host.backend.addIdentityProvider("Acme")
        host.selectProvider("Acme")
        return Robolectric.buildActivity(ExternalAuthActivity::class.java).setup().get()
    }

    /**
     * Ticks both boxes, then presses the action button to move past the terms.
     */
    private fun acceptTerms(screen: ExternalAuthActivity) {
        host.click(screen, R.id.termsCheckbox)
        host.click(screen, R.id.privacyCheckbox)
        host.click(screen, R.id.externalAuthActionButton)
    }

    /**
     * Checks only the view's own visibility; unlike isShown, it ignores hidden parents.
     */
    private fun shown(screen: ExternalAuthActivity, id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun `log in passes the terms and opens the provider's login page in the browser`() {
        val screen = open()
        assertNoAppBar(screen)
        assertEquals("Log in", screen.findViewById<TextView>(R.id.externalAuthLoginButton).text)
        assertEquals("Sign up", screen.findViewById<TextView>(R.id.externalAuthRegisterButton).text)
        // Both later steps stay hidden until Log in or Sign up is chosen.
        assertTrue(!shown(screen, R.id.termsAndCondition) && !shown(screen, R.id.formAddYourCode))

        host.click(screen, R.id.externalAuthLoginButton)
        assertTrue(shown(screen, R.id.termsAndCondition))
        acceptTerms(screen)

        val browser = host.nextScreen(screen)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Log in opens the page without the sign-up flag.
        assertEquals(page, browser.dataString)
    }

    @Test
    fun `where codes are needed, sign-up asks for one after the terms and the sign-in carries it`() {
        host.backend.registrationRequiresInvitationCode = true
        val screen = open()

        host.click(screen, R.id.externalAuthRegisterButton)
        acceptTerms(screen)
        // With codes required, the terms lead to the code form instead of straight to the browser.
        assertTrue(shown(screen, R.id.formAddYourCode))
        // Back goes one step at a time: to the terms, then to the welcome form.
        host.click(screen, R.id.externalAuthBackButton)
        assertTrue(shown(screen, R.id.termsAndCondition) && !shown(screen, R.id.formAddYourCode))
        host.click(screen, R.id.externalAuthBackButton)
        assertTrue(shown(screen, R.id.externalWelcome) && !shown(screen, R.id.termsAndCondition))

        host.click(screen, R.id.externalAuthRegisterButton)
        acceptTerms(screen)
        host.type(screen, R.id.invitationCodeEditText, "INVITE-1")
        // On the code form, the action button sends the browser out.
        host.click(screen, R.id.externalAuthActionButton)
        val browser = host.nextScreen(screen)!!
        assertEquals("$page&sign_up=true", browser.dataString)

        // The provider sends the browser back to the app, which signs the new user in with the code.
        val redirect = host.providerRedirect(browser.dataString!!, "grace@example.com")
        // The redirect is built from the sign-up page itself, flag included.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup().get()
        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(link)?.component?.className)
        assertEquals("grace@example.com", host.session.getEmail())
    }
}
