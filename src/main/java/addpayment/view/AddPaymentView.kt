/*
 * Declares what an add-payment screen must offer: showing card, expiry, CVV, phone and two country
 * fields, field errors, progress, messages and alerts, toggling field input, and closing.
 */
package addpayment.view

import android.content.Intent
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.BraintreeFieldType
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.PaymentFieldModel
import com.braintreepayments.cardform.utils.CardType as PaymentListener

interface AddPaymentView {

    fun showFieldError(fieldType: BraintreeFieldType)
    /**
     * PaymentListener is the card form library's CardType under an import alias, so
     * implementations receive a CardType value here.
     */
    fun setPaymentListener(listener: PaymentListener)
    fun showPaymentFields(
            cardNumberField: PaymentFieldModel,
            expiryField: PaymentFieldModel,
            cvvField: PaymentFieldModel,
            phoneField: PaymentFieldModel,
            countryCountry: PaymentFieldModel,
            countryName: PaymentFieldModel
    )

    fun clearFields()

    fun showProgress()
    fun hideProgress()
    fun close()
    fun showMessage(isError: Boolean, message: String)
    fun showAlert(title: String, message: String, code: Int)
    fun setFieldsEnabled(
            number: Boolean,
            expiry: Boolean,
            cvv: Boolean,
            exceptField: BraintreeFieldType
    )

    /**
     * Lets the host forward Android activity results, whose data may be null, to this view.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun finish()
}
