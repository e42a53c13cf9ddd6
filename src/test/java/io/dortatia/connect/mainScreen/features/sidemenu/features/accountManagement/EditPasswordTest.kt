/*
 * Submits current, new and repeated passwords on the password edit through submit. Only its first
 * call signs in and opens the screen, so later submissions in a test reuse the same screen and
 * fields. Outcomes are read from the input layouts' errors and from whether the backend accepts
 * the old or the new password.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AccountHost

/** Changing the password, through EditPasswordPresenter, and its confirmation. */
@RunWith(RobolectricTestRunner::class)
class EditPasswordTest {

    @get:Rule
    val host = AccountHost()

    private lateinit var screen: AccountManagementActivity

    private fun submit(current: String, new: String, again: String) {
        if (!::screen.isInitialized) {
            host.signIn("ada@example.com", "secret1")
            screen = host.openAccount().also { host.click(it, R.id.accountOverviewPasswordLayout) }
        }
        host.type(screen, R.id.editPasswordCurrentPasswordEditText, current)
        host.type(screen, R.id.editPasswordNewPasswordEditText, new)
        host.type(screen, R.id.editPasswordReEnterNewPasswordEditText, again)
        host.click(screen, R.id.editPasswordConfirmActionButton)
    }

    /**
     * Awaits the layout's error as a string; it is null while no error is set.
     */
    private fun error(id: Int) = host.await { screen.findViewById<TextInputLayout>(id).error?.toString() }

    @Test
    fun `a new password replaces the old one and the change is confirmed`() {
        submit("secret1", "better2", "better2")

        assertTrue(host.until { host.destination(screen) == R.id.editPasswordSuccessFragment })
        assertTrue(host.canSignIn("ada@example.com", "better2"))
        assertFalse(host.canSignIn("ada@example.com", "secret1"))
    }

    @Test
    fun `mismatched, wrong and refused passwords are shown on their fields and change nothing`() {
        submit("secret1", "better2", "better3")
        assertEquals(host.app.getString(R.string.edit_password_new_password_does_not_match_error),
            error(R.id.editPasswordReEnterNewPasswordTextInputLayout))
        // The new-password field gets a bare space as its error, which marks it without a second
        // message.
        assertEquals(" ", error(R.id.editPasswordNewPasswordTextInputLayout))

        submit("wrong1", "better2", "better2")
        // A wrong current password is answered on its own field.
        assertEquals(host.app.getString(R.string.incorrect_password), error(R.id.editPasswordCurrentPasswordTextInputLayout))

        submit("secret1", "abc", "abc")
        // A password that is too short comes back as the backend's message on the new field, with
        // a space on the repeat field.
        assertEquals("password is too short", error(R.id.editPasswordNewPasswordTextInputLayout))
        assertEquals(" ", error(R.id.editPasswordReEnterNewPasswordTextInputLayout))

        assertEquals(R.id.editPasswordFragment, host.destination(screen))
        // None of the three submissions changed the password.
        assertTrue(host.canSignIn("ada@example.com", "secret1"))
    }
}
