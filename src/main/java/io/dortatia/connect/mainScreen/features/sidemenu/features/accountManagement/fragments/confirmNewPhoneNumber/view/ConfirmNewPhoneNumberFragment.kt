/*
 * Screen where the user confirms a new phone number by entering a confirmation code and a
 * password. Text and click events go to the injected presenter, and the presenter drives the
 * display back through the ConfirmNewPhoneNumberView methods. Injection runs in onAttach, so the
 * presenter exists before onViewCreated hands it the phone number from the navigation arguments.
 * The screen exits in one of two ways: forward to the account overview, or back with an error
 * message left for the previous screen.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.confirmphone2.ConfirmNewPhoneNumberFragmentArgs
import cgc.citylink.R
import app.ui.binding.ConfirmNewPhoneNumberBinding as FragmentConfrimNewPhoneNumberBinding
import com.jakewharton.rxbinding3.widget.textChanges
import app.confirmphone.inject.ConfirmNewPhoneNumberModule
import app.confirmphone.inject.ConfirmPhoneComponent
import io.dortatia.connect.base.view.BaseBindingFragment
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import javax.inject.Inject
import app.confirmphone.ConfirmNewPhoneNumberContract

class ConfirmNewPhoneNumberFragment : BaseBindingFragment<FragmentConfrimNewPhoneNumberBinding>(), ConfirmNewPhoneNumberView {

    @Inject
    lateinit var confirmNewPhoneNumberPresenter: ConfirmNewPhoneNumberContract

    /**
     * Read lazily from the fragment's arguments bundle. It is first used in onViewCreated.
     */
    private val navArgs: ConfirmNewPhoneNumberFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConfrimNewPhoneNumberBinding =
        FragmentConfrimNewPhoneNumberBinding::inflate

    override val titleResId: Int = R.string.phone_verification_title

    override fun showPhoneNumber(phoneNumber: String) {
        binding.confirmPhoneNumberUsedNumberText.text = phoneNumber
    }

    override fun showResendTimer(remainingSeconds: String) {
        // The label resource serves as a format pattern. remainingSeconds arrives already as text,
        // so the presenter decides how the number looks.
        binding.resendCodeTimeText.text = getString(R.string.phone_verification_resend_code_label_title).format(remainingSeconds)
    }

    override fun navigateToAccountOverview() {
        val navController: NavController = findNavController()
        val directions: NavDirections =
            ConfirmNewPhoneNumberFragmentDirections.createAccountOverviewAction()
        navController.navigate(directions)
    }

    override fun returnWithError(errorMessage: String) {
        val navController = findNavController()
        // The message is stored on the previous entry's savedStateHandle under "phoneNumberError"
        // before popping, so that screen can read it when it resumes. If there is no previous
        // entry, the chain stores nothing but the pop still happens.
        navController
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("phoneNumberError", errorMessage)
        navController.popBackStack()
    }

    override fun showCodeError(errorMessage: String) {
        binding.apply {
            confirmationCodeInputLayout.error = errorMessage
            confirmationCodeEditText.requestFocus()
            // Focus moves to the code field every time, but only a non-blank message is announced
            // to accessibility services.
            if (errorMessage.isNotBlank()) {
                confirmationCodeInputLayout.announceForAccessibility(errorMessage)
            }
        }
    }

    override fun showPasswordError() {
        binding.apply {
            passwordEditTextInputLayout.error = getString(R.string.edit_user_data_bad_password)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onViewCreated, because the lateinit presenter is used there and
        // would throw if still unset.
        injectDependencies()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs whenever the view is torn down, including after navigateToAccountOverview, not
        // only when the user presses back.
        confirmNewPhoneNumberPresenter.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The phone number is given to the presenter before any listener can push a code or
        // password to it.
        navArgs.phoneNumber.also(confirmNewPhoneNumberPresenter::setPhoneNumber)

        setClickListeners()
        setupTextChangeListeners()
    }

    private fun setupTextChangeListeners() {
        // RxBinding's textChanges emits the current text when subscribed, so the presenter also
        // receives the initial field contents.
        binding.confirmationCodeEditText.textChanges()
            .map { it.toString() }
            .subscribe { confirmNewPhoneNumberPresenter.setCode(it) }
            .addToDisposables()
        binding.passwordEditText.textChanges()
            .map { it.toString() }
            .subscribe { confirmNewPhoneNumberPresenter.setPassword(it) }
            .addToDisposables()
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.changePhoneNumberNextButton.isEnabled = enabled
    }

    private fun injectDependencies() {
        // Builds the component from the shared account-management dependencies plus a module bound
        // to this fragment as its view, then fills the @Inject fields.
        ConfirmPhoneComponent.builder()
            .setDependencies(createComponent())
            .setModule(ConfirmNewPhoneNumberModule(this))
            .build()
            .inject(this)
    }

    override fun setResendTimeVisible(visible: Boolean) {
        binding.resendCodeTimeText.isVisible = visible
    }

    override fun setResendButtonVisible(visible: Boolean) {
        binding.resendCodeButton.isVisible = visible
    }

    private fun setClickListeners() {
        binding.resendCodeButton.setOnClickListener(this::onResendCodeClicked)
        binding.changePhoneNumberNextButton.setOnClickListener(this::onConfirmClicked)
    }

    // region: Listeners

    private fun onResendCodeClicked(view: View) {
        confirmNewPhoneNumberPresenter.resendCode()
    }

    private fun onConfirmClicked(view: View) {
        confirmNewPhoneNumberPresenter.nextButtonClicked()
    }
    // endregion
}
