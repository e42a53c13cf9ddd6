/*
 * Screen that asks for the user's password before deleting the account, passing its widgets to a
 * DeleteAccountPresenter and carrying out that presenter's callbacks through the DeleteAccountView
 * methods. Dagger injects the presenter in onAttach. Then onViewCreated attaches the listeners and
 * calls onDeleteAccountClicked, and onDestroyView calls onCancelClicked. Each edit of the password
 * is sent for validation, while the confirm button sends the current text to deleteAccount.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import cgc.citylink.R
import deleteaccount.DeleteAccountPresenter
import app.deleteaccount.DeleteAccountComponent
import app.deleteaccount.DeleteAccountModule
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.DeleteAccountBinding as FragmentDeleteAccountBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.utils.styleSpans
import javax.inject.Inject

class DeleteAccountFragment : BaseBindingFragment<FragmentDeleteAccountBinding>(),
  DeleteAccountView {
  @Inject
  lateinit var deleteAccountPresenter: DeleteAccountPresenter

  override val titleResId: Int
    get() = R.string.delete_account

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountBinding
    get() = FragmentDeleteAccountBinding::inflate

  private fun injectDependencies() {
    // Builds the component from the account-management parent component and a module that holds
    // this fragment as its view, then fills the @Inject fields.
    DeleteAccountComponent.builder()
      .accountManagementComponent(createComponent())
      .deleteAccountModule(DeleteAccountModule(this))
      .build()
      .inject(
        fragment = this
      )
  }

  // Passes every change of the password field to the presenter
  private fun setUpInputListeners() {
    // RxBinding's textChanges emits the current text on subscription, so validatePassword also
    // runs once with whatever the field holds when the view is set up.
    binding.deleteAccountPasswordEditText.textChanges()
      .map { it.toString() }
      .subscribe { deleteAccountPresenter.validatePassword(it) }
      .addToDisposables()
  }

  private fun setUpViews() {
    setUpInputListeners()
    with(binding) {
      deleteAccountConfirmButton.setOnClickListener {
        // The field is read at click time, so the presenter gets the text as it is now rather than
        // a value kept from the validation stream.
        deleteAccountPresenter.deleteAccount(
          deleteAccountPasswordEditText.text.toString()
        )
      }
    }
  }

  override fun showLoading() {
    binding.deleteAccountConfirmButton.show()
  }

  override fun clearPasswordError() {
    binding.deleteAccountPasswordInputLayout.clearError()
  }

  override fun hideLoading() {
    binding.deleteAccountConfirmButton.hide()
  }

  override fun showPasswordError() {
    binding.deleteAccountPasswordInputLayout.run {
      error = getString(R.string.incorrect_password)
      requestFocus()
    }
  }

  override fun navigateToSuccess() {
    findNavController().navigate(R.id.action_deleteAccountFragment_to_deleteAccountSuccessFragment)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection has to happen before onViewCreated, which uses the lateinit presenter; reading it
    // earlier throws UninitializedPropertyAccessException.
    injectDependencies()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    deleteAccountPresenter.onCancelClicked()
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setUpViews()
    // Runs after setUpViews, so the binding and listeners are ready before the presenter is first
    // called.
    deleteAccountPresenter.onDeleteAccountClicked()
  }

  override fun showDeletionDisclaimer(userEmail: String) {
    val message = getString(R.string.deletion_disclaimer, userEmail)
    binding.deleteAccountDisclaimerText.text = message.styleSpans(
      2,
      userEmail
    )
  }
}
