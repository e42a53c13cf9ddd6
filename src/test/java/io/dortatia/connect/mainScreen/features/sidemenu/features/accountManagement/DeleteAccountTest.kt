/*
 * Signs a user in, opens deletion from the account overview and confirms with a password through
 * delete. It then checks the result in three places: the destination shown, whether the backend
 * still accepts the credentials, and the session.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.widget.TextView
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

/** Deleting the account after confirming with the password, and leaving signed out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @get:Rule
    val host = AccountHost()

    /**
     * The disclaimer must name the signed-in address. The helper clicks confirm and returns
     * without waiting, so each test awaits the outcome itself.
     */
    private fun delete(password: String): AccountManagementActivity {
        host.signIn("ada@example.com", "secret1")
        val screen = host.openAccount()
        host.click(screen, R.id.deleteAccountButton)
        assertTrue(screen.findViewById<TextView>(R.id.deleteAccountDisclaimerTextView).text.contains("ada@example.com"))
        host.type(screen, R.id.deleteAccountPasswordEditText, password)
        host.click(screen, R.id.deleteAccountConfirmButton)
        return screen
    }

    @Test
    fun `the account is deleted with the password, and leaving the confirmation signs out`() {
        val screen = delete("secret1")

        assertTrue(host.until { host.destination(screen) == R.id.deleteAccountSuccessFragment })
        // The old credentials no longer sign in, so the deletion reached the backend.
        assertFalse(host.canSignIn("ada@example.com", "secret1"))
        // Leaving the success screen both finishes the activity and ends the session.
        host.click(screen, R.id.deleteAccountSuccessActionButton)
        assertTrue(screen.isFinishing)
        assertFalse(host.session.isLoggedIn())
    }

    @Test
    fun `a wrong password keeps the account and says so`() {
        val screen = delete("wrong1")

        val field = screen.findViewById<TextInputLayout>(R.id.deleteAccountPasswordInputLayout)
        // The error comes with the backend's answer, hence the await. The form stays open, and
        // nothing is deleted or signed out.
        assertEquals(host.app.getString(R.string.incorrect_password), host.await { field.error })
        assertEquals(R.id.deleteAccountFragment, host.destination(screen))
        assertTrue(host.canSignIn("ada@example.com", "secret1"))
        assertTrue(host.session.isLoggedIn())
    }
}
