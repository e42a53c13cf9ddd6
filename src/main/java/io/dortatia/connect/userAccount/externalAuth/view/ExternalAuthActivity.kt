package io.dortatia.connect.userAccount.externalAuth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.account.ui.BaseFormActivity
import app.account.view.AccountLoadingView
import auth.AuthModule
import app.backend.BackendConfigurationFactory
import app.externalauth.DaggerExternalAuthComponent
import app.externalauth.ExternalAuthModule
import auth.ExternalAuthView
import authscreen.ExternalAuthScreen
import app.ui.binding.ActivityExternalAuthBinding
import app.ui.binding.ExternalAuthBinding
import app.ui.binding.InvitationCodeFormBinding
import app.ui.binding.TermsPrivacyBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity
import io.dortatia.connect.utils.buildLinkedText
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.slideInLeftShow
import io.dortatia.connect.utils.slideInRightShow
import io.dortatia.connect.utils.slideOutLeftHide
import io.dortatia.connect.utils.slideOutRightHide
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject

/**
 * Activity called when trying to authenticate using an external provider.
 *
 * <p>
 *   Purpose:
 *   <ul>
 *       <li>show the welcome form with the login and register buttons</li>
 *       <li>display terms and conditions</li>
 *       <li>show the form to add a code</li>
 *   </ul>
 * </p>
 *
 * @see ExternalAuthPresenter for event handling
 * @see ExternalAuthView for available actions
 */
class ExternalAuthActivity : BaseFormActivity(), ExternalAuthScreen {

    //region MVP VIEW COMPANION OBJECT
    companion object IntentFactory {

        fun createIntent(context: Context?): Intent =
            Intent(context, ExternalAuthActivity::class.java)
    }
    //endregion

    //region ATTRIBUTES
    @Inject
    lateinit var externalAuthPresenter: ExternalAuthView

    /**
     * The code form's submit button. Its enabled state is switched through
     * externalAuthPresenter.setActionButtonEnabled.
     */
    override fun getSlidingButton(): SlidingAnimationButton {

        return binding.externalAuthActionButton
    }

    /**
     * Inflated lazily on first access. Every accessor then shares this one instance.
     */
    private val binding: ActivityExternalAuthBinding by lazy {
        ActivityExternalAuthBinding.inflate(LayoutInflater.from(this))
    }
    //endregion

    //region HELPERS
    private val areTermsChecked: Boolean
        get() = binding.termsAndCondition.termsCheckBox.isChecked and binding.termsAndCondition.privacyCheckBox.isChecked
    //endregion

    //region IMPLEMENTATION
    override fun getLayoutResId(): Int {

        return R.layout.activity_external_auth
    }

    override fun getPresenter(): AccountLoadingView {

        return externalAuthPresenter
    }

    /**
     * Only the add-code form is passed to setUpForms. The welcome and terms forms are wired by
     * hand below.
     */
    override fun initViews() {
        setContentView(binding.root)

        // Set up the main forms
        setUpForms(binding.formAddYourCode.addYourCodeFormLayout)

        // Back button
        binding.externalAuthBackButton.setOnClickListener(::onBackButtonClick)
        binding.externalAuthBackButton.setAccessibilityActionRes(R.string.go_back_action)

        // Set click listeners
        binding.externalAuthSkipButton.setOnClickListener(::onNoThanksClick)
        binding.externalWelcome.registerButton.setOnClickListener(::onPrimaryActionClick)
        binding.externalWelcome.loginButton.setOnClickListener(::onSecondaryActionClick)
        // The code text is read at click time and passed on untrimmed.
        getSlidingButton().setOnClickListener(::onSubmitCodeClick)

        // Title TextView
        binding.externalWelcome.welcomeTitleTextView.text =
            getString(R.string.external_auth_title, getString(R.string.app_name))

        // Terms and conditions form
        binding.termsAndCondition.termsTitleTextView.text =
            getString(
                R.string.terms_and_conditions_form_title,
                getString(R.string.app_name)
            )
        binding.termsAndCondition.termsDescriptionTextView.text =
            getString(R.string.terms_and_conditions_form_description_oauth)

        // Terms and conditions check boxes
        binding.termsAndCondition.termsCheckBox.setOnClickListener(::onTermsCheckClick)
        binding.termsAndCondition.privacyCheckBox.setOnClickListener(::onPrivacyCheckClick)

        // Terms and conditions links
        binding.termsAndCondition.termsLinkTextView.text = buildLinkedText(
            R.string.terms_and_conditions_in_text,
            R.string.agree_to_terms,
            R.color.text_registration_screens_clickable
        )
        binding.termsAndCondition.termsLinkTextView.setAccessibilityActionRes(R.string.read_action)
        binding.termsAndCondition.privacyLinkTextView.text = buildLinkedText(
            R.string.privacy_policy,
            R.string.agree_to_privacy,
            R.color.text_registration_screens_clickable
        )
        binding.termsAndCondition.privacyLinkTextView.setAccessibilityActionRes(R.string.read_action)
        // The links open the documents through the presenter. Only the check boxes affect the
        // action button.
        binding.termsAndCondition.termsLinkTextView.setOnClickListener(::onTermsLinkClick)
        binding.termsAndCondition.privacyLinkTextView.setOnClickListener(::onPrivacyLinkClick)
    }

    override fun injectDependencies() {
        DaggerExternalAuthComponent.builder()
            .setAppComponent(applicationComponent)
            .setExternalAuthModule(ExternalAuthModule(this))
            .setAuthModule(AuthModule(this))
            .setProviderModule(BackendConfigurationFactory(this))
            .build()
            .inject(this)
    }
    //endregion

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the views
        externalAuthPresenter.refreshScreen()
    }

    /**
     * super is never called, so system back does not finish the activity here. The presenter
     * decides between stepping back a form and leaving.
     */
    override fun onBackPressed() {

        // Route through our logic
        externalAuthPresenter.onClose()
    }
    //endregion

    //region CALLBACKS
    private fun onBackButtonClick(v: View) {

        // The on-screen back button and system back share one path.
        externalAuthPresenter.onClose()
    }

    private fun onNoThanksClick(v: View) {

        externalAuthPresenter.acceptTerms()
    }

    private fun onPrimaryActionClick(v: View) {

        externalAuthPresenter.startSignIn()
    }

    private fun onSecondaryActionClick(v: View) {

        externalAuthPresenter.startSignUp()
    }

    private fun onSubmitCodeClick(v: View) {

        externalAuthPresenter.submitInvitationCode(binding.formAddYourCode.addYourCodeEditText.text.toString())
    }

    /**
     * Both boxes must be checked for the button to be enabled. `and` evaluates both sides without
     * short-circuiting.
     */
    private fun onTermsCheckClick(v: View) {

        externalAuthPresenter.setActionButtonEnabled(areTermsChecked)
    }

    private fun onPrivacyCheckClick(v: View) {

        externalAuthPresenter.setActionButtonEnabled(areTermsChecked)
    }

    private fun onTermsLinkClick(v: View) {

        externalAuthPresenter.openTermsAndConditions()
    }

    private fun onPrivacyLinkClick(v: View) {

        externalAuthPresenter.openPrivacyPolicy()
    }
    //endregion

    //region IMPLEMENTATION
    override fun setWelcomeDescription(text: String?) {

        binding.externalWelcome.welcomeDescriptionTextView.text = text
    }

    override fun hideSkipButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        binding.externalAuthSkipButton.visibility = View.INVISIBLE
    }

    override fun showSkipButton() {
        binding.externalAuthSkipButton.visibility = View.VISIBLE
    }

    override fun showRegisterButton() {
        binding.externalWelcome.registerButton.visibility = View.VISIBLE
    }

    override fun setLoginButtonText(loginButtonText: String) {
        binding.externalWelcome.loginButton.text = loginButtonText
    }

    override fun setRegisterButtonText(registerButtonText: String) {
        binding.externalWelcome.registerButton.text = registerButtonText
    }

    override fun hideBackButton() {
        binding.externalAuthBackButton.visibility = View.INVISIBLE
    }

    override fun showBackButton() {
        binding.externalAuthBackButton.visibility = View.VISIBLE
    }

    /**
     * Both boxes are unchecked, so consent must be given again after leaving the code form. The
     * button is disabled to match.
     */
    override fun returnToTermsFromCode() {

        // Reset fields
        binding.termsAndCondition.termsCheckBox.isChecked = false
        binding.termsAndCondition.privacyCheckBox.isChecked = false

        // Slide out right the add code form
        binding.formAddYourCode.addYourCodeFormLayout.slideOutRightHide()

        // Slide in right the terms and condition form
        binding.termsAndCondition.termsAndConditionsFormLayout.slideInRightShow()

        // Disable action button
        externalAuthPresenter.setActionButtonEnabled(false)
    }

    /**
     * The button follows the code form's required fields, so a code already typed keeps it
     * enabled.
     */
    override fun showCodeFormFromWelcome() {

        // Slide in left the add code form
        binding.formAddYourCode.addYourCodeFormLayout.slideInLeftShow()

        // Slide out left the welcome form
        binding.externalWelcome.externalAuthWelcomeForm.slideOutLeftHide()

        // Focus code edit text
        binding.formAddYourCode.addYourCodeEditText.requestFocus()

        // Enable/disable action button
        externalAuthPresenter.setActionButtonEnabled(binding.formAddYourCode.addYourCodeFormLayout.areRequiredFieldsFilled())
    }

    override fun returnToWelcomeFromTerms() {

        // Slide out right the terms and condition form
        binding.termsAndCondition.termsAndConditionsFormLayout.slideOutRightHide()

        // Slide in right the main form
        binding.externalWelcome.externalAuthWelcomeForm.slideInRightShow()

        // Disable action button
        externalAuthPresenter.setActionButtonEnabled(false)
    }

    override fun returnToWelcomeFromCode() {

        // Slide out right the add code form
        binding.formAddYourCode.addYourCodeFormLayout.slideOutRightHide()

        // Slide in right the welcome form
        binding.externalWelcome.externalAuthWelcomeForm.slideInRightShow()

        // Disable action button
        externalAuthPresenter.setActionButtonEnabled(false)
    }

    /**
     * The boxes start unchecked each time the terms form is shown. The action button state is left
     * unchanged here.
     */
    override fun showTermsFormFromWelcome() {

        // Reset fields
        binding.termsAndCondition.termsCheckBox.isChecked = false
        binding.termsAndCondition.privacyCheckBox.isChecked = false

        // Slide out left the main form
        binding.externalWelcome.externalAuthWelcomeForm.slideOutLeftHide()
        // Slide in left the terms and condition form
        binding.termsAndCondition.termsAndConditionsFormLayout.slideInLeftShow()
    }

    /**
     * As on the way in from welcome, focus moves to the code field and the button follows the
     * required fields.
     */
    override fun showCodeFormFromTerms() {

        // Slide out left the terms and condition form
        binding.termsAndCondition.termsAndConditionsFormLayout.slideOutLeftHide()
        // Slide in left the add code form
        binding.formAddYourCode.addYourCodeFormLayout.slideInLeftShow()

        // Focus code edit text
        binding.formAddYourCode.addYourCodeEditText.requestFocus()

        // Enable/disable action button
        externalAuthPresenter.setActionButtonEnabled(binding.formAddYourCode.addYourCodeFormLayout.areRequiredFieldsFilled())
    }
    //endregion

    //region ROUTING
    override fun onCancel() {
        // Navigate to main screen
        startActivity(MainScreenActivity.createIntent(this))
    }

    /**
     * The url is passed unchanged to WebViewAuthActivity.
     */
    override fun openAuthWebView(url: String) {
        startActivity(WebViewAuthActivity.newIntent(this, url))
    }

    override fun openWebPage(titleId: Int, url: String) {
        startActivity(WebViewScreenActivity.createIntent(this, titleId, url))
    }
    //endregion
}

// The action button follows the presenter's loading state: enabled while loading is off.
private fun ExternalAuthView.setActionButtonEnabled(enabled: Boolean) = setLoading(enabled)

// The forms' views under the names this screen gives them.
private val ExternalAuthBinding.registerButton get() = externalAuthRegisterButton
private val ExternalAuthBinding.loginButton get() = externalAuthLoginButton
private val ExternalAuthBinding.welcomeTitleTextView get() = externalAuthTitleTextView
private val ExternalAuthBinding.welcomeDescriptionTextView get() = externalAuthDisclaimerTextView
private val ExternalAuthBinding.externalAuthWelcomeForm get() = layoutContent
private val TermsPrivacyBinding.termsCheckBox get() = termsCheckbox
private val TermsPrivacyBinding.privacyCheckBox get() = privacyCheckbox
private val TermsPrivacyBinding.termsTitleTextView get() = termsTitle
private val TermsPrivacyBinding.termsDescriptionTextView get() = termsDescription
private val TermsPrivacyBinding.termsLinkTextView get() = termsLink
private val TermsPrivacyBinding.privacyLinkTextView get() = privacyLink
private val TermsPrivacyBinding.termsAndConditionsFormLayout get() = formLayout
private val InvitationCodeFormBinding.addYourCodeFormLayout get() = formLayout
private val InvitationCodeFormBinding.addYourCodeEditText get() = invitationCodeEditText
