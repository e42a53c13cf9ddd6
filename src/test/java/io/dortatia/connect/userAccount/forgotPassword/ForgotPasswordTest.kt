/*
 * Fills the email on ForgotPasswordActivity and presses its action button through ask, then checks
 * the screen and the resets the backend recorded. A success swaps the form for the sent view. A
 * refusal shows the backend's message in a dialog and keeps the form.
 */
package io.dortatia.connect.userAccount.forgotPassword

import android.view.View
import cgc.citylink.R
import io.dortatia.connect.userAccount.forgotPassword.view.ForgotPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AccountHost
import testing.assertNoAppBar
import testing.assertTitle

/** Asking for a password reset on ForgotPasswordActivity, through ForgotPasswordPresenterImpl. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val host = AccountHost()

    private fun ask(email: String): ForgotPasswordActivity {
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        host.type(screen, R.id.emailEditText, email)
        host.click(screen, R.id.forgotPasswordActionButton)
        return screen
    }

    @Test
    fun `a reset is asked for the typed email and the screen says it is sent`() {
        host.backend.addUser("ada@example.com", "secret1")

        // The spaces around the email are gone by the time it is sent, as the recorded reset
        // shows.
        val screen = ask(" ada@example.com  ")
        assertNoAppBar(screen)
        assertTitle(screen, "Reset your password")

        val success = screen.findViewById<View>(R.id.forgetPasswordSucess)
        assertTrue(host.until { success.visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.forgetPassword).visibility)
        assertEquals(listOf("ada@example.com"), host.backend.passwordResets)
    }

    @Test
    fun `an email without an account gets the backend's message and the form stays`() {
        val screen = ask("nobody@example.com")

        assertEquals("No account with this email.", host.dialogMessage())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.forgetPassword).visibility)
        // A refused email records no reset.
        assertEquals(emptyList<String>(), host.backend.passwordResets)
    }
}
