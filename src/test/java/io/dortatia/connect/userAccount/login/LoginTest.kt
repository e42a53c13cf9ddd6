/*
 * Robolectric tests for sign-in: each test drives LoginActivity by typing into its email and
 * password fields and tapping the action button through the AccountHost rule, then checks which
 * screen starts next and what the session holds. The host supplies the backend, the session, the
 * typing and clicking helpers, and polling helpers, because the backend's answer arrives after the
 * tap. Users are added to the backend before the form is sent.
 */
package io.dortatia.connect.userAccount.login

import cgc.citylink.R
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import backend.PassengerBackend
import android.widget.TextView
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.forgotPassword.view.ForgotPasswordActivity
import io.dortatia.connect.userAccount.login.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AccountHost
import testing.assertNoAppBar

/** Signing in with email and password on LoginActivity, through LoginPresenter, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val host = AccountHost()

    /**
     * Returns right after the tap without waiting, so callers must poll for any result.
     */
    private fun login(email: String, password: String): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        host.type(screen, R.id.loginEmailEditText, email)
        host.type(screen, R.id.loginPasswordEditText, password)
        host.click(screen, R.id.loginActionButton)
        return screen
    }

    @Test
    fun `signing in with email and password opens the main screen`() {
        // First and last name are stored here so the session can later report "Ada Lovelace".
        host.backend.addUser("ada@example.com", "secret1", "Ada", "Lovelace")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertNoAppBar(screen)
        val button = screen.findViewById<TextView>(R.id.loginActionButton)
        assertEquals("Log in", button.text.toString())

        // Both fields are required: with the password still empty there is no button to send the form with.
        host.type(screen, R.id.loginEmailEditText, "  ada@example.com ")
        // The padded email still signs in below, so surrounding spaces do not stop a match.
        assertFalse(button.isShown)
        host.type(screen, R.id.loginPasswordEditText, "secret1")
        assertTrue(button.isShown)
        host.click(screen, R.id.loginActionButton)

        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(screen)?.component?.className)
        assertTrue(host.session.isLoggedIn())
        assertEquals("Ada Lovelace", host.session.getFullName())
    }

    @Test
    fun `a refused sign-in is shown on the password field, signs nobody in, and the reset link is at hand`() {
        host.backend.addUser("ada@example.com", "secret1")

        // The password differs from the stored one only by a space, so the backend refuses it.
        val screen = login("ada@example.com", "secret 1")

        val passwordField = screen.findViewById<EditText>(R.id.loginPasswordEditText)
        // Polls until the refusal is shown, and fails if it never appears.
        assertTrue(host.until { passwordField.error != null })
        assertEquals("Wrong email or password.", passwordField.error.toString())
        // The refused password is cleared, while the email field keeps no error.
        assertEquals("", passwordField.text.toString())
        assertNull(screen.findViewById<EditText>(R.id.loginEmailEditText).error)
        assertFalse(host.session.isLoggedIn())
        assertNull(org.robolectric.Shadows.shadowOf(screen).nextStartedActivity)

        host.click(screen, R.id.forgotPasswordTextView)
        assertEquals(ForgotPasswordActivity::class.java.name, host.nextScreen(screen)?.component?.className)
    }

    @Test
    fun `without a connection the sign-in offers Try again, which signs in once the backend answers`() {
        // The port is read before shutdown so the replacement backend listens where the screen
        // already sends requests.
        val port = java.net.URI(host.backend.baseUrl).port
        host.backend.shutdown()
        val screen = login("ada@example.com", "secret1")

        // The `!!` fails the test if no alert dialog ever appears.
        val dialog = host.await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        val tryAgain = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(screen.getString(R.string.try_again), tryAgain.text.toString())
        val backend = PassengerBackend().start(port)
        try {
            // The replacement backend starts empty, so the user must be added again before
            // retrying.
            backend.addUser("ada@example.com", "secret1")
            tryAgain.performClick()
            assertEquals(MainScreenActivity::class.java.name, host.nextScreen(screen)?.component?.className)
        } finally {
            // This backend is not host.backend, so it is shut down here even when the assertion
            // fails.
            backend.shutdown()
        }
    }
}
