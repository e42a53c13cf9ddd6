/*
 * Enables phone confirmation in the backend so the overview offers a phone row, then drives the
 * phone edit. A number, with the country's dial code, is sent to get a one-time code; requestCode
 * reads that code back from the backend, and confirm enters it with the password. The screen field
 * holds the activity that text and every step use. The tests check the codes and numbers the
 * backend holds, the fields' errors and the destinations reached.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.view.View
import android.widget.TextView
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.AccountHost

/** A new phone number, through EditPhoneNumberPresenterImpl, confirmed with its one-time code. */
@RunWith(RobolectricTestRunner::class)
class EditPhoneNumberTest {

    @get:Rule
    val host = AccountHost()

    private lateinit var screen: AccountManagementActivity

    /**
     * Null when the view is not part of the current destination.
     */
    private fun text(id: Int) = screen.findViewById<TextView>(id)?.text?.toString()

    /** The phone row shows where the backend confirms numbers; it opens the edit with the device's country. */
    private fun openEditPhone() {
        // Set before the login providers are fetched and before sign-in, so the overview opened
        // afterwards shows the phone row.
        host.backend.registrationRequiresPhoneConfirmation = true
        // blockingFirst waits for the first emission, so the providers are loaded before the
        // screen opens.
        host.configuration.requestLoginProviders().blockingFirst()
        host.signIn("ada@example.com", "secret1")
        screen = host.openAccount()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.phoneNumberLayout).visibility)
        host.click(screen, R.id.phoneNumberLayout)
        assertEquals("+49", text(R.id.countryCodeTextView))
    }

    /** Asks for a code for the number and returns the code the SMS carries. */
    private fun requestCode(number: String, dialCode: String = "+49"): String {
        host.type(screen, R.id.newPhoneNumberEditText, number)
        host.click(screen, R.id.changePhoneNumberNextButton)
        assertTrue(host.until { host.destination(screen) == R.id.confirmNewPhoneNumberFragment })
        // The backend keys codes by the dial code followed by the digits. The !! fails the test if
        // no code was sent to that number.
        val code = host.backend.otpCode("$dialCode$number")!!
        // The confirmation shows the same full number the code went to.
        assertEquals("$dialCode$number", text(R.id.confirmPhoneNumberUsedNumberText))
        return code
    }

    private fun confirm(code: String, password: String) {
        host.type(screen, R.id.confirmationCodeEditText, code)
        host.type(screen, R.id.passwordEditText, password)
        // The confirmation's button carries the same id as the edit's Next.
        host.click(screen, R.id.changePhoneNumberNextButton)
    }

    @Test
    fun `a new number is confirmed with its code and the password, and the overview shows it`() {
        openEditPhone()
        host.click(screen, R.id.countryLayout)
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // Austria is found by its row's text, wherever it sits in the list.
        shadowOf(picker).clickOnItem((0 until picker.listView.count).first { picker.listView.getItemAtPosition(it) == "Austria" })
        requestCode("6641234567", "+43")
        // Back from the confirmation: the chosen country stays with the number, and Next sends the code there again.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.until { host.destination(screen) == R.id.editPhoneNumberFragment })
        assertEquals("+43", text(R.id.countryCodeTextView))
        assertEquals("Austria", text(R.id.countryTextView))
        // requestCode runs again, and its code, read afresh from the backend, is the one
        // confirmed.
        confirm(requestCode("6641234567", "+43"), "secret1")

        assertTrue(host.until { text(R.id.phoneNumberTextView) == "+436641234567" })
        assertEquals(R.id.accountOverviewFragment, host.destination(screen))
        assertEquals("Verified", text(R.id.phoneNumberStatusTextView))
    }

    @Test
    fun `an invalid number gets no code, a wrong code is refused, and after a wrong password only the change is sent again`() {
        openEditPhone()
        host.type(screen, R.id.newPhoneNumberEditText, "123")
        host.click(screen, R.id.changePhoneNumberNextButton)
        assertEquals(host.app.getString(R.string.edit_phone_number_invalid),
            screen.findViewById<TextInputLayout>(R.id.newPhoneNumberTextInputLayout).error)
        // No code was sent for the refused number.
        assertNull(host.backend.otpCode("+49123"))

        val code = requestCode("15112345678")
        // Adds one and wraps at a million, padded to six digits, so the result is never the real
        // code: 123456 gives 123457, and 999999 gives 000000.
        confirm("%06d".format((code.toInt() + 1) % 1000000), "secret1")
        val codeField = screen.findViewById<TextInputLayout>(R.id.confirmationCodeInputLayout)
        assertEquals("The verification code is not correct.", host.await { codeField.error }?.toString())
        assertEquals(R.id.confirmNewPhoneNumberFragment, host.destination(screen))
        confirm(code, "wrong1")
        val passwordField = screen.findViewById<TextInputLayout>(R.id.passwordEditTextInputLayout)
        // After the code was accepted, a wrong password is still refused on its own field.
        assertEquals(host.app.getString(R.string.edit_user_data_bad_password), host.await { passwordField.error })
        // The code was used up: a second verification would be refused, the change alone goes through.
        host.type(screen, R.id.passwordEditText, "secret1")
        host.click(screen, R.id.changePhoneNumberNextButton)
        assertTrue(host.until { host.destination(screen) == R.id.accountOverviewFragment })
        // The session holds the number as the dial code joined to the digits.
        assertEquals("+4915112345678", host.session.getConfirmedPhoneNumber())
    }
}
