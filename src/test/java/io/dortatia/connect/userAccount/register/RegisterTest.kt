/*
 * Takes RegisterActivity through its forms, shown one at a time. The order is the invitation code
 * where required, then the name, the referral code, the phone number and its confirmation code
 * where phones are confirmed, the credentials with the terms, and finally the email verification
 * view. Small helpers type into a field, press the action button (next), and read visibilities and
 * field errors; name() and credentials() each fill and submit a whole step. Backend flags are set
 * before the configuration is loaded and before the screen is built. Answers come later, so errors
 * and step changes are polled with host.until.
 */
package io.dortatia.connect.userAccount.register

import android.view.View
import android.widget.TextView
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.userAccount.register.view.RegisterActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AccountHost
import testing.assertNoAppBar
import testing.nextStarted

/** Signing up step by step on RegisterActivity, through RegistrationPresenter, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @get:Rule
    val host = AccountHost()

    /**
     * Set by open() or by the first test's launch chain; using it before either one throws.
     */
    private lateinit var screen: RegisterActivity

    private fun open() { screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get() }
    private fun type(id: Int, text: String) = host.type(screen, id, text)
    private fun next() = host.click(screen, R.id.registerActionButton)
    private fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Waits for the field's error to match, then asserts it anyway, so a timeout still fails and
     * shows both texts.
     */
    private fun assertError(id: Int, text: String) {
        val field = screen.findViewById<TextInputLayout>(id)
        host.until { field.error?.toString() == text }
        assertEquals(text, field.error?.toString())
    }

    private fun name() { type(R.id.nameEditText, "Grace"); type(R.id.surnameEditText, "Hopper"); next() }
    /**
     * Two presses: the first submits the email and password and turns the button into Sign up; the
     * second, after both boxes are ticked, sends the sign-up.
     */
    private fun credentials(email: String, password: String) {
        type(R.id.emailEditText, email); type(R.id.passwordEditText, password); next()
        assertEquals("Sign up", screen.findViewById<TextView>(R.id.registerActionButton).text)
        host.click(screen, R.id.termsCheckbox); host.click(screen, R.id.privacyCheckbox); next()
    }

    @Test
    fun `signing up step by step, past the referral code without one, creates the account and asks to confirm the email`() {
        // From the app's start: the splash fetches the remote settings (referrals on), the welcome screen's sign-up opens this screen.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, nextStarted(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())).setup().get()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, nextStarted(splash)).setup().get()
        host.click(welcome, R.id.nativeSignupButton)
        screen = Robolectric.buildActivity(RegisterActivity::class.java, nextStarted(welcome)).setup().get()
        assertNoAppBar(screen)
        // One step at a time: the first form alone.
        assertTrue(shown(R.id.personalDataFormLayout) && !shown(R.id.credentialsFormLayout) && !shown(R.id.phoneNumberFormLayout))
        name()
        // Referrals are on, so the referral step comes after the name and can be skipped.
        assertTrue(shown(R.id.referralCodeFormLayout) && shown(R.id.skipButton))
        host.click(screen, R.id.skipButton)
        assertTrue(shown(R.id.credentialsFormLayout) && !shown(R.id.referralCodeFormLayout))
        // The spaces around the email are gone by the time it reaches the session.
        credentials(" grace@example.com ", "secret1")

        assertTrue(host.until { shown(R.id.emailVerificationLayout) })
        assertFalse(shown(R.id.registerActionButton))
        assertEquals("Grace Hopper", host.session.getFullName())
        assertEquals("grace@example.com", host.session.getEmail())
        // This setup has no phone step, so the confirmed number is empty.
        assertEquals("", host.session.getConfirmedPhoneNumber())
        host.click(screen, R.id.closeEmailVerificationButton)
        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(screen)?.component?.className)
    }

    @Test
    fun `where phones are confirmed, the number is checked and confirmed with its code before the account is made, a wrong code refused`() {
        host.backend.registrationRequiresPhoneConfirmation = true
        host.configuration.requestLoginProviders().blockingFirst()
        open()
        name()
        assertTrue(shown(R.id.phoneNumberFormLayout))
        assertEquals("+49", screen.findViewById<TextView>(R.id.countryCodeTextView).text.toString())

        // Three digits are refused with the app's own invalid-number message.
        type(R.id.phoneNumberEditText, "123"); next()
        assertError(R.id.phoneNumberTextInputLayout, host.app.getString(R.string.phone_number_invalid))
        type(R.id.phoneNumberEditText, "15112345678"); next()
        // The code the backend issued for the country code joined to the typed digits, waited for
        // because the request runs in the background.
        val code = host.await { host.backend.otpCode("+4915112345678") }!!
        assertTrue(host.until { shown(R.id.confirmPhoneNumberFormLayout) })
        assertEquals("+4915112345678", screen.findViewById<TextView>(R.id.confirmPhoneNumberUsedNumberText).text.toString())

        // A wrong code is refused at its own step, with the backend's message on the code.
        type(R.id.confirmationCodeEditText, "%06d".format((code.toInt() + 1) % 1000000)); next()
        // The wrong code is the real one plus one, kept to six digits, so it always differs:
        // 004217 becomes 004218, and 999999 wraps to 000000.
        assertError(R.id.confirmationCodeInputLayout, "The verification code is not correct.")
        assertTrue(shown(R.id.confirmPhoneNumberFormLayout))
        // The right code moves on to the credentials.
        type(R.id.confirmationCodeEditText, code); next()
        assertTrue(host.until { shown(R.id.credentialsFormLayout) })
        credentials("grace@example.com", "secret1")
        assertTrue(host.until { shown(R.id.emailVerificationLayout) })
        // The number confirmed earlier is stored with the account.
        assertEquals("+4915112345678", host.session.getConfirmedPhoneNumber())
    }

    @Test
    fun `a refused sign-up returns to the field at fault with the backend's message`() {
        host.backend.addUser("ada@example.com", "secret1")
        open()
        name()

        // The email is taken, so the credentials form stays, with the error on the email field.
        credentials("ada@example.com", "secret1")
        assertError(R.id.emailTextInputLayout, "email has already been taken")
        assertTrue(shown(R.id.credentialsFormLayout))

        // A three-letter password is refused, and the message lands on the password field.
        credentials("grace@example.com", "abc")
        assertError(R.id.passwordTextInputLayout, "password is too short")
        assertFalse(host.session.isLoggedIn())
    }

    @Test
    fun `the invitation code comes first where it is needed, and a referral code is checked before it is taken`() {
        host.backend.registrationRequiresInvitationCode = true
        // addUser returns the account, which the referral code is tied to.
        host.backend.addReferral(host.backend.addUser("ada@example.com", "secret1"), "ADA-FRIEND")
        host.configuration.requestLoginProviders().blockingFirst()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Turns the referral feature on; the finally block turns it off again even if an assertion
        // fails.
        remoteConfig.setDefaultsAsync(mapOf("isFeatureEnabled" to true))
        try {
            open()
            // With codes required, the invitation code form comes before the name.
            assertTrue(shown(R.id.addYourCodeFormLayout) && !shown(R.id.personalDataFormLayout))
            type(R.id.invitationCodeEditText, "INVITE-1"); next()
            assertTrue(shown(R.id.personalDataFormLayout))
            host.click(screen, R.id.registerFormBackButton)
            assertTrue(shown(R.id.addYourCodeFormLayout) && !shown(R.id.personalDataFormLayout))
            // The code typed earlier is kept, so next moves on again without retyping it.
            next()
            name()
            assertTrue(shown(R.id.referralCodeFormLayout))

            // An empty referral code gets the app's please-enter message.
            next()
            assertError(R.id.referralCodeTextInputLayout, host.app.getString(R.string.please_enter_the_code))
            // An unknown code gets the app's invalid-code message.
            type(R.id.referralCodeEditText, "NOPE"); next()
            assertError(R.id.referralCodeTextInputLayout, host.app.getString(R.string.invalid_code))
            // The code tied to the existing account is accepted and leads on to the credentials.
            type(R.id.referralCodeEditText, "ADA-FRIEND"); next()
            assertTrue(host.until { shown(R.id.credentialsFormLayout) })
            credentials("grace@example.com", "secret1")
            assertTrue(host.until { shown(R.id.emailVerificationLayout) })
        } finally {
            remoteConfig.setDefaultsAsync(mapOf("isFeatureEnabled" to false))
        }
    }
}
