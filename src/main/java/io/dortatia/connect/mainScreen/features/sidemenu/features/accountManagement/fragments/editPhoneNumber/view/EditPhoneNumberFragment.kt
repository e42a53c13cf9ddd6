/*
 * Lets the user pick a country and type a new phone number, and forwards each input to its
 * presenter. Picker choices, number-field changes, the next button and touches on the layout all
 * reach the presenter. The view methods let the presenter update the country, the error, the
 * button state and the navigation. Errors can also arrive from another destination through this
 * back stack entry's saved state. Setup order matters: the picker must exist before
 * loadDefaultCountry, because selectCountry reads countryPicker.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cgc.citylink.R
import com.mukesh.countrypicker.CountryPicker
import app.ui.binding.EditPhoneNumberBinding as FragmentEditPhoneNumberBinding
import editphonenumber.injection.EditPhoneNumberComponent
import editphoneinjection.EditPhoneNumberModule
import editphonepresenter.EditPhoneNumberPresenter
import com.jakewharton.rxbinding3.widget.textChanges
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.base.view.BaseBindingFragment
import io.dortatia.connect.utils.hideSoftKeyboard
import javax.inject.Inject

class EditPhoneNumberFragment : BaseBindingFragment<FragmentEditPhoneNumberBinding>(), EditPhoneNumberView {

    @Inject
    lateinit var editPhoneNumberPresenter: EditPhoneNumberPresenter

    override val titleResId: Int
        get() = R.string.edit_phone_number_toolbar_title

    private lateinit var countryPicker: CountryPicker

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditPhoneNumberBinding
        get() = FragmentEditPhoneNumberBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCountryPicker()
        bindClickListeners()
        setupTextChanges()
        bindTouchListener()
        observeErrors()
        // This comes last, so a selectCountry call that results from it finds countryPicker
        // already set up.
        editPhoneNumberPresenter.loadDefaultCountry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each destruction of the view is reported to the presenter as a back click.
        editPhoneNumberPresenter.onBackClicked()
    }

    private fun bindClickListeners() {
        binding.countryLayout.setOnClickListener {
            countryPicker.showDialog(requireActivity() as AppCompatActivity)
        }
        binding.changePhoneNumberNextButton.setOnClickListener { editPhoneNumberPresenter.onSubmit() }
    }

    override fun hideKeyboard() {
        hideSoftKeyboard(this)
    }

    private fun bindTouchListener() {
        // Every touch event, not only a tap, calls onCloseClicked. Returning true consumes the
        // event, and performClick on ACTION_UP keeps click handling and accessibility working.
        binding.editPhoneNumberLayout.setOnTouchListener { view, motionEvent ->
            editPhoneNumberPresenter.onCloseClicked()
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> view.performClick()
            }
            true
        }
    }

    private fun setupTextChanges() {
        // Each emitted text becomes a String and goes to the presenter with the country code.
        // Changing only the country emits nothing, so the presenter learns of a new code at the
        // next number edit.
        binding.newPhoneNumberEditText.textChanges()
            .map(CharSequence::toString)
            .subscribe(PhoneNumberChangeListener(binding, this))
            .addToDisposables()
    }

    private fun setupCountryPicker() {
        // The selection listener passes the name, dial code and flag resource to the presenter
        // rather than updating the screen itself.
        countryPicker = CountryPicker.Builder()
            .with(requireContext())
            .listener { country ->
                editPhoneNumberPresenter.onCountrySelected(
                    name = country.name,
                    dial_code = country.dialCode,
                    flag = country.flag
                )
            }
            .build()
    }

    private fun injectDependencies() {
        EditPhoneNumberComponent.newBuilder()
            .accountManagementComponent(createComponent())
            .module(EditPhoneNumberModule(this))
            .build()
            .inject(this)
    }

    private fun observeErrors() {
        // Another destination can post an error string under phoneNumberError into this entry's
        // saved state. It is shown while the view is alive; with no back stack entry, nothing is
        // observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("phoneNumberError")?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
    }

    override fun showCountry(name: String, code: String, flag: Int) {
        setCountryCode(code)
        binding.countryTextView.text = name
        binding.countryFlagImageView.visibility = View.VISIBLE
        binding.countryFlagImageView.setImageResource(flag)
    }

    override fun navigateToConfirm(phoneNumber: String) {
        val navController = findNavController()
        // This clears any earlier error before moving on, so returning here does not show a stale
        // message.
        navController.currentBackStackEntry?.savedStateHandle?.remove<String>("phoneNumberError")
        val action = EditPhoneNumberDirections.actionToConfirmNewPhoneNumber(
            phoneNumber = phoneNumber
        )
        navController.navigate(action)
    }

    fun setCountryCode(countryCode: String) {
        with(binding) {
            countryCodeTextView.text = countryCode
            // Once laid out, indent the number input so it starts after the country code prefix
            countryCodeTextView.post {
                with(newPhoneNumberEditText) {
                    // For example, a code text 120 px wide and a one_column dimension of 16 px
                    // give a left padding of 136 px, while the other paddings are kept.
                    val padding = countryCodeTextView.width + resources.getDimension(R.dimen.one_column)
                    setPadding(padding.toInt(), paddingTop, paddingRight, paddingBottom)
                }
            }
        }
    }

    override fun clearError() {
        binding.newPhoneNumberTextInputLayout.error = null
    }

    override fun selectCountry(countryCode: String) {
        // An ISO code the picker does not know yields null, and the screen is then left unchanged.
        countryPicker.getCountryByISO(countryCode)?.let {
            showCountry(
                name = it.name,
                code = it.dialCode,
                flag = it.flag
            )
        }
    }

    override fun showError(errorText: String) {
        binding.newPhoneNumberTextInputLayout.error = errorText
        // Focus moves to the number field even for blank text, but only non-blank text is
        // announced to accessibility services.
        binding.newPhoneNumberEditText.requestFocus()
        if (errorText.isNotBlank()) {
            binding.newPhoneNumberTextInputLayout.announceForAccessibility(errorText)
        }
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        binding.changePhoneNumberNextButton.isEnabled = enabled
    }

    private class PhoneNumberChangeListener(
        private val binding: FragmentEditPhoneNumberBinding,
        private val fragment: EditPhoneNumberFragment
    ) : (String) -> Unit {
        override fun invoke(number: String) {
            // The code is read from the text view at each number change, so it is whatever country
            // was shown last.
            val countryCode = binding.countryCodeTextView.text.toString()
            fragment.editPhoneNumberPresenter.onCodeAndNumberChanged(countryCode = countryCode, phoneNumber = number)
        }
    }
}
