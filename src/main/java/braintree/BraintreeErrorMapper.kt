/*
 * Turns a Braintree validation error into the card form fields to flag, reading only the
 * sub-errors under "creditCard".
 */
package braintree

import com.braintreepayments.api.ErrorWithResponse
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.BraintreeFieldType

class BraintreeErrorMapper {

    fun mapFieldErrors(errorWithResponse: ErrorWithResponse): Set<BraintreeFieldType> {
        val possibleErrorFields = HashSet<BraintreeFieldType>()
        val creditCardError = errorWithResponse.errorFor("creditCard")

        if (creditCardError != null) {
            if (creditCardError.errorFor("number") != null) possibleErrorFields.add(BraintreeFieldType.CARD_NUMBER)
            if (creditCardError.errorFor("cvv") != null) possibleErrorFields.add(BraintreeFieldType.CVV)
            // Month and year errors both map to EXPIRY_DATE, which the set holds once; with no
            // creditCard error the set comes back empty.
            if (creditCardError.errorFor("expirationMonth") != null) possibleErrorFields.add(BraintreeFieldType.EXPIRY_DATE)
            if (creditCardError.errorFor("expirationYear") != null) possibleErrorFields.add(BraintreeFieldType.EXPIRY_DATE)
        }

        return possibleErrorFields
    }
}
