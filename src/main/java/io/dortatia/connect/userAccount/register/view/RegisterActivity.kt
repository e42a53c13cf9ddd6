/*
 * Drives a multi-step sign-up screen whose steps are separate form layouts inside one binding,
 * with one or two of them on screen at a time. Taps, checkbox changes, links, the country picker
 * and the phone-number hint flow are passed to the injected registerPresenter. The presenter
 * answers through the MainScreenView overrides here, which swap the visible form, set field errors
 * and accessibility announcements, fill fields or start other activities. registerPresenter must
 * be injected before any listener fires, and countryPicker exists only after initViews has run.
 * The confirmation-code subscriptions live in disposables2 until retry clears them or onDestroy
 * disposes them.
 */
package io.dortatia.connect.userAccount.register.view

import app.account.ui.BaseSlidingFormActivity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import cgc.citylink.R
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.mukesh.countrypicker.CountryPicker
import app.backend.BackendConfigurationFactory
import app.ui.binding.RegisterActivityBinding
import app.ui.binding.TermsPrivacyBinding
import io.reactivex.disposables.CompositeDisposable
import injection.RegisterComponent
import app.register.RegisterModule
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.forgotPassword.view.ForgotPasswordActivity
import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity
import io.dortatia.connect.utils.buildLinkedText
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.slideInLeftShow
import io.dortatia.connect.utils.slideInRightShow
import io.dortatia.connect.utils.slideOutLeftHide
import io.dortatia.connect.utils.slideOutRightHide
import io.dortatia.connect.utils.underline
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject
import auth.AuthModule
import app.account.view.AccountLoadingView
import app.account.inject.CallView
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.widget.textChanges
import app.mainscreen.view.MainScreenView

class RegisterActivity : BaseSlidingFormActivity(), MainScreenView {

    /**
     * Filled by inject in injectDependencies, and reading it earlier throws
     * UninitializedPropertyAccessException. getPresenter hands this same object to the base class
     * as an AccountLoadingView.
     */
    @Inject
    lateinit var registerPresenter: CallView

    /**
     * Inflated on first access rather than at construction. onCreate passes its root to
     * setContentView, and every view lookup in this class goes through it.
     */
    private val binding by lazy {
        RegisterActivityBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Adds no extras, so the intent.extras that onCreate passes to restoreState is null.
         */
        fun createIntent(context: Context) = Intent(context, RegisterActivity::class.java)

        /**
         * Stores the error under the key extraError. onCreate hands the whole extras bundle, this
         * entry included, to registerPresenter.restoreState.
         */
        fun createIntentWithError(context: Context, extraError: ErrorViewModel): Intent {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("extraError", extraError)
            return intent
        }
    }

    /**
     * Built at the end of initViews. requestPermission and showSubtitle read it, so calling either
     * before initViews throws on the lateinit read.
     */
    private lateinit var countryPicker: CountryPicker

    /**
     * Applied to the confirmation code, not to a phone number. It is true only for more than three
     * characters, so 123 gives false and 1234 gives true.
     */
    private fun isPhoneLengthValid(s: String): Boolean = s.length > 3
    /**
     * True only when both checkboxes are checked. The infix and evaluates both reads, which has no
     * side effect here.
     */
    private fun isTermsAccepted() =
        (binding.termsAndConditionsFormLayout.termsCheckbox.isChecked and
            binding.termsAndConditionsFormLayout.privacyCheckbox.isChecked)

    override fun initViews() {

        // Only these five forms are passed to the base class. The referral and terms forms are
        // shown and hidden solely by the step methods below.
        setUpForms(
            binding.addYourCodeFormLayout.root,
            binding.personalDataFormLayout.root,
            binding.phoneNumberFormLayout.root,
            binding.credentialsFormLayout.root,
            binding.confirmPhoneNumberFormLayout.root
        )

        // Calls the same presenter method as onBackPressed, so the on-screen back button and the
        // system back key take the same path.
        binding.registerFormBackButton.setOnClickListener { registerPresenter.onClose() }
        binding.registerFormBackButton.setAccessibilityActionRes(R.string.go_back_action)

        with(binding.emailVerificationLayout) {
            // This button is reachable only after showDialog makes the email verification layout
            // visible.
            closeEmailVerificationButton.setOnClickListener { registerPresenter.dismissNotification() }
            closeEmailVerificationButton.setAccessibilityActionRes(R.string.dismiss)
        }

        // Every tap sends the current text of every form, whichever step is showing, so hidden
        // forms still contribute their last values. The dial code sent here is the text that
        // showMessage writes next to the phone field.
        getSlidingButton().setOnClickListener {
            registerPresenter.startOutgoingCall(
                binding.referralCodeFormLayout.referralCodeEditText.text.toString(),
                binding.addYourCodeFormLayout.invitationCodeEditText.text.toString(),
                binding.personalDataFormLayout.nameEdit.text.toString(),
                binding.personalDataFormLayout.surnameEdit.text.toString(),
                binding.phoneNumberFormLayout.countryCodeTextView.text.toString(),
                binding.phoneNumberFormLayout.phoneNumberEditText.text.toString(),
                binding.confirmPhoneNumberFormLayout.confirmationCodeEditText.text.toString(),
                binding.credentialsFormLayout.emailEditText.text.toString(),
                binding.credentialsFormLayout.passwordEditText.text.toString()
            )
        }

        // The text view is made visible, and its text underlined, only by showLorvoNia.
        binding.addYourCodeFormLayout.lorvoNiaTextView.setOnClickListener {
            registerPresenter.hideCallControls()
        }

        with(binding.termsAndConditionsFormLayout) {
            // The title resource is formatted with the app name as its single argument.
            termsTitle.text = getString(
                R.string.terms_and_conditions_form_title,
                getString(R.string.app_name)
            )
            termsDescription.text =
                getString(R.string.terms_and_conditions_form_description_native)
            // Each tap re-reads both boxes, so unchecking either one sends false to setLoading at
            // once.
            termsCheckbox.setOnClickListener { registerPresenter.setLoading(isTermsAccepted()) }
            privacyCheckbox.setOnClickListener { registerPresenter.setLoading(isTermsAccepted()) }
            termsLinkTextView.text = buildLinkedText(
                R.string.terms_and_conditions_in_text,
                R.string.agree_to_terms,
                R.color.text_registration_screens_clickable
            )
            termsLinkTextView.setAccessibilityActionRes(R.string.read_action)
            privacyLinkTextView.text = buildLinkedText(
                R.string.privacy_policy,
                R.string.agree_to_privacy,
                R.color.text_registration_screens_clickable
            )
            privacyLinkTextView.setAccessibilityActionRes(R.string.read_action)
            // The link text views are handled as whole views: taps go to showCallEnded and
            // showCallLoading on the presenter.
            termsLinkTextView.setOnClickListener { registerPresenter.showCallEnded() }
            privacyLinkTextView.setOnClickListener { registerPresenter.showCallLoading() }
        }
        // This row only notifies the presenter. The picker dialog itself opens only in
        // requestPermission.
        binding.phoneNumberFormLayout.countryLayout.setOnClickListener { registerPresenter.hideCallScreen() }
        // Resending uses the phone form's current dial code and number, not the number text shown
        // on the confirmation form.
        binding.confirmPhoneNumberFormLayout.resendCodeButton.setOnClickListener {
            registerPresenter.showCallStatus(
                binding.phoneNumberFormLayout.countryCodeTextView.text.toString(),
                binding.phoneNumberFormLayout.phoneNumberEditText.text.toString()
            )
        }

        binding.skipButton.setOnClickListener { registerPresenter.showMainScreen() }

        // A picked country goes to the presenter as name, dial code and flag resource rather than
        // updating the fields here. showTicket is the method that writes those values into the
        // phone form.
        countryPicker = CountryPicker.Builder()
            .with(this)
            .listener {
                registerPresenter.showCallDetails(
                    it.name, it.dialCode, it.flag
                )
            }
            .build()
    }

    /**
     * The base class gets its action button, loading button and presenter through these three
     * getters. registerActionButton is the same button whose click listener calls
     * startOutgoingCall above.
     */
    override fun getSlidingButton(): SlidingAnimationButton
        = binding.registerActionButton

    override fun getPresenter(): AccountLoadingView
        = registerPresenter

    override fun getLoadingButton(): SlidingAnimationButton
        = binding.skipButton

    /**
     * Hides four forms outright, slides personal data out to the left and brings the referral form
     * in from the left. It then focuses the referral field and calls stopButtonAnimation.
     */
    override fun showNoConnection() {
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.slideOutLeftHide()
        binding.referralCodeFormLayout.root.slideInLeftShow()
        binding.referralCodeFormLayout.referralCodeEditText.requestFocus()
        stopButtonAnimation()
    }

    /**
     * Shows personal data directly, without a slide. The value sent to setLoading reflects any
     * text already in its required fields.
     */
    override fun showLocationPermission() {
        binding.referralCodeFormLayout.root.visibility = View.GONE
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        with(binding.personalDataFormLayout) {
            root.visibility = View.VISIBLE
            nameEdit.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    override fun showRoutesEmpty() {
        startActivity(LorvoNiaActivity.newIntent(this))
    }

    /**
     * super is not called, so the system back key never finishes the activity on its own. What
     * happens is left to the presenter's onClose.
     */
    override fun onBackPressed() {
        registerPresenter.onClose()
    }

    override fun onRetry() {
        startActivity(MainScreenActivity.createIntent(this))
    }

    /**
     * Shared error line under the credentials form. showSuccess and clearErrors hide it again.
     */
    override fun showFromAddress(errorText: String) {
        with(binding.credentialsFormLayout) {
            registerErrorText.visibility = View.VISIBLE
            registerErrorText.text = errorText
        }
    }

    /**
     * setSelection with the text length puts the cursor after the last character, for example
     * index 5 for ABC12.
     */
    override fun showInvitationCode(invitationCodeUsedByUser: String) {
        with(binding.addYourCodeFormLayout) {
            invitationCodeEditText.setText(invitationCodeUsedByUser)
            invitationCodeEditText.setSelection(invitationCodeEditText.text.length)
        }
    }

    /**
     * Runs in this order: super, then the inflated binding becomes the content view, then the
     * launch extras go to restoreState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        registerPresenter.restoreState(intent.extras)
    }

    /**
     * A blank text still replaces the error and moves focus, but nothing is announced. A non-blank
     * text is also read out by accessibility services.
     */
    override fun showLink(errorText: String) {
        with(binding.addYourCodeFormLayout) {
            invitationCodeTextInputLayout.error = errorText
            invitationCodeEditText.requestFocus()
            if (errorText.isNotBlank()) {
                invitationCodeTextInputLayout.announceForAccessibility(errorText)
            }
        }
    }

    /**
     * Same pattern for the referral field, except that focus goes to the input layout rather than
     * to its edit text.
     */
    override fun showTitleText(errorText: String) {
        with(binding.referralCodeFormLayout) {
            referralCodeTextInputLayout.error = errorText
            referralCodeTextInputLayout.requestFocus()
            if (errorText.isNotBlank()) {
                referralCodeTextInputLayout.announceForAccessibility(errorText)
            }
        }
    }

    /**
     * Backward step from the terms form to credentials. Terms slides out to the right, credentials
     * slides in from the right, and setLoading gets the credentials fields' state.
     */
    override fun navigateBack() {
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.slideOutRightHide()
        with(binding.credentialsFormLayout) {
            root.slideInRightShow()
            emailEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Backward step from personal data to the invitation code form, using the same right-hand
     * slides as navigateBack.
     */
    override fun clearSelection() {
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.slideOutRightHide()
        with(binding.addYourCodeFormLayout) {
            root.slideInRightShow()
            invitationCodeEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Backward step to the referral form. The credentials form is set GONE just before
     * slideOutRightHide is called on it, and stopButtonAnimation runs as the referral form
     * appears.
     */
    override fun clearInput() {
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.slideOutRightHide()
        with(binding.referralCodeFormLayout) {
            root.slideInRightShow()
            referralCodeEditText.requestFocus()
            stopButtonAnimation()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Forward step from the invitation code form to personal data, using the left-hand slides.
     */
    override fun navigateToLogin() {
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.addYourCodeFormLayout.root.slideOutLeftHide()
        with(binding.personalDataFormLayout) {
            root.slideInLeftShow()
            nameEdit.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Hides every form, then slides the phone form in from the right while the confirmation form
     * slides out to the right. setLoading gets the phone form's field state.
     */
    override fun showEmptyState() {
        binding.referralCodeFormLayout.root.visibility = View.GONE
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.confirmPhoneNumberFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        with(binding.phoneNumberFormLayout) {
            binding.phoneNumberFormLayout.root.slideInRightShow()
            binding.confirmPhoneNumberFormLayout.root.slideOutRightHide()
            phoneNumberEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Forward step from personal data to the phone form. After reporting the field state, it also
     * passes the current phone text and the selected country name to the presenter's showError.
     */
    override fun hideDialog() {
        binding.referralCodeFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.slideOutLeftHide()
        startButtonAnimation()
        with(binding.phoneNumberFormLayout) {
            root.slideInLeftShow()
            phoneNumberEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
            registerPresenter.showError(
                phoneNumberEditText.text.toString(),
                countryTextView.text.toString()
            )
        }
    }

    /**
     * Replaces the text with the underline() result of its own current string.
     */
    override fun showLorvoNia() {
        with(binding.addYourCodeFormLayout) {
            lorvoNiaTextView.visibility = View.VISIBLE
            lorvoNiaTextView.text = lorvoNiaTextView.text.toString().underline()
        }
    }

    /**
     * The back and action buttons disappear, and the email verification layout is shown. Its close
     * button, wired in initViews, calls dismissNotification.
     */
    override fun showDialog() {
        binding.registerFormBackButton.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.registerActionButton.visibility = View.GONE
        binding.emailVerificationLayout.root.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        binding.credentialsFormLayout.registerErrorText.visibility = View.GONE
    }

    override fun showInfo(errorText: String) {
        with(binding.confirmPhoneNumberFormLayout) {
            confirmationCodeInputLayout.error = errorText
            confirmationCodeEditText.requestFocus()
            if (errorText.isNotBlank()) {
                confirmationCodeInputLayout.announceForAccessibility(errorText)
            }
        }
    }

    /**
     * errorText always goes onto the email field. Only when code equals USR250 does
     * showSignUpDialog also open, with errorTextTittle as its title and a fixed English message.
     */
    override fun showRouteDetails(
        errorText: String,
        errorTextTittle: String,
        code: String,
    ) {
        with(binding.credentialsFormLayout) {
            emailInputLayout.error = errorText
            emailEditText.requestFocus()
            if (errorText.isNotBlank()) {
                emailInputLayout.announceForAccessibility(errorText)
            }
        }
        if (code == "USR250") {
            showSignUpDialog(errorTextTittle, "This email address is already registered. Would you like to reset the password?")
        }
    }

    /**
     * setCancelable(false) blocks back presses and outside taps, so the dialog closes only through
     * its two buttons.
     */
    fun showSignUpDialog(title: String, msg: String) {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.signup_custom_layout)

        dialog.findViewById<TextView>(R.id.tvTitleSignUp).text = "$title"
        dialog.findViewById<TextView>(R.id.tvBodySignUp).text = msg

        var btn_yes_signUp = dialog.findViewById<Button>(R.id.btn_yes_SignUp)
        var btn_no_signUp = dialog.findViewById<Button>(R.id.btn_no_SignUp)

        // Opens the forgot-password screen with the typed email under emailId, then dismisses the
        // dialog before finish so no dialog window stays attached to a finishing activity. finish
        // also takes this screen off the back stack.
        btn_yes_signUp.setOnClickListener {
            val loginEmailAddress = binding.credentialsFormLayout.emailEditText.text.toString()
            val forgotPasswordScreen =
                ForgotPasswordActivity.createIntent(this)
            forgotPasswordScreen.putExtra("emailId", loginEmailAddress)
            startActivity(forgotPasswordScreen)
            dialog.dismiss()
            finish()
        }
        // Only closes the dialog. The email error set by showRouteDetails stays in place.
        btn_no_signUp.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same error pattern for the password field.
     */
    override fun showTitle(errorText: String) {
        with(binding.credentialsFormLayout) {
            passwordInputLayout.error = errorText
            passwordEditText.requestFocus()
            if (errorText.isNotBlank()) {
                passwordInputLayout.announceForAccessibility(errorText)
            }
        }
    }

    /**
     * The label resource is used as a format pattern, with remainingSeconds, already a string, as
     * its single argument.
     */
    override fun showWarning(remainingSeconds: String) {
        binding.confirmPhoneNumberFormLayout.resendCodeTimeText.text = String.format(
            getString(R.string.phone_verification_resend_code_label_title),
            remainingSeconds
        )
    }

    /**
     * Toggles the countdown text written by showWarning. setRefreshing toggles the resend button
     * separately, so the two views are controlled independently.
     */
    override fun setBusy(z: Boolean) {
        binding.confirmPhoneNumberFormLayout.resendCodeTimeText.isVisible = z
    }

    override fun setRefreshing(z: Boolean) {
        binding.confirmPhoneNumberFormLayout.resendCodeButton.isVisible = z
    }

    /**
     * i is passed to getColor and colours the line under the country field. z controls whether the
     * country error text shows.
     */
    override fun updateStatus(z: Boolean, i: Int) {
        binding.phoneNumberFormLayout.countryUnderlineView.setBackgroundColor(getColor(i))
        binding.phoneNumberFormLayout.countryErrorTextView.isVisible = z
    }

    /**
     * Passes i straight to the action button's setText.
     */
    override fun setTab(i: Int) {
        getSlidingButton().setText(i)
    }

    /**
     * Forward step from the phone form to the confirmation form. setLoading needs both the
     * required fields and a code longer than three characters, so an empty code sends false.
     * observeOtpText then repeats the check on every edit.
     */
    override fun showError(phoneNumber: String) {
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.slideOutLeftHide()
        with(binding.confirmPhoneNumberFormLayout) {
            root.slideInLeftShow()
            confirmationCodeEditText.requestFocus()
            confirmPhoneNumberUsedNumberText.text = phoneNumber
            registerPresenter.setLoading(
                root.areRequiredFieldsFilled() &&
                    isPhoneLengthValid(confirmationCodeEditText.text.toString())
            )
            // Each call adds one more subscription to disposables2, and retry clears them all.
            observeOtpText()
        }
    }

    /**
     * Holds only the confirmation-code subscriptions. clear in retry leaves it usable, but once
     * disposed in onDestroy, anything added later is disposed immediately.
     */
    private val disposables2 = CompositeDisposable()

    // Re-evaluates the action button whenever the confirmation code changes.
    private fun observeOtpText() {
        // textChanges emits the current text on subscription and after each edit, so the check
        // runs once straight away. For example, typing a fourth digit after 123 sends true if the
        // required fields are filled.
        with(binding.confirmPhoneNumberFormLayout) {
            confirmationCodeEditText.textChanges()
                .map { it.toString() }
                .subscribe {
                    registerPresenter.setLoading(
                        root.areRequiredFieldsFilled() && isPhoneLengthValid(it)
                    )
                }
                .addTo(disposables2)
        }
    }

    /**
     * Opens the URL in WebViewAuthActivity on top of this screen, which is not finished.
     */
    override fun showStatus(url: String) {
        startActivity(WebViewAuthActivity.newIntent(this, url))
    }

    /**
     * Forwards i and url unchanged to WebViewScreenActivity.createIntent.
     */
    override fun showErrorMessage(i: Int, url: String) {
        startActivity(WebViewScreenActivity.createIntent(this, i, url))
    }

    /**
     * Forward step from the confirmation form to credentials. Every other form is hidden,
     * confirmation slides out to the left, the button animation restarts and credentials slides
     * in.
     */
    override fun hideSnackbar() {
        binding.referralCodeFormLayout.root.visibility = View.GONE
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.confirmPhoneNumberFormLayout.root.visibility = View.GONE
        binding.confirmPhoneNumberFormLayout.root.slideOutLeftHide()
        startButtonAnimation()
        with(binding.credentialsFormLayout) {
            root.slideInLeftShow()
            emailEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Shows the invitation code form without a slide, as showLocationPermission does for personal
     * data.
     */
    override fun showSnackbar() {
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        with(binding.addYourCodeFormLayout) {
            root.visibility = View.VISIBLE
            invitationCodeEditText.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Same error pattern for the phone number field.
     */
    override fun showTitleBar(errorText: String) {
        with(binding.phoneNumberFormLayout) {
            phoneNumberTextInputLayout.error = errorText
            phoneNumberEditText.requestFocus()
            if (errorText.isNotBlank()) {
                phoneNumberTextInputLayout.announceForAccessibility(errorText)
            }
        }
    }

    /**
     * Writes the number and puts the cursor after its last character, for example index 10 for a
     * ten-digit number.
     */
    override fun openUrl(phoneNumber: String) {
        with(binding.phoneNumberFormLayout.phoneNumberEditText) {
            setText(phoneNumber)
            setSelection(phoneNumber.length)
        }
    }

    /**
     * The dial code goes through showMessage first, so the phone field's left padding is
     * recomputed. The flag view is made visible on every call.
     */
    override fun showTicket(name: String, code: String, i: Int) {
        showMessage(code)
        with(binding.phoneNumberFormLayout) {
            countryTextView.text = name
            countryFlagImageView.visibility = View.VISIBLE
            countryFlagImageView.setImageResource(i)
        }
    }

    /**
     * The country the user picks reaches the listener set in initViews, not this method.
     */
    override fun requestPermission() {
        countryPicker.showDialog(this)
    }

    /**
     * Looks up a country by ISO code. An unknown code gives null, and nothing on screen changes.
     */
    override fun showSubtitle(countryCode: String) {
        countryPicker.getCountryByISO(countryCode)?.let {
            showTicket(it.name, it.dialCode, it.flag)
        }
    }

    /**
     * post defers the padding until countryCodeTextView has been laid out with its new text, so
     * its width is current. With a width of 120 px and one_column at 16 px, the phone field's left
     * padding becomes 136.
     */
    override fun showMessage(countryCode: String) {
        with(binding.phoneNumberFormLayout) {
            countryCodeTextView.text = countryCode
            countryCodeTextView.post {
                phoneNumberEditText.setPadding(
                    (countryCodeTextView.width +
                        phoneNumberEditText.resources.getDimension(R.dimen.one_column)).toInt(),
                    phoneNumberEditText.paddingTop,
                    phoneNumberEditText.paddingRight,
                    phoneNumberEditText.paddingBottom
                )
            }
        }
    }

    /**
     * Requests a phone-number hint intent from the Identity sign-in client and launches it through
     * hintLauncher. Only a success listener is attached, so a failed request leaves the screen
     * unchanged.
     */
    override fun showDetails() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()

        Identity.getSignInClient(baseContext)
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener {
                val intentSenderRequest = IntentSenderRequest.Builder(it.intentSender).build()
                hintLauncher.launch(intentSenderRequest)
            }
    }

    /**
     * Forward step from credentials to the terms form. Both checkboxes are reset to unchecked, so
     * isTermsAccepted is false and setLoading gets false until the user ticks both again.
     */
    override fun showProgress() {
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.personalDataFormLayout.root.visibility = View.GONE
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.slideOutLeftHide()
        with(binding.termsAndConditionsFormLayout) {
            root.slideInLeftShow()
            termsCheckbox.isChecked = false
            privacyCheckbox.isChecked = false
            root.hideKeyboard()
            registerPresenter.setLoading(isTermsAccepted())
        }
    }

    /**
     * Forward step from the referral form to personal data, restarting the button animation on the
     * way.
     */
    override fun hideProgress() {
        binding.phoneNumberFormLayout.root.visibility = View.GONE
        binding.addYourCodeFormLayout.root.visibility = View.GONE
        binding.termsAndConditionsFormLayout.root.visibility = View.GONE
        binding.credentialsFormLayout.root.visibility = View.GONE
        binding.referralCodeFormLayout.root.slideOutRightHide()
        startButtonAnimation()
        with(binding.personalDataFormLayout) {
            root.slideInRightShow()
            nameEdit.requestFocus()
            registerPresenter.setLoading(root.areRequiredFieldsFilled())
        }
    }

    /**
     * Builds the component with the application component, three modules and a backend factory,
     * each given this activity. inject then fills registerPresenter, so any code that reads the
     * presenter must run after this.
     */
    override fun injectDependencies() {
        RegisterComponent.builder()
            .applicationComponent(applicationComponent)
            .registerModule(RegisterModule(this))
            .authModule(AuthModule(this))
            .backendConfigurationFactory(BackendConfigurationFactory(this))
            .build()
            .inject(this)
    }

    /**
     * Setting the error to null removes the message that showTitleBar put on the phone field.
     */
    override fun refresh() {
        with(binding.phoneNumberFormLayout) {
            phoneNumberTextInputLayout.error = null
        }
    }

    /**
     * Resets the credentials error line and the email, password, phone, confirmation and referral
     * errors. The invitation code error set by showLink is not touched here.
     */
    override fun clearErrors() {
        with(binding.credentialsFormLayout) {
            registerErrorText.visibility = View.GONE
            emailInputLayout.error = null
            passwordInputLayout.error = null
        }
        binding.phoneNumberFormLayout.phoneNumberTextInputLayout.error = null
        binding.confirmPhoneNumberFormLayout.confirmationCodeInputLayout.error = null
        binding.referralCodeFormLayout.referralCodeTextInputLayout.error = null
    }

    /**
     * Replaces the referral field's helper text with the help string.
     */
    override fun showReferralHelp() {
        binding.referralCodeFormLayout.referralCodeTextInputLayout.helperText = getString(R.string.referral_code_help)
    }

    /**
     * Cancels only the confirmation-code subscriptions. The container stays usable, so a later
     * showError can subscribe again.
     */
    override fun retry() {
        disposables2.clear()
    }

    /**
     * Only calls hideKeyboard on the credentials form's root.
     */
    override fun showEmailConfirmation() {
        binding.credentialsFormLayout.root.hideKeyboard()
    }

    /**
     * super.onDestroy runs first. Then the code subscriptions are disposed, and dispose is also
     * called on the credentials form's root.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables2.dispose()
        binding.credentialsFormLayout.root.dispose()
    }

    /**
     * Registered as a property initializer, which runs during construction and so meets the rule
     * that registerForActivityResult is called before the activity starts.
     * getPhoneNumberFromIntent throws when no number comes back. A picked number goes to the
     * presenter's showMessage rather than straight into the field.
     */
    private val hintLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        try {
            val phoneNumber = Identity.getSignInClient(baseContext)
                .getPhoneNumberFromIntent(result.data)
            registerPresenter.showMessage(phoneNumber)
        } catch (e: Exception) {
            // No number was picked; the form stays as it is.
        }
    }
}

// The forms under the names this screen gives them.
private val RegisterActivityBinding.addYourCodeFormLayout get() = addYourCodeForm
private val RegisterActivityBinding.personalDataFormLayout get() = personalDataForm
private val RegisterActivityBinding.phoneNumberFormLayout get() = phoneNumberForm
private val RegisterActivityBinding.confirmPhoneNumberFormLayout get() = confirmPhoneNumberForm
private val RegisterActivityBinding.credentialsFormLayout get() = credentialsForm
private val RegisterActivityBinding.termsAndConditionsFormLayout get() = termsAndConditionsForm
private val RegisterActivityBinding.referralCodeFormLayout get() = referralCodeForm
/**
 * These two names resolve inside with(binding.termsAndConditionsFormLayout) in initViews, so that
 * form's binding is a TermsPrivacyBinding.
 */
private val TermsPrivacyBinding.termsLinkTextView get() = termsLink
private val TermsPrivacyBinding.privacyLinkTextView get() = privacyLink
