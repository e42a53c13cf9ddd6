/*
 * Groups errors under one field, with every property defaulting to null.
 */
package io.dortatia.connect.payments.braintree.addPaymentScreen.model

data class BraintreeValidationError(
    val field: String? = null,
    val fieldErrors: List<BraintreeFieldError>? = null
)
