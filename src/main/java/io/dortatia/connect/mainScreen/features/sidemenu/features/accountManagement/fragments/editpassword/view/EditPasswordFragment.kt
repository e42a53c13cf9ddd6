package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cgc.citylink.R
import di.DaggerEditPasswordComponent
import di.EditPasswordModule
import com.jakewharton.rxbinding3.widget.RxTextView
import io.dortatia.connect.base.view.BaseBindingFragment
import io.dortatia.connect.databinding.FragmentEditPasswordBinding
import javax.inject.Inject
import app.editpassword.EditPasswordContract
import androidx.navigation.fragment.findNavController

class EditPasswordFragment : BaseBindingFragment<FragmentEditPasswordBinding>(), EditPasswordView {

    @Inject
    lateinit var editPasswordPresenter: EditPasswordContract

    override fun getTitleResId(): Int {
        return R.string.edit_password_toolbar_title
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditPasswordBinding {
        return FragmentEditPasswordBinding::inflate
    }

    /**
     * Injection runs here so the lateinit presenter is set before onViewCreated, the click
     * listener or the text listeners use it; touching it earlier would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        injectDependencies()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stopping here pairs with start in onViewCreated, so the presenter runs only while a view
        // exists and starts again if the view is re-created.
        editPasswordPresenter.stop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupInputListeners()
        // The presenter starts last, after the confirm button and all three inputs already forward
        // to it.
        editPasswordPresenter.start()
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { editPasswordPresenter.onConfirmClicked() }
    }

    private fun injectDependencies() {
        DaggerEditPasswordComponent
            .builder()
            .scopeProvider(provideScopeProvider())
            .editPasswordModule(EditPasswordModule(this))
            .build()
            .inject(this)
    }

    private fun setupInputListeners() {
        // Each text change is mapped to a String and forwarded to the presenter
        RxTextView.textChanges(binding.editPasswordCurrentPasswordEditText)
            .map { it.toString() }
            .subscribe { editPasswordPresenter.onCurrentPasswordChanged(it) }
            .addTo()

        RxTextView.textChanges(binding.editPasswordNewPasswordEditText)
            .map { it.toString() }
            .subscribe { editPasswordPresenter.onNewPasswordChanged(it) }
            .addTo()

        RxTextView.textChanges(binding.editPasswordReEnterNewPasswordEditText)
            .map { it.toString() }
            .subscribe { editPasswordPresenter.onReEnterNewPasswordChanged(it) }
            .addTo()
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

    override fun clearErrors() {
        with(binding) {
            currentPasswordLayout.clearError()
            newPasswordLayout.clearError()
            reEnterPasswordLayout.clearError()
        }
    }

    override fun navigateToSuccess() {
        findNavController().navigate(EditPasswordFragmentDirections.toSuccessAction())
    }
}
