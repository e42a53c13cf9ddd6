/*
 * Lists the calls the add-card presenter makes on its screen. These cover error toggles for each
 * field, the CVV icon, showing or hiding an extra input, the chosen country and card type, and
 * leaving the screen.
 */
package payments

import com.braintreepayments.cardform.utils.CardType

/**
 * The add-card screen as its presenter drives it: field errors, the CVV hint, the country and
 * postal code inputs, and the screens it opens.
 */
interface AddPaymentView {
    fun close()
    fun showCardNumberError()
    fun clearCardNumberError()
    fun showExpiryError()
    fun clearExpiryError()
    fun showSecurityCodeError()
    fun clearSecurityCodeError()
    fun showPostalCodeError()
    fun clearPostalCodeError()
    fun showCountryError()
    fun hideCountryError()
    /**
     * Clears every field's error at once, alongside the clear calls for single fields.
     */
    fun clearAllErrors()
    fun setCvvIcon()
    fun clearCvvIcon()
    /** Shows the postal code input, which only countries with address verification need. */
    fun showCvvField()
    /** Hides and empties the postal code input. */
    fun hideCvvField()
    /**
     * Takes the country's name and code as separate strings, plus an Int icon.
     */
    fun setSelectedCountry(name: String, countryCode: String, icon: Int)
    fun setCardType(type: CardType)
    fun openCountryPicker()
    fun openLegalScreen()
    fun popBackStack()
}
