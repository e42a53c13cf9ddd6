/*
 * Opens the email edit from the account overview of a signed-in user and submits an address and a
 * password through submit. The first test follows a valid change through the link-sent screen and
 * back to the overview. The second sends three bad submissions in turn on the same screen, and
 * each is answered on its own field.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.widget.TextView
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.AccountHost

/** Changing the email with the password, through EditEmailPresenterImpl, and the "link sent" screen. */
@RunWith(RobolectricTestRunner::class)
class EditEmailTest {

    @get:Rule
    val host = AccountHost()

    private fun openEditEmail(): AccountManagementActivity {
        host.signIn("ada@example.com", "secret1")
        return host.openAccount().also { host.click(it, R.id.accountOverviewEmailAddressLayout) }
    }

    private fun submit(screen: AccountManagementActivity, email: String, password: String) {
        host.type(screen, R.id.editEmailEmailAddressEditText, email)
        host.type(screen, R.id.editEmailPasswordEditLayout, password)
        host.click(screen, R.id.editEmailConfirmActionButton)
    }

    @Test
    fun `a new email is asked for, the link-sent screen shows, and the overview marks it pending`() {
        val screen = openEditEmail()
        submit(screen, "augusta@example.com", "secret1")
        assertTrue(host.until { host.destination(screen) == R.id.selleLixFragment })

        // This device has no mail app to open.
        host.click(screen, R.id.selleLixButton)
        // dialogMessage reads the dialog the button opened; confirmDialog closes it before the
        // toolbar is used.
        assertEquals(host.app.getString(R.string.no_email_app_error_message), host.dialogMessage())
        host.confirmDialog()

        // Two home presses: one leaves the link-sent screen, the other leaves the edit.
        repeat(2) { screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home)) }
        // Nullable, because findViewById returns null for views not in the current hierarchy.
        fun text(id: Int) = screen.findViewById<TextView>(id)?.text?.toString()
        assertTrue(host.until { text(R.id.emailTextView) == "augusta@example.com" })
        assertEquals("Pending", text(R.id.emailStatusTextView))
        // The old address signs in until the new one is confirmed.
        assertTrue(host.canSignIn("ada@example.com", "secret1"))
    }

    @Test
    fun `a malformed email is refused at once, a wrong password and a taken email on their fields`() {
        host.backend.addUser("grace@example.com", "secret1")
        val screen = openEditEmail()
        val emailField = screen.findViewById<TextInputLayout>(R.id.editEmailEmailAddressTextInputLayout)
        val passwordField = screen.findViewById<TextInputLayout>(R.id.editEmailPasswordTextInputLayout)

        submit(screen, "ada.example.com", "secret1")
        // Read without await: this error must already be there when the click returns.
        assertEquals(host.app.getString(R.string.edit_email_bad_email), emailField.error)
        submit(screen, "augusta@example.com", "wrong1")
        // A wrong password is only known from the backend's answer, so this error is awaited.
        assertEquals(host.app.getString(R.string.edit_user_data_bad_password), host.await { passwordField.error })
        submit(screen, "grace@example.com", "secret1")
        // The backend's own message for a taken address is shown as it comes.
        assertEquals("email has already been taken", host.await { emailField.error })
        // After all three submissions the screen is still the edit.
        assertEquals(R.id.editEmailFragment, host.destination(screen))
    }
}
