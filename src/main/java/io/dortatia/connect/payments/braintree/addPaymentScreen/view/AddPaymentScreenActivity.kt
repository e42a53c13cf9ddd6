/*
 * Hosts the add-payment form (card number, expiry, security code, country and postal code) and
 * passes every user event to the injected presenter. The presenter calls back through the
 * overridden view methods to restyle fields, show or hide error labels, toggle the postal code
 * field and set the chosen country. onCreate must set the content view, then inject, then register
 * listeners, because listeners and the first showProgress call read the lateinit presenter.
 * Pressing save gathers all fields into six PaymentFieldModel values and hands them to the
 * presenter.
 */
package io.dortatia.connect.payments.braintree.addPaymentScreen.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import addpayment.DaggerAddPaymentComponent
import addpayment.AddPaymentScreenModule
import addpayment.view.AddPaymentView as AddPaymentViewPresenter
import payments.AddPaymentView
import auth.AuthModule
import app.ui.binding.AddPaymentBinding
import app.payments.di.PaymentModule

import cgc.citylink.R

import com.braintreepayments.cardform.utils.CardType
import com.braintreepayments.cardform.view.ErrorEditText
import com.mukesh.countrypicker.CountryPicker

import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.BraintreeFieldType
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.PaymentFieldModel
import io.dortatia.connect.utils.colorSpans

import javax.inject.Inject

/**
 * Implements AddPaymentView so the presenter can drive the UI. All widget access goes through the
 * lazily inflated binding.
 */
class AddPaymentScreenActivity : BaseActivity(), AddPaymentView {

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no input from its caller.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, AddPaymentScreenActivity::class.java)
    }

    /**
     * Filled by injectDependencies in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var addPaymentScreenPresenter: AddPaymentViewPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /**
     * The lazy block has no synchronization, so first access must be on the main thread. That
     * first access is setContentView in onCreate, which inflates the layout.
     */
    private val binding: AddPaymentBinding by lazy(LazyThreadSafetyMode.NONE) { AddPaymentBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before showProgress below and before any listener fires, since both read the
        // injected presenter.
        injectDependencies()
        setupListeners()
        addPaymentScreenPresenter.showProgress()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up/home item is intercepted. The result still comes from super, so the base
        // activity handles every other item.
        when (item.itemId) {
            android.R.id.home -> {
                addPaymentScreenPresenter.close()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.print("DATA: $data")
        // Forwarded for every request code. The presenter decides which results matter.
        addPaymentScreenPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        addPaymentScreenPresenter.hideProgress()
    }

    override fun close() = finish()

    override fun hideCountryError() {
        binding.countryUnderlineView.setBackgroundColor(ContextCompat.getColor(this, R.color.text_grey))
        hideView(view = binding.countryErrorTextView)
    }

    override fun openCountryPicker() {
        // The chosen country is not shown here. Its name, code and flag go to the presenter, which
        // is expected to call setSelectedCountry.
        CountryPicker.Builder().with(this)
            .listener { country ->
                addPaymentScreenPresenter.showAlert(country.name, country.code, country.flag)
            }.build().showDialog(this)
    }

    override fun showCountryError() {
        binding.countryUnderlineView.setBackgroundColor(ContextCompat.getColor(this, R.color.text_input_errors))
        showView(view = binding.countryErrorTextView)
    }

    override fun setCvvIcon() {
        binding.securityCodeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cvv, 0)
    }

    override fun clearCvvIcon() {
        binding.securityCodeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Despite its name, this hides and empties the postal code field, so submitPayment then sends
     * "" for it. Security code becomes the last field, with a Done action and the keyboard hidden.
     */
    override fun hideCvvField() {
        binding.postalCodeEditText.visibility = View.GONE
        binding.postalCodeEditText.setText(null)
        binding.securityCodeEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.securityCodeEditText.setImeActionLabel("", EditorInfo.IME_ACTION_GO)
        hideKeyboard(view = binding.securityCodeEditText.windowToken)
    }

    /**
     * The reverse of hideCvvField: postal code reappears and takes focus, and security code gets a
     * Next action leading to it.
     */
    override fun showCvvField() {
        binding.postalCodeEditText.visibility = View.VISIBLE
        binding.postalCodeEditText.requestFocus()
        binding.securityCodeEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.securityCodeEditText.setImeActionLabel("", EditorInfo.IME_ACTION_NEXT)
        showKeyboard()
    }

    override fun showPostalCodeError() {
        setErrorState(editText = binding.postalCodeEditText)
        showView(view = binding.postalCodeErrorTextView)
    }

    override fun clearPostalCodeError() {
        setValidState(editText = binding.postalCodeEditText)
        hideView(view = binding.postalCodeErrorTextView)
    }

    override fun clearExpiryError() {
        setValidState(editText = binding.expiryDateEditText)
        hideView(view = binding.expiryDateErrorTextView)
    }

    override fun showExpiryError() {
        setErrorState(editText = binding.expiryDateEditText)
        showView(view = binding.expiryDateErrorTextView)
    }

    override fun showSecurityCodeError() {
        setErrorState(editText = binding.securityCodeEditText)
        showView(view = binding.securityCodeErrorTextView)
    }

    override fun clearSecurityCodeError() {
        setValidState(editText = binding.securityCodeEditText)
        hideView(view = binding.securityCodeErrorTextView)
    }

    override fun clearCardNumberError() {
        setValidState(editText = binding.cardNumberEditText)
        hideView(view = binding.cardNumberErrorTextView)
    }

    override fun showCardNumberError() {
        setErrorState(editText = binding.cardNumberEditText)
        showView(view = binding.cardNumberErrorTextView)
    }

    /**
     * Resets only the four text fields. The country error label is left as it is.
     */
    override fun clearAllErrors() {
        clearCardNumberError()
        clearExpiryError()
        clearSecurityCodeError()
        clearPostalCodeError()
    }

    override fun setSelectedCountry(name: String, countryCode: String, icon: Int) {
        binding.countryTextView.text = name
        // The tag holds the country code that submitPayment reads back. Until a country is chosen,
        // the tag is null and "" is submitted.
        binding.countryTextView.tag = countryCode
        binding.countryTextView.setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        binding.countryFlagImageView.visibility = View.VISIBLE
        binding.countryFlagImageView.setImageResource(icon)
    }

    override fun setCardType(type: CardType) {
        binding.securityCodeEditText.setCardType(type)
    }

    override fun openLegalScreen() {
        val intent: Intent = LegalActivity.newIntent(this)
        startActivity(intent)
    }

    override fun popBackStack() {
        try {
            supportFragmentManager.popBackStack()
        } catch (e: Exception) {

        }
    }

    /**
     * Every text change reports the field's type to the presenter. The before and after callbacks
     * do nothing.
     */
    private fun createTextWatcher(type: BraintreeFieldType): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                addPaymentScreenPresenter.showFieldError(fieldType = type)
            }
        }
    }

    private fun setupField(editText: EditText, type: BraintreeFieldType) {
        editText.gravity = Gravity.START
        // The view is cast to ErrorEditText, so any field passed here must be one, or the first
        // focus change throws ClassCastException.
        editText.setOnFocusChangeListener { v, hasFocus -> onFieldValidated(hasFocus = hasFocus, editText = v as ErrorEditText, type = type) }
        editText.addTextChangedListener(createTextWatcher(type = type))
    }


    private fun hideView(view: TextView) {
        view.visibility = View.GONE
    }

    /**
     * The background is wrapped before tinting so DrawableCompat can apply the colour-state
     * selector. The wrapped drawable is then set back as the background.
     */
    private fun setValidState(editText: EditText) {
        val primaryColor: Int = ContextCompat.getColor(this, R.color.text_dark)
        val primaryColorStateList: ColorStateList? = ContextCompat.getColorStateList(this, R.color.edit_text_color_selector)
        val drawable: Drawable = DrawableCompat.wrap(editText.background)
        DrawableCompat.setTintList(drawable, primaryColorStateList)
        editText.background = drawable
        editText.setTextColor(primaryColor)
    }

    /**
     * A single error colour tints both the underline background and the text, overriding the state
     * selector set by setValidState.
     */
    private fun setErrorState(editText: EditText) {
        val errorColor: Int = ContextCompat.getColor(this, R.color.text_input_errors)
        val drawable: Drawable = DrawableCompat.wrap(editText.background)
        DrawableCompat.setTint(drawable, errorColor)
        editText.background = drawable
        editText.setTextColor(errorColor)
    }

    /**
     * Set up apart from the other fields because its focus listener also sends the current text to
     * the presenter after validation. It uses the typed binding field, so it needs no cast.
     */
    private fun setupCvvField() {
        binding.securityCodeEditText.gravity = Gravity.START

        binding.securityCodeEditText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            onFieldValidated(hasFocus = hasFocus, editText = binding.securityCodeEditText, type = BraintreeFieldType.CVV)
            updateCvvState(hasFocus)
        }

        binding.securityCodeEditText.addTextChangedListener(createTextWatcher(type = BraintreeFieldType.CVV))
    }

    private fun setupFields() {
        // Runs first so every field starts in the valid styling before its listeners are attached.
        clearAllErrors()
        setupField(editText = binding.cardNumberEditText, type = BraintreeFieldType.CARD_NUMBER)
        setupField(editText = binding.expiryDateEditText, type = BraintreeFieldType.EXPIRY_DATE)
        setupCvvField()
        setupField(editText = binding.postalCodeEditText, type = BraintreeFieldType.POSTAL_CODE)
    }

    /**
     * Also connects card-type detection in the number field to the presenter, which can then
     * update the security code field through setCardType.
     */
    private fun setupListeners() {
        setupToolbar()

        // Save button
        binding.saveButton.setOnClickListener { submitPayment() }

        // Braintree listeners
        binding.cardNumberEditText.setOnCardTypeChangedListener { type -> addPaymentScreenPresenter.setPaymentListener(type) }

        binding.termsAndConditionsTextView.setOnClickListener { addPaymentScreenPresenter.clearFields() }

        binding.countryLayout.setOnClickListener { addPaymentScreenPresenter.finish() }

        setupFields()
        setupFooter()
    }

    private fun setupFooter() {
        val partOne: String = getString(R.string.add_payment_footer)
        val partTwo: String = getString(R.string.terms_and_conditions)
        val partThree: String = getString(R.string.data_protection_declaration)
        val clickableTextColor: Int = ContextCompat.getColor(this, R.color.text_registration_screens_clickable)

        // colorSpans combines the three strings with the clickable colour into the footer text.
        binding.termsAndConditionsTextView.text = colorSpans(partOne, clickableTextColor, partTwo, partThree)
    }

    private fun injectDependencies() {
        // Each module receives this activity. The build fills both @Inject fields above.
        DaggerAddPaymentComponent
            .builder()
            .setAppComponent(applicationComponent)
            .setNetworkModule(PaymentModule(this))
            .setPaymentModule(AddPaymentScreenModule(this))
            .setAuthModule(AuthModule(this))
            .build().inject(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        val actionBar: ActionBar? = supportActionBar
        // Enabling the up arrow is what makes the home item reach onOptionsItemSelected.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setTitle(getString(R.string.add_payment_method))
    }

    private fun showView(view: TextView) {
        view.visibility = View.VISIBLE
    }

    private fun hideKeyboard(view: IBinder) {
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showKeyboard() {
        // This toggles rather than shows, so the result depends on whether the keyboard is already
        // visible.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun submitPayment() {
        // Order is fixed: number, month, year, security code, country code, postal code. Month and
        // year both carry the expiry field's validity, and the country is always marked valid. For
        // example, with postal code hidden the last model is ("", postalCodeEditText.isValid).
        addPaymentScreenPresenter.showPaymentFields(
            PaymentFieldModel(value = binding.cardNumberEditText.text?.toString() ?: "", isFieldValid = binding.cardNumberEditText.isValid),
            PaymentFieldModel(value = binding.expiryDateEditText.month, isFieldValid = binding.expiryDateEditText.isValid),
            PaymentFieldModel(value = binding.expiryDateEditText.year, isFieldValid = binding.expiryDateEditText.isValid),
            PaymentFieldModel(value = binding.securityCodeEditText.text?.toString() ?: "", isFieldValid = binding.securityCodeEditText.isValid),
            PaymentFieldModel(value = binding.countryTextView.tag as String? ?: "", isFieldValid = true),
            PaymentFieldModel(value = binding.postalCodeEditText.text?.toString() ?: "", isFieldValid = binding.postalCodeEditText.isValid),
        )
    }

    private fun onFieldValidated(hasFocus: Boolean, editText: ErrorEditText, type: BraintreeFieldType) {
        // A field holding only spaces counts as non-empty, since the text is not trimmed.
        val isFieldEmpty: Boolean = editText.text.toString().isEmpty()

        // Enabling is left to the presenter, which gets focus, emptiness, validity and field type
        // together.
        addPaymentScreenPresenter.setFieldsEnabled(hasFocus, isFieldEmpty, editText.isValid, type)
    }

    private fun updateCvvState(hasFocus: Boolean) {
        val value: String = binding.securityCodeEditText.text.toString()
        // Sends the raw security code text with the focus state, whether the field is gaining or
        // losing focus.
        addPaymentScreenPresenter.showMessage(hasFocus, value)
    }
}
