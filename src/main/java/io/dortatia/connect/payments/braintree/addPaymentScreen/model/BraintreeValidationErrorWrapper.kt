/*
 * Top-level holder for a nullable list of per-field validation errors.
 */
package io.dortatia.connect.payments.braintree.addPaymentScreen.model

data class BraintreeValidationErrorWrapper(
    val fieldErrors: List<BraintreeValidationError>? = null
)
