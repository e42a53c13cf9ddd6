/*
 * Pairs a field's text with a validity flag, which isValid returns unchanged.
 */
package io.dortatia.connect.payments.braintree.addPaymentScreen.model

data class PaymentFieldModel(
    val value: String,
    val isFieldValid: Boolean
) {
    fun isValid(): Boolean = isFieldValid
}
