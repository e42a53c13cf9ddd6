/*
 * Hosts the password change form: three text fields stream their contents to an injected
 * presenter, and the presenter calls back through the EditPasswordView methods to show field
 * errors, toggle the confirm button or navigate away. Dagger injects the presenter in onAttach,
 * and onViewCreated then uses it to attach listeners and start it. Text subscriptions are handed
 * to addToDisposables. Tearing down the view notifies the presenter through onBackClicked.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cgc.citylink.R
import di.DaggerEditPasswordComponent
import di.EditPasswordModule
import com.jakewharton.rxbinding3.widget.textChanges
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.EditPasswordBinding as FragmentEditPasswordBinding
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import javax.inject.Inject
import app.editpassword.EditPasswordContract
import androidx.navigation.fragment.findNavController

class EditPasswordFragment : BaseBindingFragment<FragmentEditPasswordBinding>(), EditPasswordView {

    @Inject
    lateinit var editPasswordPresenter: EditPasswordContract

    override val titleResId: Int get() {
        return R.string.edit_password_toolbar_title
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditPasswordBinding get() {
        return FragmentEditPasswordBinding::inflate
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This runs before onViewCreated, so the lateinit presenter is already set when listeners
        // and onStart use it; reading it earlier would throw UninitializedPropertyAccessException.
        injectDependencies()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This fires whenever the view hierarchy is destroyed, whatever the cause, not only after
        // a back press.
        editPasswordPresenter.onBackClicked()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupInputListeners()
        // Called after the listeners are attached; RxBinding's textChanges emits the current text
        // on subscription, so the presenter already holds all three values, even if empty, when it
        // starts.
        editPasswordPresenter.onStart()
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { editPasswordPresenter.onConfirmClicked() }
    }

    private fun injectDependencies() {
        DaggerEditPasswordComponent
            .builder()
            .scopeProvider(createComponent())
            .editPasswordModule(EditPasswordModule(this))
            .build()
            .inject(this)
    }

    /**
     * One subscription per field, each routed to its own presenter setter.
     */
    private fun setupInputListeners() {
        // Each text change is mapped to a String and forwarded to the presenter
        binding.currentPasswordEdit.textChanges()
            .map { it.toString() }
            .subscribe { editPasswordPresenter.setCurrentPassword(it) }
            .addToDisposables()

        binding.newPasswordEdit.textChanges()
            .map { it.toString() }
            .subscribe { editPasswordPresenter.setNewPassword(it) }
            .addToDisposables()

        binding.reEnterPasswordEdit.textChanges()
            .map { it.toString() }
            .subscribe { editPasswordPresenter.setConfirmPassword(it) }
            .addToDisposables()
    }

    override fun showCurrentPasswordError(text: String) {
        binding.currentPasswordLayout.error = text
    }

    override fun showNewPasswordError(text: String) {
        binding.newPasswordLayout.error = text
    }

    override fun showReEnterNewPasswordError(text: String) {
        binding.reEnterPasswordLayout.error = text
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.confirmButton.isEnabled = isEnabled
    }

    /**
     * Resets all three input layouts at once, whatever error each currently shows.
     */
    override fun clearErrors() {
        with(binding) {
            currentPasswordLayout.clearError()
            newPasswordLayout.clearError()
            reEnterPasswordLayout.clearError()
        }
    }

    override fun navigateToSuccess() {
        // The navigation controller rejects this action unless its current destination defines it.
        findNavController().navigate(EditPasswordFragmentDirections.toSuccessAction())
    }
}
