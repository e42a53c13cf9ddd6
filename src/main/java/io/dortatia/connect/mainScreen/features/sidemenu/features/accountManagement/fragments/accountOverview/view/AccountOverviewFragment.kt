/*
 * Shows a user's name, phone number, email and the verification status of each, and forwards taps
 * on those rows to an injected presenter, which answers through the AccountOverviewView callbacks
 * implemented here. Injection runs in onAttach, before any view exists, so the presenter is set by
 * the time onViewCreated calls setupViews. The presenter's onResume runs once per created view,
 * onRefresh runs on every fragment resume, and onStop runs when the view is destroyed. The
 * navigation callbacks map presenter requests to nav graph actions, and the two warning callbacks
 * switch the delete button and its warning together.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import lanroMex.AccountOverviewComponent
import lanroMex.AccountOverviewModule
import ui.accountoverview.AccountOverviewContract
import cgc.citylink.R
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.AccountOverviewFragmentBinding as FragmentAccountOverviewBinding
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model.UserDataModel
import io.dortatia.connect.utils.setAccessibilityAction
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject

class AccountOverviewFragment : BaseBindingFragment<FragmentAccountOverviewBinding>(), AccountOverviewView {

    /**
     * Filled by inject in injectDependencies, so reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accountOverviewPresenter: AccountOverviewContract

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so the fragment is already attached when the component is
        // built; onViewCreated and onResume both rely on the presenter being set by then.
        injectDependencies()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped along with the view, because presenter callbacks such as showUserData write into
        // the view's binding.
        accountOverviewPresenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Each resume, such as coming back from an edit screen, asks for a refresh so that changed
        // values appear.
        accountOverviewPresenter.onRefresh()
    }

    private fun injectDependencies() {
        AccountOverviewComponent.builder()
            .setParent(createComponent())
            .setModule(AccountOverviewModule(this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // This is the presenter's own onResume, called once per created view before the listeners
        // are attached, and it is separate from the fragment lifecycle method of the same name.
        accountOverviewPresenter.onResume()

        with(binding) {
            // The rows only forward taps, and navigation happens only when the presenter calls one
            // of the navigateTo callbacks below.
            deleteAccountButton.setOnClickListener { accountOverviewPresenter.onDeleteAccountClicked() }
            nameLayout.setOnClickListener { accountOverviewPresenter.onNameClicked() }
            phoneNumberLayout.setOnClickListener { accountOverviewPresenter.onPhoneClicked() }
            accountOverviewEmailAddressLayout.setOnClickListener { accountOverviewPresenter.onEmailClicked() }
            accountOverviewPasswordLayout.setOnClickListener { accountOverviewPresenter.onPasswordClicked() }
        }
        with(binding.accountOverviewEmailAddressLayout) {
            setAccessibilityAction(getString(R.string.change_email_action))
        }
        with(binding.accountOverviewPasswordLayout) {
            // The receiver inside with is the layout view, so the fragment's resources are named
            // explicitly; the result is the same as getString.
            setAccessibilityAction(this@AccountOverviewFragment.resources.getString(R.string.change_password_action))
        }
        with(binding.nameLayout) {
            // This variant takes the resource id rather than an already resolved string.
            setAccessibilityActionRes(R.string.change_name_action)
        }
        with(binding.accountOverviewEmailAddressLayout) {
            setAccessibilityAction(getString(R.string.change_email_action))
        }
        with(binding.phoneNumberLayout) {
            setAccessibilityAction(getString(R.string.change_phone_number_action))
        }
    }

    override fun navigateToDeleteAccount() {
        // Uses the raw action id because AccountOverviewFragmentDirections has no delete-account
        // helper.
        findNavController().navigate(R.id.action_accountOverviewFragment_to_deleteAccountFragment)
    }

    override fun navigateToEditName() {
        findNavController().navigate(AccountOverviewFragmentDirections.editNameAction())
    }

    override fun navigateToEditEmail() {
        findNavController().navigate(AccountOverviewFragmentDirections.editEmailAction())
    }

    override fun navigateToEditPassword() {
        findNavController().navigate(AccountOverviewFragmentDirections.editPasswordAction())
    }

    override fun navigateToEditPhoneNumber() {
        findNavController().navigate(AccountOverviewFragmentDirections.editPhoneNumberAction())
    }

    /**
     * Each status label and its color come from the same VerificationStatus, so they always change
     * together.
     */
    override fun showUserData(userDataModel: UserDataModel) {
        with(binding) {
            nameTextView.text = userDataModel.name
            phoneNumberTextView.text = userDataModel.confirmedPhoneNumber
            phoneNumberStatusTextView.setText(userDataModel.phoneNumberVerificationStatus.text)
            phoneNumberStatusTextView.setTextColor(userDataModel.phoneNumberVerificationStatus.color)
            emailTextView.text = userDataModel.email
            emailStatusTextView.setText(userDataModel.emailVerificationStatus.text)
            emailStatusTextView.setTextColor(userDataModel.emailVerificationStatus.color)
        }
    }

    /**
     * A false value sets the row to GONE, so a hidden phone row takes up no space.
     */
    override fun setPhoneNumberVisible(visible: Boolean) {
        binding.phoneNumberLayout.isVisible = visible
    }

    /**
     * Both warning callbacks only call setDeleteAccountButtonEnabled, so the warning's visibility
     * and the button's enabled state cannot disagree.
     */
    override fun showDeleteAccountWarning() {
        setDeleteAccountButtonEnabled(false)
    }

    override fun hideDeleteAccountWarning() {
        setDeleteAccountButtonEnabled(true)
    }

    @StringRes
    override val titleResId = R.string.account

    /**
     * Gives BaseBindingFragment the generated inflate function; the binding property used
     * throughout this class comes from it.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountOverviewBinding = FragmentAccountOverviewBinding::inflate

    // The open-rides warning is shown whenever deleting the account is disabled
    private fun setDeleteAccountButtonEnabled(enabled: Boolean) {
        with(binding) {
            deleteAccountButton.isEnabled = enabled
            // Setting isGone to enabled means true hides the warning (GONE) and false shows it
            // (VISIBLE).
            deleteAccountOpenRidesWarning.isGone = enabled
        }
    }
}
