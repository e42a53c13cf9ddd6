package io.dortatia.connect.data.payments

/**
 * A request to add Braintree payment method.
 *
 * @param braintree [BraintreeNonce] a model with nonce
 */
data class AddBraintreePaymentMethodRequest(
        var braintree: BraintreeNonce
)
