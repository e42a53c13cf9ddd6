/*
 * Screen shown after an account is deleted, which passes its two user actions to
 * DeleteAccountSuccessPresenter. The action button calls onPrimaryAction, and the system back
 * press calls onSecondaryAction. Dagger injects the presenter in onAttach, before onViewCreated
 * registers the listeners. The presenter can end the host activity through closeActivity.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import cgc.citylink.R
import app.deleteaccount.presenter.DeleteAccountSuccessPresenter
import deleteaccountsuccessdi.DeleteAccountSuccessComponent
import deleteaccountsuccess.di.DeleteAccountSuccessModule
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.DeleteAccountSuccessBinding as FragmentDeleteAccountSuccessBinding
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import javax.inject.Inject

class DeleteAccountSuccessFragment :
  BaseBindingFragment<FragmentDeleteAccountSuccessBinding>(), DeleteAccountSuccessView {
  @Inject
  lateinit var deleteAccountSuccessPresenter: DeleteAccountSuccessPresenter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    injectDependencies()
  }

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountSuccessBinding
    get() = FragmentDeleteAccountSuccessBinding::inflate
  override val titleResId: Int
    get() = R.string.delete_account

  private fun injectDependencies() {
    DeleteAccountSuccessComponent.builder()
      .accountManagementComponent(createComponent())
      .deleteAccountSuccessModule(DeleteAccountSuccessModule(this))
      .build()
      .inject(this)
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
  }

  private fun setUpListeners() {
    binding.deleteAccountSuccessActionButton.setOnClickListener {
      deleteAccountSuccessPresenter.onPrimaryAction()
    }

    // Tying the callback to viewLifecycleOwner means it is registered only for this view's
    // lifetime and removed when the view is destroyed. Because it is created enabled, it takes the
    // back press instead of the default back handling, which leaves the outcome to the presenter.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          deleteAccountSuccessPresenter.onSecondaryAction()
        }
      }
    )
  }

  override fun closeActivity() {
    // The safe call does nothing if the fragment is no longer attached to an activity.
    activity?.finish()
  }
}
