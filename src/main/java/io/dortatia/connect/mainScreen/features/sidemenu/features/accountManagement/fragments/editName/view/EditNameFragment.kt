/*
 * Lets the user change their first and last name, with a password check. The screen is built
 * around a presenter that is injected when the fragment attaches. Each edit to the first-name,
 * last-name and password fields is passed to that presenter as a String, along with confirm clicks
 * and touches on the layout. The presenter answers through the EditNameView methods at the end of
 * this class: it enables the confirm button, shows or clears the password error, hides the
 * keyboard or navigates to the confirmed screen.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import cgc.citylink.R
import app.di.editname.EditNameComponent
import app.di.editname.EditNameModule
import app.editname2.EditNameActions
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.EditNameBinding as FragmentEditNameBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.utils.hideKeyboard
import javax.inject.Inject

class EditNameFragment : BaseBindingFragment<FragmentEditNameBinding>(), EditNameView {
    @Inject
    lateinit var editNamePresenter: EditNameActions

    override val titleResId = R.string.edit_name_toolbar

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditNameBinding = FragmentEditNameBinding::inflate

    private fun setupComponent() {
        EditNameComponent.builder()
            .setParentComponent(createComponent())
            .setModule(EditNameModule(this))
            .build()
            .inject(this)
    }

    /**
     * This runs on every teardown of the view, not only on back navigation, so the presenter hears
     * onBackPressed whenever the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editNamePresenter.onBackPressed()
    }

    private fun setupTextChangeListeners() {
        // RxBinding's textChanges sends the field's current text as soon as it is subscribed, so
        // the presenter also gets the starting values of all three fields.
        binding.newFirstNameTextView.textChanges()
            .map(CharSequence::toString)
            .subscribe { text -> editNamePresenter.onFirstNameChanged(text) }
            .addToDisposables()
        binding.newLastNameTextView.textChanges()
            .map(CharSequence::toString)
            .subscribe { text -> editNamePresenter.onLastNameChanged(text) }
            .addToDisposables()
        binding.passwordEditText.textChanges()
            .map(CharSequence::toString)
            .subscribe { text -> editNamePresenter.onPasswordChanged(text) }
            .addToDisposables()
    }

    private fun setupTouchListener() {
        // Touches on the layout are consumed here; only a finished tap is forwarded as a click
        binding.editNameLayout.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            editNamePresenter.onCancel()
            // onCancel runs for every motion event of a gesture, so a plain tap (down then up)
            // calls it twice and a drag calls it many times.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            true
        }
    }

    private fun setupConfirmClick() {
        binding.confirmChangeNameButton.setOnClickListener { editNamePresenter.confirm() }
    }

    /**
     * Injection must finish here, before onViewCreated. Otherwise the lateinit presenter would
     * throw when the listeners use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupComponent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTextChangeListeners()
        setupConfirmClick()
        setupTouchListener()
    }

    override fun openConfirmedScreen() {
        findNavController().navigate(EditNameFragmentDirections.actionEditNameFragmentToEditNameConfirmedFragment())
    }

    override fun clearPasswordError() {
        binding.passwordEditTextInputLayout.clearError()
    }

    override fun dismissKeyboard() = hideKeyboard()

    /**
     * The message comes as a ready string from the caller, so no resource lookup happens here.
     */
    override fun showPasswordError(errorMessage: String) {
        binding.passwordEditTextInputLayout.setError(errorMessage)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.confirmChangeNameButton.isEnabled = enabled
    }
}
