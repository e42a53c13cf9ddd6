/*
 * Through the AccountHost rule, signs a user in, opens the account activity and checks the
 * overview's texts. It then walks each row to its edit screen and back. The toolbar's home item
 * pops one screen while an edit is open, and finishes the activity once only the overview is left.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.view.View
import android.widget.TextView
import cgc.citylink.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.AccountHost

/** AccountManagementActivity opens on the overview of the signed-in user, whose rows lead to the edits. */
@RunWith(RobolectricTestRunner::class)
class AccountOverviewTest {

    @get:Rule
    val host = AccountHost()

    @Test
    fun `the overview shows the signed-in user and each row opens its screen`() {
        host.signIn("ada@example.com", "secret1", "Ada", "Lovelace")
        val screen = host.openAccount()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        assertEquals(R.id.accountOverviewFragment, host.destination(screen))
        // The name arrives after the screen opens, so it is awaited; the other texts are read once
        // it is there.
        assertTrue(host.until { text(R.id.nameTextView) == "Ada Lovelace" })
        assertEquals("ada@example.com", text(R.id.emailTextView))
        assertEquals("Verified", text(R.id.emailStatusTextView))
        assertEquals("Add a phone number", text(R.id.phoneNumberTextView))
        // The backend confirms no phone numbers here, so the phone row stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.phoneNumberLayout).visibility)

        // Each pair is a view to click and the destination it must reach. Home brings the overview
        // back before the next pair is tried.
        mapOf(R.id.nameLayout to R.id.editNameFragment, R.id.accountOverviewEmailAddressLayout to R.id.editEmailFragment,
            R.id.accountOverviewPasswordLayout to R.id.editPasswordFragment, R.id.phoneNumberLayout to R.id.editPhoneNumberFragment,
            R.id.deleteAccountButton to R.id.deleteAccountFragment).forEach { (row, edit) ->
            host.click(screen, row)
            assertEquals(edit, host.destination(screen))
            screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
            assertTrue(host.until { host.destination(screen) == R.id.accountOverviewFragment })
        }
        // Nothing is left to pop on the overview, so home finishes the activity.
        screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(screen.isFinishing)
    }
}
