/*
 * Runs the edit-email screen as a thin view over EditEmailPresenter. The presenter is injected in
 * onAttach, so it is ready before onViewCreated wires listeners and calls onResume, and
 * onDestroyView calls onPause to close that pairing. Button clicks, root-layout touches and email
 * and password text changes all go to the presenter, which calls back through the EditEmailView
 * methods to update the UI. The pending-verification text view has two states: a clickable resend
 * link from showEmailVerificationStatus, and a non-clickable sent message from
 * showEmailSentMessage. The progress calls dim that text while they run.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cgc.citylink.R
import app.ui.binding.EditEmailBinding as FragmentEditEmailBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import app.editemail.di.EditEmailComponentBuilder
import app.editemail.di.EditEmailModule
import app.editemail.EditEmailPresenter
import io.dortatia.connect.base.view.BaseBindingFragment
import io.dortatia.connect.utils.applyStyleSpans
import io.dortatia.connect.utils.hideSoftKeyboard
import io.dortatia.connect.utils.styleSpans
import io.dortatia.connect.utils.underlineSpans
import androidx.navigation.fragment.findNavController
import javax.inject.Inject

class EditEmailFragment :
        BaseBindingFragment<FragmentEditEmailBinding>(),
        EditEmailView {

    @Inject
    lateinit var editEmailPresenter: EditEmailPresenter

    /**
     * Hands the base class the generated binding's inflate function as the factory for the binding
     * that every view method here reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditEmailBinding get() {
        return FragmentEditEmailBinding::inflate
    }

    override val titleResId = R.string.edit_email_toolbar_title

    /**
     * Builds the component from the parent account-management component and a module that holds
     * this fragment as the view, then fills the lateinit editEmailPresenter; touching the
     * presenter before this runs throws.
     */
    private fun injectDependencies() {
        EditEmailComponentBuilder.builder()
                .accountManagementComponent(createComponent())
                .module(EditEmailModule(this))
                .build()
                .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupTouchListener()
        setupInputListeners()

        // By the time onResume runs, the textChanges subscriptions have already pushed each
        // field's current text to the presenter once.
        editEmailPresenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editEmailPresenter.onPause()
    }

    private fun setupClickListeners() {
        binding.editEmailConfirmActionButton.setOnClickListener {
            editEmailPresenter.onSaveClicked()
        }

        binding.editEmailPendingVerificationTextView.setOnClickListener {
            editEmailPresenter.resendEmail()
        }
    }

    private fun setupInputListeners() {
        // textChanges emits the current text on subscription and then every later edit, so the
        // presenter sees the starting contents as well as changes.
        binding.editEmailEmailAddressEditText.textChanges()
                .map(EmailTextExtractor)
                .subscribe { editEmailPresenter.onEmailChanged(it) }
                .addToDisposables()

        binding.editEmailPasswordEditLayout.textChanges()
                .map(PasswordTextExtractor)
                .subscribe { editEmailPresenter.onPasswordChanged(it) }
                .addToDisposables()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Every touch action on the root layout, not just taps, calls onCloseClicked. Returning
        // true consumes the event so the layout keeps getting the rest of the gesture, and
        // performClick on ACTION_UP still reports a click for accessibility.
        binding.fragmentEditEmailRootConstraintLayout.setOnTouchListener { view, event ->
            editEmailPresenter.onCloseClicked()

            if (event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }

            return@setOnTouchListener true
        }
    }

    // region View overrides

    override fun showEmailVerificationStatus(email: String) {
        // The message has the email formatted into it and the resend label appended after one
        // space. The label is underlined, and the email text gets applyStyleSpans with argument 2.
        val pendingInfo = resources.getString(R.string.edit_email_pending_verification, email)
        val linkString = resources.getString(R.string.edit_email_pending_verification_resend)
        val pendingText =
                underlineSpans("$pendingInfo $linkString", linkString).applyStyleSpans(
                        2,
                        email
                )

        binding.editEmailPendingVerificationTextView.visibility = View.VISIBLE
        // Clickable has to be restored here because showEmailSentMessage turns it off; while it is
        // on, tapping the text calls resendEmail.
        binding.editEmailPendingVerificationTextView.isClickable = true
        binding.editEmailPendingVerificationTextView.text = pendingText

        binding.editEmailPendingVerificationImageView.visibility = View.VISIBLE
    }

    override fun hidePendingVerificationViews() {
        binding.editEmailPendingVerificationTextView.visibility = View.GONE

        binding.editEmailPendingVerificationImageView.visibility = View.GONE
    }

    override fun showProgressIndicator() {
        // Half opacity marks the text as busy while the indicator shows; hideProgressIndicator
        // puts it back to full opacity.
        binding.editEmailPendingVerificationTextView.alpha = 0.5f

        binding.editEmailPendingVerificationProgressIndicator.visibility = View.VISIBLE
    }

    override fun hideProgressIndicator() {
        binding.editEmailPendingVerificationTextView.alpha = 1F

        binding.editEmailPendingVerificationProgressIndicator.visibility = View.GONE
    }

    override fun navigateToSuccess() {
        findNavController().navigate(EditEmailFragmentDirections.toSelleLix())
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.editEmailConfirmActionButton.isEnabled = isEnabled
    }

    override fun hideKeyboard() = hideSoftKeyboard(this)

    override fun clearErrors() {
        // Both layouts are cleared together, so a new validation pass starts with no stale error
        // on either field.
        binding.editEmailPasswordTextInputLayout.clearError()
        binding.editEmailEmailAddressTextInputLayout.clearError()
    }

    override fun showPasswordError(text: String) {
        binding.editEmailPasswordTextInputLayout.error = text
    }

    override fun showEmailError(text: String) {
        binding.editEmailEmailAddressTextInputLayout.error = text
    }

    override fun showEmailSentMessage(
            email: String,
            remainingTime: String
    ) {
        // The formatted string contains both email and remainingTime; the email gets styleSpans
        // with argument 2, and remainingTime then gets applyStyleSpans with argument 1.
        val text = resources.getString(R.string.edit_email_pending_verification_email_sent, email, remainingTime)
        val pendingText =
                text.styleSpans(2, email)
                        .applyStyleSpans(1, remainingTime)
        // Blocks resend taps while the sent message is shown, until showEmailVerificationStatus
        // makes the text clickable again.
        binding.editEmailPendingVerificationTextView.isClickable = false
        binding.editEmailPendingVerificationTextView.text = pendingText
    }

    // endregion

    private object EmailTextExtractor : (CharSequence) -> String {
        /**
         * Turns the CharSequence into a String snapshot before it reaches onEmailChanged.
         */
        override fun invoke(text: CharSequence): String {
            return text.toString()
        }
    }

    private object PasswordTextExtractor : (CharSequence) -> String {
        /**
         * Turns the CharSequence into a String snapshot before it reaches onPasswordChanged.
         */
        override fun invoke(text: CharSequence): String {
            return text.toString()
        }
    }
}
