/*
 * Opens the name edit of a signed-in user from the overview and fills first name, last name and
 * password through fill. It then checks the confirm button's state, the error on the password
 * field, and the name the session holds afterwards.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.view.View
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AccountHost

/** Changing the name with the password, through EditNamePresenter, and its confirmation. */
@RunWith(RobolectricTestRunner::class)
class EditNameTest {

    @get:Rule
    val host = AccountHost()

    private fun openEditName(): AccountManagementActivity {
        host.signIn("ada@example.com", "secret1", "Ada", "Lovelace")
        return host.openAccount().also { host.click(it, R.id.nameLayout) }
    }

    /**
     * Only types; the caller clicks confirm, so the button's state can be read first.
     */
    private fun fill(screen: AccountManagementActivity, first: String, last: String, password: String) {
        host.type(screen, R.id.newFirstNameTextView, first)
        host.type(screen, R.id.newLastNameTextView, last)
        host.type(screen, R.id.passwordEditText, password)
    }

    @Test
    fun `a new name is saved with the password and confirmed`() {
        val screen = openEditName()
        fill(screen, "Augusta", "King", "secret1")
        host.click(screen, R.id.confirmChangeNameButton)

        // Success moves to the confirmation screen once the backend answers.
        assertTrue(host.until { host.destination(screen) == R.id.editNameConfirmedFragment })
        assertEquals("Augusta King", host.session.getFullName())
    }

    @Test
    fun `confirm waits for all three fields, and a wrong password is shown until it is retyped`() {
        val screen = openEditName()
        val confirm = screen.findViewById<View>(R.id.confirmChangeNameButton)
        // A last name made only of spaces counts as empty and keeps confirm disabled.
        fill(screen, "Augusta", "  ", "secret1")
        assertFalse(confirm.isEnabled)
        fill(screen, "Augusta", "King", "wrong1")
        // With all three fields filled, confirm is enabled whether or not the password is right.
        assertTrue(confirm.isEnabled)

        host.click(screen, R.id.confirmChangeNameButton)
        val passwordField = screen.findViewById<TextInputLayout>(R.id.passwordEditTextInputLayout)
        assertEquals(host.app.getString(R.string.edit_user_data_bad_password), host.await { passwordField.error })
        assertEquals(R.id.editNameFragment, host.destination(screen))
        // The refused change leaves the session's name as it was.
        assertEquals("Ada Lovelace", host.session.getFullName())
        host.type(screen, R.id.passwordEditText, "secret1")
        // Retyping the password clears the error at once, with no await.
        assertNull(passwordField.error)
    }
}
