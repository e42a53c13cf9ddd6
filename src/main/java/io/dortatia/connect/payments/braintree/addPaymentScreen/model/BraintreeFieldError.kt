/*
 * Holds one error with an optional field, code and message; fieldErrors nests more errors of the
 * same type, so errors form a tree.
 */
package io.dortatia.connect.payments.braintree.addPaymentScreen.model

data class BraintreeFieldError(
    val field: String? = null,
    val code: String? = null,
    val message: String? = null,
    val fieldErrors: List<BraintreeFieldError>? = null
)
