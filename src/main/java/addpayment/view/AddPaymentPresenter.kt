/*
 * Collects card details from the view, checks them, and adds the card through Stripe or Braintree,
 * depending on flags in backendConfigurationInteractor. On the Braintree path, tokenizing,
 * submitting and sending to the backend happen in one Rx chain. On the Stripe path, a client
 * secret is fetched and passed to stripeWrapper, and the result comes back later through its
 * result subject, which showProgress subscribes to, so showProgress has to run before a Stripe
 * submission. Subscriptions go into the disposables of the ErrorDialogPresenter base class, and
 * hideProgress clears them; dialogHelper17 shows the progress dialog at submission and dismisses
 * it on each outcome.
 */
package addpayment.view

import payments.AddPaymentView
import android.content.Intent
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import app.dialog.DialogPresenter
import app.detail.di.BackendConfigurationInteractor
import app.header.di.PaymentRepository
import app.payment.PaymentSdkInitializer
import braintree.BraintreeErrorMapper
import braintree.BraintreePaymentHelper
import braintree.StripeSetupClient
import com.braintreepayments.cardform.utils.CardType
import com.braintreepayments.api.ErrorWithResponse
import io.dortatia.connect.data.payments.isPhysicalPayment
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.BraintreeFieldType
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.PaymentFieldModel
import io.dortatia.connect.utils.applyIoMainSchedulers
import io.dortatia.connect.utils.applyIoMainSingleSchedulers

class AddPaymentPresenter(
    private val view: AddPaymentView,
    private val paymentsInteractor: PaymentRepository,
    private val braintreeWrapper: BraintreePaymentHelper,
    private val stripeWrapper: StripeSetupClient,
    private val tapWrapper:PaymentSdkInitializer,
    private val braintreeErrorHelper: BraintreeErrorMapper,
    private val errorMapper: ErrorMapper,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), AddPaymentContract {

    /**
     * Clears the error marker of the given field, the reverse of showFieldErrorIndicator; COUNTRY
     * uses hideCountryError, the other fields their clear call.
     */
    override fun showFieldError(fieldType: BraintreeFieldType) {
        when (fieldType) {
            BraintreeFieldType.CARD_NUMBER -> view.clearCardNumberError()
            BraintreeFieldType.EXPIRY_DATE -> view.clearExpiryError()
            BraintreeFieldType.CVV -> view.clearSecurityCodeError()
            BraintreeFieldType.POSTAL_CODE -> view.clearPostalCodeError()
            BraintreeFieldType.COUNTRY -> view.hideCountryError()
        }
    }
    /**
     * Passes the card type straight to the view.
     */
    override fun setPaymentListener(cardType: CardType) {
        view.setCardType(cardType)
    }

    override fun showPaymentFields(
        cardNumberFieldModel: PaymentFieldModel,
        expiryMonthFieldModel: PaymentFieldModel,
        expiryYearFieldModel: PaymentFieldModel,
        securityCodeFieldModel: PaymentFieldModel,
        countryCodeFieldModel: PaymentFieldModel,
        postalCodeFieldModel: PaymentFieldModel
    ) {
        // validateFields returns true when something failed, so nothing is submitted while any
        // field is flagged; it checks every field, so all failures show at once.
        if (validateFields(
                cardNumberFieldModel,
                expiryMonthFieldModel,
                expiryYearFieldModel,
                securityCodeFieldModel,
                countryCodeFieldModel,
                postalCodeFieldModel
            )) {
            return
        }

        // Stripe is checked first, so it wins when both flags are set; with neither flag set,
        // nothing is submitted and no dialog appears.
        if (backendConfigurationInteractor.hasStripePayment) {
            performStripePayment(cardNumberFieldModel.value,
                expiryMonthFieldModel.value,
                expiryYearFieldModel.value,
                securityCodeFieldModel.value,
                countryCodeFieldModel.value,
                postalCodeFieldModel.value)
        } else if (backendConfigurationInteractor.hasBraintreePayment){
                performBraintreePayment(cardNumberFieldModel.value,
                    expiryMonthFieldModel.value,
                    expiryYearFieldModel.value,
                    securityCodeFieldModel.value,
                    countryCodeFieldModel.value,
                    postalCodeFieldModel.value)
        }
    }

    /**
     * Opens the legal screen and leaves the field values as they are.
     */
    override fun clearFields() {
        view.openLegalScreen()
    }

    override fun showProgress() {
        if (backendConfigurationInteractor.hasBraintreePayment) {
            // Any null along tokens wrapper, tokens or clientToken closes the screen instead of
            // storing a token in braintreeWrapper.tapCardId.
            val clientToken = paymentsInteractor.getTokensWrapper()?.tokens?.clientToken
            if (clientToken != null) {
                braintreeWrapper.tapCardId = clientToken
            } else view.close()
        } else if (backendConfigurationInteractor.hasStripePayment) {
            // Starts listening for Stripe results before any card is confirmed, so a result from
            // performStripePayment reaches the backend call.
            subscribeToStripePaymentMethod()
        }
    }

    /**
     * Clearing the disposables also drops the Stripe listener, so showProgress must run again
     * before later Stripe results are handled.
     */
    override fun hideProgress() {
        braintreeWrapper.resetNonceState()
        clearDisposables()
    }

    override fun close() = view.close()

    /**
     * The CVV icon shows only when visible is false and the text is empty: (false, "") sets it,
     * (false, "123") or (true, "") clears it.
     */
    override fun showMessage(visible: Boolean, securityCodeText: String) {
        if (!visible && securityCodeText.isEmpty()) {
            view.setCvvIcon()
        } else {
            view.clearCvvIcon()
        }
    }

    /**
     * Handles a chosen country: clears its error, stores name, code and length, shows the CVV
     * field only for codes in the AVS list, then pops the back stack.
     */
    override fun showAlert(name: String, code: String, length:Int) {
        view.hideCountryError()
        view.setSelectedCountry(name, code,length)
        if (isAvsSupportedCountry(code)) {
            view.showCvvField()
        } else {
            view.hideCvvField()
        }
        view.popBackStack()
    }

    override fun setFieldsEnabled(
        cardNumberEnabled: Boolean,
        expiryEnabled: Boolean,
        cvvEnabled: Boolean,
        fieldType: BraintreeFieldType
    ) {
        // A field gets marked as wrong only when all three flags are false; if any flag is true,
        // the view is left as is.
        if(!cardNumberEnabled && !expiryEnabled && !cvvEnabled){
            showFieldErrorIndicator(fieldType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Only the Stripe client gets activity results; resultCode is not passed on.
            if (backendConfigurationInteractor.hasStripePayment) {
                stripeWrapper.onActivityResult(requestCode, data)
            }
    }

    override fun finish() = view.openCountryPicker()

    /**
     * Keeps the constructor's dialog helper, which otherwise only goes to the base class, for
     * showing and dismissing the progress dialog here.
     */
    private val dialogHelper17 = dialogHelper

    private fun subscribeToStripePaymentMethod() {
        // Each result from the subject triggers sendStripePaymentMethod with its payment method
        // id; a failure in either step reaches the error handler below.
        addDisposable(
            stripeWrapper.getResultSubject()
                .flatMap { paymentsInteractor.sendStripePaymentMethod(it.paymentMethodId).applyIoMainSchedulers() }
                .applyIoMainSchedulers()
                .subscribe(
                    { response ->
                        println("STATUS11 "+response.isPhysicalPayment())
                        dialogHelper17.dismissDefaultDialog()
                        // The repository is told about the new card before the screen closes.
                        paymentsInteractor.notifyCreditCardAdded()
                        view.close()
                    },
                    { error ->
                        dialogHelper17.dismissDefaultDialog()
                        view.clearAllErrors()
                        processError(errorMapper.mapThrowable(error))
                        // The error ended this subscription: the next attempt's result is observed anew.
                        subscribeToStripePaymentMethod()
                    }
                )
        )
    }
    /**
     * Each step runs only after the one before it succeeds: the tokenize result's string goes to
     * submitPaymentMethod with country and postal code, and that result's string goes to the
     * backend.
     */
    private fun performBraintreePayment(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cvv: String,
        country: String,
        postalCode: String
    ) {
        dialogHelper17.showCustomDialog()
        addDisposable(
            braintreeWrapper.tokenizeCard(cardNumber, expirationMonth, expirationYear, cvv, country, postalCode)
                .flatMap { braintreeWrapper.submitPaymentMethod(it.getString(), country, postalCode) }
                .flatMap { paymentsInteractor.sendBraintreePaymentMethod(it.getString()).applyIoMainSchedulers() }
                .applyIoMainSchedulers()
                .subscribe(
                    {
                        dialogHelper17.dismissDefaultDialog()
                        paymentsInteractor.notifyCreditCardAdded()
                        view.close()
                    },
                    { error ->
                        dialogHelper17.dismissDefaultDialog()
                        view.clearAllErrors()
                        // Field errors already marked by handleBraintreeError replace the general
                        // dialog; other errors get a dialog whose retry runs the whole chain again
                        // with the same values, showing the progress dialog again.
                        if (!handleBraintreeError(error)) {
                            processError(errorMapper.mapThrowable(error)) {
                                performBraintreePayment(cardNumber, expirationMonth, expirationYear, cvv, country, postalCode)
                            }
                        }
                    }
                )
        )
    }
    /**
     * Fetches the Stripe provider tokens and reads the setup-intent client secret; the outcome of
     * confirming is handled in subscribeToStripePaymentMethod, not here.
     */
    private fun performStripePayment(cardNumber: String,
                                     expirationMonth: String,
                                     expirationYear: String,
                                     cvv: String,
                                     country: String,
                                     postalCode: String) {
        dialogHelper17.showCustomDialog()
        addDisposable(
            paymentsInteractor.requestProviderTokens("stripe")
                .applyIoMainSchedulers()
                .map { it.tokens?.setupIntentClientSecret }
                .subscribe(
                    { clientSecret ->
                        clientSecret?.let {
                            // The secret is set before confirmSetupIntent, which needs it.
                            stripeWrapper.setClientSecret(it)
                            stripeWrapper.confirmSetupIntent(cardNumber, expirationMonth, expirationYear, cvv, country, postalCode)
                        }
                    },
                    { error ->
                        dialogHelper17.dismissDefaultDialog()
                        view.clearAllErrors()
                        // Unlike the Braintree path, no retry action is passed here.
                        processError(errorMapper.mapThrowable(error))
                    }
                )
        )
    }

    /**
     * Returns true only for an ErrorWithResponse whose mapped field list is not empty, after
     * marking each of those fields; every other throwable gives false.
     */
    private fun handleBraintreeError(throwable: Throwable): Boolean =
        (throwable as? ErrorWithResponse)?.let { errorWithResponse ->
            braintreeErrorHelper.mapFieldErrors(errorWithResponse).apply {
                forEach(::showFieldErrorIndicator)
            }.isNotEmpty()
        } ?: false

    // Marks every invalid field on the view and returns true if any field failed validation.
    private fun validateFields(cardNumberFieldModel: PaymentFieldModel,
                               expiryMonthFieldModel: PaymentFieldModel,
                               expiryYearFieldModel: PaymentFieldModel,
                               securityCodeFieldModel: PaymentFieldModel,
                               countryCodeFieldModel: PaymentFieldModel,
                               postalCodeFieldModel: PaymentFieldModel): Boolean {
        var hasErrors = false
        if (cardNumberFieldModel.isEmpty()) {
            view.showCardNumberError()
            hasErrors = true
        }
        // One expiry error covers a missing month, a missing year, or both.
        if (expiryMonthFieldModel.isEmpty() || expiryYearFieldModel.isEmpty()) {
            view.showExpiryError()
            hasErrors = true
        }
        if (securityCodeFieldModel.isEmpty()) {
            view.showSecurityCodeError()
            hasErrors = true
        }
        if (countryCodeFieldModel.isEmpty()) {
            view.showCountryError()
            hasErrors = true
        }
        // A postal code is required only for countries in the AVS list, and the country is checked
        // even if it was just flagged.
        if (isAvsSupportedCountry(countryCodeFieldModel.value)) {
            if (postalCodeFieldModel.isEmpty()) {
                view.showPostalCodeError()
                hasErrors = true
            }
        }
        return hasErrors
    }

    /**
     * Returns false when the provider properties or their AVS list are null, so no country needs a
     * postal code then.
     */
    private fun isAvsSupportedCountry(countryCode: String): Boolean {
        return backendConfigurationInteractor.paymentProviderProperties?.let {
            it.avsSupportedCountries?.contains(countryCode)
        } ?: false
    }

    /**
     * Each field type has its own show call on the view, the reverse of showFieldError.
     */
    private fun showFieldErrorIndicator(field: BraintreeFieldType) {
        when (field) {
            BraintreeFieldType.CARD_NUMBER -> view.showCardNumberError()
            BraintreeFieldType.EXPIRY_DATE -> view.showExpiryError()
            BraintreeFieldType.CVV -> view.showSecurityCodeError()
            BraintreeFieldType.POSTAL_CODE -> view.showPostalCodeError()
            BraintreeFieldType.COUNTRY -> view.showCountryError()
        }
    }

    /**
     * Counts a field as empty when it fails its own isValid check, even if it has text, or when
     * its value is empty.
     */
    private fun PaymentFieldModel.isEmpty(): Boolean = !isValid() || value.isEmpty()
}
