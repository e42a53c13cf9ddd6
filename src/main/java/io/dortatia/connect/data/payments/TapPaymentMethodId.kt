/*
 * Pairs a payment method id with its matching verification id.
 */
package io.dortatia.connect.data.payments

data class TapPaymentMethodId(
    var payment_method_id: String,
    var payment_verify_id: String
)
