/*
 * Asks for an invitation code for an email on LorvoNiaActivity, then checks the screen's answer
 * and the requests the backend recorded. A new email brings up the confirmation view, whose close
 * button finishes the screen. An email that already has an account gets the backend's message on
 * the email field, and no request is recorded.
 */
package io.dortatia.connect.userAccount.lorvoNia

import android.view.View
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity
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

/** Asking for an invitation by email on LorvoNiaActivity, through LorvoNiaPresenter. */
@RunWith(RobolectricTestRunner::class)
class LorvoNiaTest {

    @get:Rule
    val host = AccountHost()

    /**
     * Builds the screen, types the email and sends it; the answer comes later.
     */
    private fun request(email: String): LorvoNiaActivity {
        val screen = Robolectric.buildActivity(LorvoNiaActivity::class.java).setup().get()
        host.type(screen, R.id.emailEditText, email)
        host.click(screen, R.id.lorvoNiaActionButton)
        return screen
    }

    @Test
    fun `an invitation is asked for the email and the confirmation shows`() {
        val screen = request("grace@example.com")
        assertNoAppBar(screen)

        val confirmation = screen.findViewById<View>(R.id.request_invitation_confirmation)
        assertTrue(host.until { confirmation.visibility == View.VISIBLE })
        assertEquals(listOf("grace@example.com"), host.backend.invitationRequests)

        host.click(screen, R.id.closeLorvoNiaConfirmationImageView)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a refused email is shown on the email field`() {
        // An account exists for this email, so the backend refuses the request.
        host.backend.addUser("ada@example.com", "secret1")

        val screen = request("ada@example.com")

        val field = screen.findViewById<TextInputLayout>(R.id.emailTextInputLayout)
        assertTrue(host.until { field.error != null })
        assertEquals("email has already been taken", field.error)
        assertTitle(screen, "Get an invitation code")
        assertEquals(emptyList<String>(), host.backend.invitationRequests)
        // Typing again clears the old error.
        host.type(screen, R.id.emailEditText, "grace@example.com")
        // The error clears as soon as the user types, with no wait.
        assertEquals(null, field.error)
    }
}
